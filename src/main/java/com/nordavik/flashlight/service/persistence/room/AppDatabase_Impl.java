package com.nordavik.flashlight.service.persistence.room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppOpenHelper;
import unnamed.AutoMigrationStep;
import unnamed.EmptyLists;
import unnamed.FavoriteDao;
import unnamed.KotlinReflection;
import unnamed.LazyValue;
import unnamed.OpenHelper;
import unnamed.TableTracker;
import unnamed.TaskRunner;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the DAO. favoriteDao reads it from here on every call.
     */
    public final LazyValue daoLazy = new LazyValue(new TaskRunner(this, (byte) 1));

    @Override
    public final TableTracker createInvalidationTracker() {
        // The invalidation tracker watches only the Favorite table, so any new table must be added
        // here.
        return new TableTracker(this, new LinkedHashMap(), new LinkedHashMap(), "Favorite");
    }

    @Override
    public final OpenHelper createOpenHelper() {
        return new AppOpenHelper(this);
    }

    @Override
    public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // Single automatic migration, schema 6 to 7
        ArrayList list = new ArrayList<>();
        list.add(new AutoMigrationStep(6, 7, (byte) 0));
        return list;
    }

    @Override
    public final Set requiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the map passed to createAutoMigrations is not
        // used.
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap requiredTypeConverters() {
        LinkedHashMap map = new LinkedHashMap<>();
        // FavoriteDao is registered with an empty list of type converters.
        map.put(KotlinReflection.classFor(FavoriteDao.class), EmptyLists.EMPTY);
        return map;
    }

    @Override
    public final FavoriteDao favoriteDao() {
        return (FavoriteDao) this.daoLazy.getValue();
    }
}
