package com.nordavik.flashlight.service.persistence.room;

import unnamed.BaseDatabase;
import unnamed.FavoriteDao;

/**
 * The Room database. Its only DAO accessor is implemented in AppDatabase_Impl.
 */
public abstract class AppDatabase extends BaseDatabase {
    public abstract FavoriteDao favoriteDao();
}
