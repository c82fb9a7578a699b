/*
 * Runs one of three jobs against a ReportClient, chosen by mode. Mode 0 appends a failure record
 * for every overlay key to a string set cached in SharedPreferences. Mode 1 reads that set back,
 * parses the records into BindingFailure objects and hands them to a CallableTask on the client's
 * executor. Any other mode disposes every overlay and empties the overlay map. Both cache jobs
 * lock PendingReports.class around their preference access.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ReportTask implements Runnable {
    public final ReportClient client;
    public final byte mode;

    public ReportTask(ReportClient client, byte mode) {
        this.mode = mode;
        this.client = client;
    }

    @Override public final void run() {
        byte mode = this.mode;
        ReportClient client = this.client;
        switch (mode) {
            case 0:
                Iterator overlaysIterator = ((AbstractMap) client.overlays).keySet().iterator();
                while (overlaysIterator.hasNext()) {
                    String datasetId = (String) overlaysIterator.next();
                    Context context = client.context;
                    int failureType = 4;
                    int dataset = 5;
                    // Holding the class lock keeps the read-copy-write of the set from
                    // interleaving with other code in this process that locks the same class.
                    synchronized (PendingReports.class) {
                        SharedPreferences prefs = context.getSharedPreferences("hsdp_report_cache", 0);
                        Set<String> failuresToCache = prefs.getStringSet("pending_reports", new HashSet<>());
                        // The set returned by getStringSet must not be modified, so a copy is
                        // edited and stored back.
                        HashSet<String> mutableFailures = new HashSet<>(failuresToCache);
                        // A key "ds1" is stored as "ds1:4:5"; adding the same record again leaves
                        // the set unchanged.
                        mutableFailures.add(datasetId + ":" + failureType + ":" + dataset);
                        prefs.edit().putStringSet("pending_reports", mutableFailures).apply();
                    }
                } break;
            case 1:
                ArrayList<BindingFailure> pendingFailures;
                Context context = client.context;
                synchronized (PendingReports.class) {
                    SharedPreferences prefs = context.getSharedPreferences("hsdp_report_cache", 0);
                    Set<String> failuresToCache = prefs.getStringSet("pending_reports", new HashSet<>());
                    pendingFailures = new ArrayList<>();
                    for (String s : failuresToCache) {
                        // A limit of -1 keeps trailing empty fields, so "ds1:4:" yields three
                        // parts and is then dropped when parseInt("") fails.
                        String[] parts = s.split(":", -1);
                        BindingFailure obj = null;
                        // Records with any other field count are skipped; for example "a:b:4:5"
                        // splits into four parts.
                        if (parts.length == 3) {
                            try {
                                String datasetId = parts[0];
                                int failureType = Integer.parseInt(parts[1]);
                                int dataset = Integer.parseInt(parts[2]);
                                obj = new BindingFailure(datasetId, failureType, dataset);
                            } catch (NumberFormatException ignore) {
                                // malformed entries are skipped
                            }
                        }
                        if (obj != null) {
                            pendingFailures.add(obj);
                        }
                    }
                }
                // An empty or fully malformed cache schedules nothing and logs nothing.
                if (!pendingFailures.isEmpty()) {
                    Log.i("HsdpClientImpl", "Reporting " + pendingFailures.size() + " cached binding failures.");
                    CallableTask task = new CallableTask(client, pendingFailures, (byte) 26);
                    client.executor.execute(task);
                } break;
            default:
                // Removing through the iterator empties the map while walking it without a
                // ConcurrentModificationException.
                Iterator iterator = client.overlays.values().iterator();
                while (iterator.hasNext()) {
                    Overlay value = (Overlay) iterator.next();
                    value.dispose(4);
                    iterator.remove();
                }

                Log.d("HsdpClientImpl", "HSDP overlays: empty");
        }
    }
}
