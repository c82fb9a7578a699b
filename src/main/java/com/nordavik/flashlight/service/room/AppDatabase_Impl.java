/*
 * Implements AppDatabase for a single Favorite table. h builds an open callback whose methods
 * issue the table's SQL, pass db to each entry of the inherited list h, and check the live table
 * against the expected columns and unique guid index. h then passes the callback, with two fixed
 * hash strings, to configuration.c to get the helper. The remaining overrides report no
 * auto-migrations, FavoriteDao's type converters and the table name, and getFavoriteDao lazily
 * creates one shared DAO.
 */
package com.nordavik.flashlight.service.room;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.FavoriteDao;
import dao.FavoriteDao_Impl;

import q0.o_2;
import q0.w_2;

import u0.j_2;
import u0.k_2;

@SuppressWarnings({"unchecked","deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // volatile so a DAO written inside the lock in getFavoriteDao is seen by threads that read it
    // without the lock.
    private volatile FavoriteDao _favoriteDao;

    @Override
    protected k_2 h(q0.f_2 configuration) {
        final w_2 _openCallback = new w_2(configuration, new w_2.b_2(6) {
            @Override
            public void a(j_2 db) {
                // id is the only NOT NULL column and the primary key; every other column may be
                // null.
                db.k("CREATE TABLE IF NOT EXISTS `Favorite` (`guid` TEXT, `flash_items` TEXT, `sort_seq` INTEGER, `last_update` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                // guid must be unique, so two rows with the same non-null guid cannot both be
                // stored; SQLite still allows several null guids.
                db.k("CREATE UNIQUE INDEX IF NOT EXISTS `AkFavorite` ON `Favorite` (`guid`)");
                db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed first to w_2 below.
                db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ce24e8ce18399bdfabc805af73e52a')");
            }

            @Override
            public void b(j_2 db) {
                // The table is dropped before any entry of h gets b.
                db.k("DROP TABLE IF EXISTS `Favorite`");
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(j_2 db) {
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(j_2 db) {
                // Field a is set to db and u(db) runs before any entry of h gets c.
                AppDatabase_Impl.this.a = db;
                u(db);
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(j_2 db) {
            }

            @Override
            public void f(j_2 db) {
                s0.b_2.a(db);
            }

            @Override
            public w_2.c_2 g(j_2 db) {
                // Each expected column gives name, type, not-null flag and primary-key position,
                // so only id has notNull true and position 1.
                final HashMap<String, s0.e_2.a_2> _columnsFavorite = new HashMap<String, s0.e_2.a_2>(6);
                _columnsFavorite.put("guid", new s0.e_2.a_2("guid", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("flash_items", new s0.e_2.a_2("flash_items", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("sort_seq", new s0.e_2.a_2("sort_seq", "INTEGER", false, 0, null, 1));
                _columnsFavorite.put("last_update", new s0.e_2.a_2("last_update", "INTEGER", false, 0, null, 1));
                _columnsFavorite.put("id", new s0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsFavorite.put("name", new s0.e_2.a_2("name", "TEXT", false, 0, null, 1));
                final HashSet<s0.e_2.c_2> _foreignKeysFavorite = new HashSet<s0.e_2.c_2>(0);
                final HashSet<s0.e_2.e_3> _indicesFavorite = new HashSet<s0.e_2.e_3>(1);
                _indicesFavorite.add(new s0.e_2.e_3("AkFavorite", true, Arrays.asList("guid"), Arrays.asList("ASC")));
                final s0.e_2 _infoFavorite = new s0.e_2("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                final s0.e_2 _existingFavorite = s0.e_2.a(db, "Favorite");
                // Any difference in columns, foreign keys or indices yields a false result whose
                // message prints both the expected and the found description.
                if (!_infoFavorite.equals(_existingFavorite)) {
                    return new w_2.c_2(false, "Favorite(com.nordavik.flashlight.service.model.Favorite).\n"
                            + " Expected:\n" + _infoFavorite + "\n"
                            + " Found:\n" + _existingFavorite);
                }
                return new w_2.c_2(true, null);
            }
        }, "10ce24e8ce18399bdfabc805af73e52a", "8d26950187c747149375ba43bf74d61b");
        // The helper config takes configuration.a and configuration.b plus the open callback, and
        // configuration.c.a turns it into the returned helper.
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
        final k_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected o_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, and Favorite is the only table named.
        return new o_2(this, _shadowTablesMap, _viewTables, "Favorite");
    }

    @Override
    public List<r0.a_2> j(Map<Class<Object>, Object> autoMigrationSpecsMap) {
        // There are no auto-migrations: both this list and the spec set from o are empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> o() {
        final Set<Class<Object>> _autoMigrationSpecs = new HashSet<Class<Object>>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // FavoriteDao is the only DAO, so it is the only key.
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public FavoriteDao getFavoriteDao() {
        // The unlocked read serves the common case. The second null check inside synchronized
        // stops two threads that both saw null from creating two DAOs.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }
}
