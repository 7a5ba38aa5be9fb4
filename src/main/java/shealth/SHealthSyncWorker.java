/*
 * Runs one background sync for the data type whose id arrives in the input data. It connects a
 * health data store with the stored token, builds a resolver around a reader and an uploading
 * syncer, and blocks until resolveData returns the work result. Any exception, or an id that
 * matches no DataType, ends as Result.failure().
 */
package shealth;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.garlerex.upload.DataUploader;
import app.garlerex.upload.UploadClient;
import app.health.reader.HealthDataReader;

import com.garlerex.connector.sdk.auth.CredentialStore;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.network.Source;

import data.sync.DataSyncer;
import datatypes.DataType;
import healthdata.HealthConnectionErrorResult;
import healthdata.HealthDataStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The background sync of one type: reads and uploads it since its last sync, as synchronize does. */
public final class SHealthSyncWorker extends Worker {
    static final String TYPE_ID = "typeId";

    public SHealthSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        // A missing key reads as -1, which then goes through the same search over
        // DataType.values() as any other id.
        int typeId = getInputData().getInt(TYPE_ID, -1);
        for (DataType type : DataType.values()) {
            if (type.getId() != typeId) {
                continue;
            }
            try {
                Context context = getApplicationContext();
                String token = new CredentialStore(context).getStoredToken();
                HealthDataStore store = new HealthDataStore(context, new HealthDataStore.ConnectionListener() {
                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onConnectionFailed(HealthConnectionErrorResult error) {
                    }

                    @Override
                    public void onDisconnected() {
                    }
                });
                store.connectService(5000L);
                SHealthDataResolver resolver = new SHealthDataResolver(type, new HealthDataReader(token, store),
                        new DataSyncer(new DataUploader(context, Source.SAMSUNG)));
                // runBlocking holds the worker's thread until the suspending resolveData finishes,
                // and WorkManager already runs doWork off the main thread. The cast requires
                // resolveData to yield a ListenableWorker.Result.
                return (Result) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> resolver.resolveData(UploadClient.SyncType.SH_BG, continuation));
            } catch (Exception e) {
                // The exception is logged with its message and reported as failure, and no further
                // types are tried.
                Logger.error("SHealthSyncWorker", e.getMessage(), e);
                return Result.failure();
            }
        }
        return Result.failure();
    }
}
