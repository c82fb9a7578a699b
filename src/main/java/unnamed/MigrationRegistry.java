/*
 * Indexes Room migrations by start version, and each start version holds a TreeMap from end
 * version to migration, so end versions stay sorted. The constructor byte picks the order of the
 * outer map: 1 gives insertion order and any other value gives access order. addMigration creates
 * the inner map on first use. A later migration with the same start and end replaces the earlier
 * one, and a warning is logged under the ROOM tag.
 */
package unnamed;

import android.util.Log;

import androidx.room.migration.Migration;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationRegistry {

    public final LinkedHashMap<Integer, TreeMap<Integer, Migration>> migrations;

    public MigrationRegistry(byte b) {
        switch (b) {
            case 1:
                this.migrations = new LinkedHashMap<>();
                break;
            default:
                // With access order, every get moves that start version to the end of iteration
                // order, and that includes the get in addMigration.
                this.migrations = new LinkedHashMap<>(0, 0.75f, true);
                break;
        }
    }

    public final void addMigration(Migration migration) {
        int startVersion = migration.startVersion;
        int endVersion = migration.endVersion;
        Integer startVersionKey = Integer.valueOf(startVersion);

        TreeMap<Integer, Migration> migrationTargets = this.migrations.get(startVersionKey);
        if (migrationTargets == null) {
            migrationTargets = new TreeMap<>();
            this.migrations.put(startVersionKey, migrationTargets);
        }

        TreeMap<Integer, Migration> targets = (TreeMap<Integer, Migration>) migrationTargets;
        // Example: adding a 1→2 migration twice keeps only the second one, and the warning names
        // both the first and the second.
        if (targets.containsKey(Integer.valueOf(endVersion))) {
            Migration existingMigration = targets.get(Integer.valueOf(endVersion));
            String warning = "Overriding migration " + existingMigration + " with " + migration;
            Log.w("ROOM", warning);
        }

        targets.put(Integer.valueOf(endVersion), migration);
    }

}
