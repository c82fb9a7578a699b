package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.persistence.room.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The favorites table of the app database. Flash items are stored as their JSON text, written and
 * read with a plain Gson like the app's own.
 */
public final class FavoriteDao {
    public final AppDatabase_Impl database;
    private final Gson gson = new Gson();

    public FavoriteDao(AppDatabase_Impl database) {
        this.database = database;
    }

    /** All favorites in their sort order. */
    public List<Favorite> getAll() {
        return query("SELECT * FROM `Favorite` ORDER BY `sort_seq`", new Object[0]);
    }

    /** The favorite with this id, or null. */
    public Favorite getById(Long id) {
        List<Favorite> found = query("SELECT * FROM `Favorite` WHERE `id` = ?", new Object[]{id});
        return found.isEmpty() ? null : found.get(0);
    }

    public Favorite findById(Long id) {
        return getById(id);
    }

    /**
     * Inserts the favorite and returns its row id. OR FAIL makes a clash on the id or the guid
     * throw instead of replacing the stored row.
     */
    public long insert(Favorite favorite) {
        SupportSQLiteStatement statement = database.compileStatement("INSERT OR FAIL INTO `Favorite` (`guid`,`flash_items`,`sort_seq`,`last_update`,`id`,`name`) VALUES (?,?,?,?,?,?)");
        database.beginTransaction();
        try {
            List<FlashItem> flashItems = favorite.getFlashItems();
            Date lastUpdate = favorite.getLastUpdate();
            bind(statement, favorite.getGuid(), flashItems == null ? null : gson.toJson(flashItems), favorite.getSortSeq(),
                    lastUpdate == null ? null : lastUpdate.getTime(), favorite.getId(), favorite.getName());
            long rowId = statement.executeInsert();
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            close(statement);
            database.endTransaction();
        }
    }

    public int delete(Long id) {
        return update("DELETE FROM `Favorite` WHERE `id` = ?", id);
    }

    public int updateSortSeq(Long id, Long sortSeq, long lastUpdate) {
        return update("UPDATE `Favorite` SET `sort_seq` = ?, `last_update` = ? WHERE `id` = ?", sortSeq, lastUpdate, id);
    }

    public int updateFlashItems(Long id, String flashItems, long lastUpdate) {
        return update("UPDATE `Favorite` SET `flash_items` = ?, `last_update` = ? WHERE `id` = ?", flashItems, lastUpdate, id);
    }

    public int updateName(Long id, String name, String flashItems, long lastUpdate) {
        return update("UPDATE `Favorite` SET `name` = ?, `flash_items` = ?, `last_update` = ? WHERE `id` = ?", name, flashItems, lastUpdate, id);
    }

    /** Runs one UPDATE or DELETE in a transaction and returns the number of rows it changed. */
    private int update(String sql, Object... args) {
        SupportSQLiteStatement statement = database.compileStatement(sql);
        database.beginTransaction();
        try {
            bind(statement, args);
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            close(statement);
            database.endTransaction();
        }
    }

    /** Releases the compiled statement; a failure to close is only logged. */
    private static void close(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
    }

    /** Binds the values to the statement's placeholders in order; null becomes SQL NULL. */
    private static void bind(SupportSQLiteStatement statement, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof String) {
                statement.bindString(i + 1, (String) arg);
            } else {
                statement.bindLong(i + 1, ((Number) arg).longValue());
            }
        }
    }

    /** The stored JSON as flash items; null for null or bad JSON. */
    private List<FlashItem> parseFlashItems(String json) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<List<FlashItem>>() {}.getType());
        } catch (Exception e) {
            AppLog.logThrowable(e);
            return null;
        }
    }

    private List<Favorite> query(String sql, Object[] args) {
        List<Favorite> favorites = new ArrayList<>();
        Cursor cursor = database.query(sql, args);
        try {
            int guid = cursor.getColumnIndexOrThrow("guid");
            int flashItems = cursor.getColumnIndexOrThrow("flash_items");
            int sortSeq = cursor.getColumnIndexOrThrow("sort_seq");
            int lastUpdate = cursor.getColumnIndexOrThrow("last_update");
            int id = cursor.getColumnIndexOrThrow("id");
            int name = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                Favorite favorite = new Favorite(cursor.getLong(id));
                favorite.setGuid(cursor.isNull(guid) ? null : cursor.getString(guid));
                favorite.setFlashItems(parseFlashItems(cursor.isNull(flashItems) ? null : cursor.getString(flashItems)));
                favorite.setSortSeq(cursor.isNull(sortSeq) ? null : cursor.getLong(sortSeq));
                favorite.setLastUpdate(cursor.isNull(lastUpdate) ? null : new Date(cursor.getLong(lastUpdate)));
                favorite.setName(cursor.isNull(name) ? null : cursor.getString(name));
                favorites.add(favorite);
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }
}
