/*
 * Responds to SQLite corruption reports by deleting the affected database files. One
 * DatabaseWrapper is kept in the shared FavoriteInserter holder and replaced when a report names a
 * different database. After logging the report, the handler takes one of two paths. For a closed
 * database it deletes that database's file. For an open one it deletes every attached database
 * file after closing, or the main file if the attached list could not be read.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
  public final DatabaseFiles databaseFiles;
  public final FavoriteInserter wrapperHolder;

  public CorruptionHandler(DatabaseFiles databaseFiles, FavoriteInserter wrapperHolder) {
    this.databaseFiles = databaseFiles;
    this.wrapperHolder = wrapperHolder;
  }

  @Override
  public final void onCorruption(SQLiteDatabase sqLiteDatabase) {
    int helperState = DatabaseOpenHelper.sharedState;
    sqLiteDatabase.getClass();

    // Reuse the cached wrapper unless it wraps another database
    DatabaseWrapper dbObj = (DatabaseWrapper) wrapperHolder.value;
    // The cached wrapper is matched by its database field, and a new one is stored back in the
    // holder so later reports for the same database reuse it.
    if (dbObj == null || !dbObj.database.equals(sqLiteDatabase)) {
      dbObj = new DatabaseWrapper(sqLiteDatabase);
      wrapperHolder.value = dbObj;
    }
    databaseFiles.getClass();
    String type = "SupportSQLite";
    StringBuilder sb = new StringBuilder();
    sb.append("Corruption reported by sqlite on database: ");
    sb.append(dbObj);
    sb.append(".path");
    Log.e(type, sb.toString());

    SQLiteDatabase sQLiteDatabase = dbObj.database;
    // A closed database cannot be asked for its attached databases, so only its own file is
    // deleted; a null path deletes nothing.
    if (!sQLiteDatabase.isOpen()) {
      String path = sQLiteDatabase.getPath();
      if (path != null) {
        DatabaseFiles.deleteDatabaseFile(path);
        return;
      }
      return;
    }
    List<Pair<String, String>> databaseList = null;
    // Deletion sits in the finally block, so it still runs after close returns or throws.
    try {
      List<Pair<String, String>> attachedDbs;
      try {
        // The attached list has to be read before close. If the read throws, databaseList stays
        // null and the finally block falls back to the main path.
        attachedDbs = sQLiteDatabase.getAttachedDbs();
        databaseList = attachedDbs;
      } catch (SQLiteException unused) {
      }
      try {
        dbObj.close();
        return;
      } catch (IOException unused) {
        return;
      }
    } finally {

      if (databaseList != null) {
        for (Pair<String, String> pair : databaseList) {
          Object obj = pair.second;
          obj.getClass();
          DatabaseFiles.deleteDatabaseFile((String)obj);
        }

      } else {
        String path = sQLiteDatabase.getPath();
        if (path != null) {
          DatabaseFiles.deleteDatabaseFile(path);
        }
      }
    }

  }


}
