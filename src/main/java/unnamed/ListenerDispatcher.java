/*
 * Routes ViewPager2 page-change events according to a type byte fixed at construction. The
 * no-argument constructor creates an empty fan-out list, while the two-argument constructor binds
 * a single owner object. On page selection, type 0 stores the bottom content layout, type 3 stores
 * the chosen flash type, and type 9 stores the activated type, updates ad state and refreshes the
 * flash service; all three persist through the repository's SharedPreferences. Only list
 * dispatchers react to scroll events, and a type with no matching case does nothing on selection.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class ListenerDispatcher
        extends ViewPager2.OnPageChangeCallback
{
    // Type 2 fans out to a list of callbacks; every other type forwards to a single owner.
    public final byte type;
    /**
     * Holds either the ArrayList of callbacks or the owning fragment that onPageSelected casts it
     * to, so its runtime class must match type or the cast fails.
     */
    public final Object target;
    
    public ListenerDispatcher() {
        super();
        this.type = (byte) 2;
        // The capacity of 3 only sizes the list; it starts empty, so every dispatch is a no-op
        // until callbacks are added.
        this.target = new ArrayList(3);
    }
    
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.type) {
            case 2: {
                // If a callback adds or removes a callback during the loop, the ArrayList iterator
                // throws ConcurrentModificationException, which is rethrown as
                // IllegalStateException with the original as its cause.
                try {
                    for (final ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(state);
                    }
                    return;
                } catch (final ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            // Types other than 2 ignore scroll-state changes.
            default: {
                return;
            }
        }
    }
    
    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Uses the same fan-out and the same failure rule as scroll-state changes; no single-owner
        // type reacts to scroll offsets.
        switch (this.type) {
            case 2: {
                try {
                    for (final ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (final ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            default: {
                return;
            }
        }
    }
    
    @Override
    public final void onPageSelected(int position) {
        switch (this.type) {
            case 2: {
                try {
                    for (final ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(position);
                    }
                    return;
                } catch (final ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            // Type 0: the adapter's content type at the selected position is saved by ordinal,
            // under a key built from the flash type, the activated type and the simple-layout
            // flag.
            case 0: {
                final BaseActivatedFragment fragment = (BaseActivatedFragment) this.target;
                final BottomContentAdapter adapter = fragment.bottomContentAdapter;
                // throwUninitialized is expected to throw; the following throw null ends the
                // branch, and if it is ever reached it raises NullPointerException.
                if (adapter == null) {
                    Preconditions2.throwUninitialized("bottomContentAdapter");
                    throw null;
                }
                final BottomContentType layout = (BottomContentType) adapter.contentTypes.get(position);
                final ActivatedRepository repo = fragment.getRepo();
                final FlashType flashType = fragment.getFlashType();
                final ActivatedType lastActivatedType = fragment.getActivatedType();
                final boolean useSimpleLayout = fragment.usesSimpleLayout();
                final SharedPreferences.Editor editor = repo.getPrefs().edit();
                editor.putInt(ActivatedRepository.Companion.bottomContentTypeKey(flashType, lastActivatedType, useSimpleLayout), layout.ordinal());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the page change does not wait on storage.
                editor.apply();
                return;
            }
            case 3: {
                final FlashTypePagerFragment fragment = (FlashTypePagerFragment) this.target;
                // The selection is forwarded before the null checks, so it still runs even when
                // repo or adapter turns out to be uninitialized.
                fragment.onFlashTypeSelected(position);
                final ActivatedRepository repo = fragment.repo;
                if (repo == null) {
                    Preconditions2.throwUninitialized("repo");
                    throw null;
                }
                final FlashTypePagerAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    Preconditions2.throwUninitialized("adapter");
                    throw null;
                }
                final FlashType flashType = (FlashType) adapter.flashTypes.get(position);
                final SharedPreferences.Editor editor = repo.getPrefs().edit();
                // Stored as the enum ordinal under a fixed key, so reordering FlashType constants
                // would change what a saved value maps back to.
                editor.putInt("lastFlashType", flashType.ordinal());
                editor.apply();
                return;
            }
            case 9: {
                final FlashTypeFragment fragment = (FlashTypeFragment) this.target;
                final ActivatedType activatedType = (ActivatedType) fragment.getPagerAdapter().activatedTypes.get(position);
                final BillingManager billingManager = MultiTypeHelper.getAdsModel();
                // restoring is true only when the selected page is Sound: selecting Sound sets it
                // true, selecting any other page sets it false, and updateAdFreeState then
                // recomputes from it.
                final boolean restoring = activatedType == ActivatedType.Sound;
                billingManager.restoring = restoring;
                billingManager.updateAdFreeState();
                final ActivatedRepository repository = fragment.repository;
                if (repository == null) {
                    Preconditions2.throwUninitialized("repo");
                    throw null;
                }
                final FlashType flashType = fragment.getFlashType();
                final SharedPreferences.Editor editor = repository.getPrefs().edit();
                // The key depends on the flash type, so each flash type remembers its own last
                // activated type; a type named T is stored under T.lastActivatedType.
                editor.putInt(flashType.name() + ".lastActivatedType", activatedType.ordinal());
                editor.apply();
                final FlashService service = fragment.flashService;
                // A missing service is skipped quietly, unlike the repository, which must be
                // initialized.
                if (service != null) {
                    service.setActivatedType(activatedType, true);
                }
                final PowerButtonFragment powerButtonFragment = fragment.getCurrentFragment();
                // Refreshes the visible power-button page, if there is one, so it reflects the
                // newly selected type.
                if (powerButtonFragment != null) {
                    powerButtonFragment.refreshParent();
                }
                // The field is read again after refreshParent. Posting happens only when a service
                // exists, one of its lights is on (hasAnyMonitors), and the type has power permissions.
                final FlashService flashService = fragment.flashService;
                if (flashService != null) {
                    final boolean hasPowerPermissions = activatedType.hasPowerPermissions(fragment.requireContext());
                    if (flashService.hasAnyMonitors() && hasPowerPermissions) {
                        activatedType.postActivatedOn(flashService, true);
                    }
                }
                return;
            }
        }
    }
    
    public ListenerDispatcher(final Object target, final byte type) {
        super();
        this.type = type;
        this.target = target;
    }
}
