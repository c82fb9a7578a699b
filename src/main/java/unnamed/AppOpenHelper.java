/*
 * Serves as Room's open-helper delegate for schema version 7 of the app database. On a fresh
 * database it creates the Favorite table, its unique guid index and room_master_table holding the
 * identity hash. On open it checks the live Favorite table against the expected columns and index.
 * Create, open and drop events go on to AppDatabase_Impl, which is the only state kept here.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.nordavik.flashlight.service.persistence.room.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema 7 of the app database: creates, drops and validates the Favorite table.
 */
public final class AppOpenHelper extends RoomOpenHelper.Delegate {
    // The identity hash must equal the one written into room_master_table; change both whenever
    // the schema changes.
    public static final String IDENTITY_HASH = "10ce24e8ce18399bdfabc805af73e52a";
    public static final String LEGACY_HASH = "8d26950187c747149375ba43bf74d61b";

    private final AppDatabase_Impl database;

    public AppOpenHelper(AppDatabase_Impl database) {
        // Room compares version 7 with the version stored in the database to decide whether to
        // create, migrate or just open it.
        super(7);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // id is the only NOT NULL column and is the primary key. guid is nullable, so the unique
        // index still allows many rows with NULL guid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`guid` TEXT, `flash_items` TEXT, `sort_seq` INTEGER, `last_update` INTEGER, `id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `AkFavorite` ON `Favorite` (`guid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any row with the same id, so running creation again still
        // leaves a single hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Favorite`");
        // The table is dropped first, and only then do the database's own drop callbacks run.
        database.onDropped(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // This hook and onOpen only forward to the database, whose callbacks run after the tables
        // exist.
        database.onCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's DBUtil removes any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Must match the CREATE statements exactly.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
        columns.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("flash_items", new TableInfo.Column("flash_items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("sort_seq", new TableInfo.Column("sort_seq", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("last_update", new TableInfo.Column("last_update", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with notNull true and primary-key position 1, while the other
        // columns have position 0 and are not part of the key.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.Index> indices = new HashSet<>(1);
        // The index must match AkFavorite in createAllTables: unique, on guid, ascending. A
        // different name, column order or uniqueness fails validation.
        indices.add(new TableInfo.Index("AkFavorite", true, Arrays.asList("guid"), Arrays.asList("ASC")));
        // The empty set means Favorite is expected to have no foreign keys.
        TableInfo expected = new TableInfo("Favorite", columns, new HashSet<>(0), indices);
        TableInfo existing = TableInfo.read(db, "Favorite");
        // TableInfo.read describes the table as it is on disk, so any difference, including a
        // missing table, returns an invalid result whose message prints the expected and found
        // forms.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, "Favorite(com.nordavik.flashlight.service.model.Favorite).\n"
                    + " Expected:\n" + expected + "\n"
                    + " Found:\n" + existing);
        }
        // A null message together with true tells Room the schema matches.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
