package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationRegistry {

    public final LinkedHashMap<Integer, TreeMap<Integer, DatabaseMigration>> migrations;

    public MigrationRegistry(byte b) {
        switch (b) {
            case 1:
                this.migrations = new LinkedHashMap<>();
                break;
            default:
                this.migrations = new LinkedHashMap<>(0, 0.75f, true);
                break;
        }
    }

    public final void addMigration(DatabaseMigration migration) {
        int startVersion = migration.startVersion;
        int endVersion = migration.endVersion;
        Integer startVersionKey = Integer.valueOf(startVersion);

        TreeMap<Integer, DatabaseMigration> migrationTargets = this.migrations.get(startVersionKey);
        if (migrationTargets == null) {
            migrationTargets = new TreeMap<>();
            this.migrations.put(startVersionKey, migrationTargets);
        }

        TreeMap<Integer, DatabaseMigration> targets = (TreeMap<Integer, DatabaseMigration>) migrationTargets;
        if (targets.containsKey(Integer.valueOf(endVersion))) {
            DatabaseMigration existingMigration = targets.get(Integer.valueOf(endVersion));
            String warning = "Overriding migration " + existingMigration + " with " + migration;
            Log.w("ROOM", warning);
        }

        targets.put(Integer.valueOf(endVersion), migration);
    }

}
