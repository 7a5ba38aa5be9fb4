/*
 * Schedules the background sync of one data type at a time with WorkManager. Each request carries
 * the type id as input for SHealthSyncWorker plus the shared tag, and each method wraps
 * WorkManager's answer in a SubscriptionResult.
 */
package shealth;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import scheduling.SubscriptionResult;

/**
 * The background sync of Samsung Health types on WorkManager: one periodic work per type id, a
 * one-off run on demand, each running SHealthSyncWorker for that type.
 */
public final class SHealthService {
    private static final String TAG = "shealth_sync";
    private final Context context;

    public SHealthService(Context context) {
        this.context = context;
    }

    public final SubscriptionResult schedule(int typeId) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SHealthSyncWorker.class, 1, TimeUnit.HOURS)
                .setInputData(input(typeId)).addTag(TAG).build();
        // The unique name is the tag plus the id, so id 7 gives "shealth_sync7". KEEP leaves an
        // existing schedule for that id untouched, so calling this again does not restart the
        // hourly period.
        return new SubscriptionResult(true, WorkManager.getInstance(this.context)
                .enqueueUniquePeriodicWork(TAG + typeId, ExistingPeriodicWorkPolicy.KEEP, request));
    }

    public final SubscriptionResult runNow(int typeId) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SHealthSyncWorker.class)
                .setInputData(input(typeId)).addTag(TAG).build();
        // A separate name ("shealth_sync_now7" for id 7) keeps this apart from the periodic work,
        // and REPLACE swaps out a pending one-off run for the same id.
        return new SubscriptionResult(true, WorkManager.getInstance(this.context)
                .enqueueUniqueWork(TAG + "_now" + typeId, ExistingWorkPolicy.REPLACE, request));
    }

    public final SubscriptionResult cancelAll() {
        // Both kinds of request carry the tag, so this cancels periodic and one-off work for every
        // id; scheduled is false here.
        return new SubscriptionResult(false, WorkManager.getInstance(this.context).cancelAllWorkByTag(TAG));
    }

    private static Data input(int typeId) {
        return new Data.Builder().putInt(SHealthSyncWorker.TYPE_ID, typeId).build();
    }
}
