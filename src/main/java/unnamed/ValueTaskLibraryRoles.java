package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

/**
 * Role 1 of the merged ValueTask, which nothing in the tree creates: WorkManager's lookup of a
 * work spec by key (a library internal). Split out by use; stays out of the build.
 */
final class ValueTaskLibraryRoles {
    public final byte kind;
    public final Object target;

    ValueTaskLibraryRoles(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final Object invoke() {
        Object obj = this.target;
        switch (kind) {
            case 1:
                PendingQuery pendingQuery = (PendingQuery) obj;
                String key = pendingQuery.getKey();
                WorkDatabase_Impl database = (WorkDatabase_Impl) pendingQuery.database;
                // Must run off the main thread and outside a suspending transaction; these asserts
                // throw otherwise.
                database.assertNotMainThread();
                database.assertNotSuspendingTransaction();
                return database.i().p().d(key);
            default:
                return null;
        }
    }
}
