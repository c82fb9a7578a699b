/*
 * Concrete Room database for the Favorite table. It builds the open helper around AppOpenHelper,
 * which calls back into onOpened, onCreated and onDropped. It registers one automatic migration
 * and hands out the FavoriteDao through a lazy holder.
 */
package com.nordavik.flashlight.service.persistence.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppOpenHelper;
import unnamed.AutoMigrationStep;
import unnamed.EmptyLists;
import unnamed.FavoriteDao;
import unnamed.LazyValue;
import unnamed.TaskRunner;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * favoriteDao reads the DAO from this holder, whose value comes from a TaskRunner built with
     * this database and kind 1.
     */
    public final LazyValue daoLazy = new LazyValue(new TaskRunner(this, (byte) 1));

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only the Favorite table is tracked; the empty maps mean there are no shadow tables and
        // no views.
        return new InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "Favorite");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper uses the identity and legacy hashes to check the stored schema when the
        // database opens.
        RoomOpenHelper callback = new RoomOpenHelper(config, new AppOpenHelper(this), AppOpenHelper.IDENTITY_HASH, AppOpenHelper.LEGACY_HASH);
        // The configured factory creates the helper with the database name and that callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    /** Called by AppOpenHelper when the database is open: records it and runs the open callbacks. */
    public final void onOpened(SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and callbacks run, so they see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        // mCallbacks is null when no callbacks were registered, hence the check here and in the
        // other hooks.
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** Called by AppOpenHelper after the tables are created: runs the create callbacks. */
    public final void onCreated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    /** Called by AppOpenHelper after the tables are dropped: runs the destructive-migration callbacks. */
    public final void onDropped(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Single automatic migration, schema 6 to 7
        ArrayList<Migration> list = new ArrayList<>();
        list.add(new AutoMigrationStep(6, 7, (byte) 0));
        return list;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the map passed to getAutoMigrations is not
        // used.
        return new LinkedHashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        LinkedHashMap<Class<?>, List<Class<?>>> map = new LinkedHashMap<>();
        // FavoriteDao is listed with an empty list, so it needs no type converters.
        map.put(FavoriteDao.class, EmptyLists.EMPTY);
        return map;
    }

    @Override
    public final void clearAllTables() {
        // Fails fast when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so that it commits as one step.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally even if the delete fails; the full checkpoint flushes the
            // write-ahead log before VACUUM, which is skipped while a transaction is still open
            // because SQLite cannot vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final FavoriteDao favoriteDao() {
        // The cast is needed because the lazy holder returns Object.
        return (FavoriteDao) this.daoLazy.getValue();
    }
}
