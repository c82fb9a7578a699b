/*
 * Declares the database type that hands out the FavoriteDao.
 */
package com.nordavik.flashlight.service.room;

import dao.FavoriteDao;

import q0.u_2;

public abstract class AppDatabase extends u_2 {
    public abstract FavoriteDao getFavoriteDao();
}
