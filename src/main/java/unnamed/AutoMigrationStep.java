package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from schema 6 to 7. The Favorite table and its AkFavorite index read
 * the same in both schemas, so there is nothing to change.
 */
public final class AutoMigrationStep extends Migration {
    public AutoMigrationStep(int startVersion, int endVersion, byte tag) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
