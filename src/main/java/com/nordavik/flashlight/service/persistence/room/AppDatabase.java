/*
 * Room database that declares the Favorite DAO; favoritesDao simply forwards to the abstract
 * favoriteDao that a subclass implements.
 */
package com.nordavik.flashlight.service.persistence.room;

import androidx.room.RoomDatabase;

import unnamed.FavoriteDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract FavoriteDao favoriteDao();

    public final FavoriteDao favoritesDao() {
        return favoriteDao();
    }
}
