package com.nordavik.flashlight.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.DisplayInfo;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.StockPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.ActivatedRepository;
import unnamed.CoroutineLauncher;
import unnamed.FavoriteAction;
import unnamed.FavoriteActionTask;
import unnamed.FavoriteDao;
import unnamed.FlashUtils;

/** A favorite saved the way the name dialog saves it is kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteStoreTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /** Room refuses the main thread: DAO calls run on a worker. */
    private <T> T offMain(Callable<T> call) throws Exception {
        return io.submit(call).get(10, TimeUnit.SECONDS);
    }

    private static FavoriteDao dao() {
        return App.getApplicationComponent().getDatabase().favoriteDao();
    }

    /** Waits until the repository has published a favorites list holding the id. */
    private static Favorite awaitPublished(ActivatedRepository repository, long id) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            List<Favorite> favorites = repository.getFavoritesState().getValue();
            if (favorites != null) {
                for (Favorite favorite : favorites) {
                    if (favorite.getId() != null && favorite.getId() == id) {
                        return favorite;
                    }
                }
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void addedFavoriteIsStoredAndReadBack() throws Exception {
        ActivatedRepository repository = FlashUtils.getRepository();
        List<FlashItem> items = new ArrayList<>();
        items.add(new FlashItem(StockPreset.HazardLights, new DisplayInfo(RuntimeEnvironment.getApplication()), FlashType.Back));
        Favorite favorite = new Favorite(UUID.randomUUID(), "Hazard", items);
        // The app's start publishes the stored favorites, then the widgets, off the main thread:
        // waits for it, so that it does not publish its older list over this add.
        for (int i = 0; i < 400 && repository.getWidgetsState().getValue() == null; i++) {
            Thread.sleep(25);
        }

        CoroutineLauncher.launch(repository.scope, null,
                new FavoriteActionTask(repository, favorite, FavoriteAction.Add, false, null), 3);

        assertNotNull(awaitPublished(repository, favorite.getId()));
        Favorite stored = offMain(() -> dao().getById(favorite.getId()));
        assertNotNull(stored);
        assertEquals("Hazard", stored.getName());
        assertEquals(favorite.getGuid(), stored.getGuid());
        // The favorite keys its own copies of the items with its id and name: those are stored.
        assertEquals(favorite.getFlashItems(), stored.getFlashItems());
        assertEquals("Hazard", stored.getFlashItems().get(0).getName());
    }

    @Test
    public void deletedFavoriteIsGone() throws Exception {
        ActivatedRepository repository = FlashUtils.getRepository();
        List<FlashItem> items = new ArrayList<>();
        items.add(new FlashItem(StockPreset.Blinky, new DisplayInfo(RuntimeEnvironment.getApplication()), FlashType.Back));
        Favorite favorite = new Favorite(UUID.randomUUID(), "Blinky", items);
        offMain(() -> dao().insert(favorite));

        assertEquals(Integer.valueOf(1), offMain(() -> dao().delete(favorite.getId())));
        assertNull(offMain(() -> dao().getById(favorite.getId())));
    }
}
