/*
 * Pulls health readings for one DataType from a HealthDataReader and passes them to a DataSyncer
 * for upload, in two styles. The suspend path (resolveData, readFromLastSync) starts a callback
 * read and suspends on a Job that the callback completes, so the aggregate callback has run before
 * epoch reads begin. The non-suspending path (syncDailies, syncEpochs) runs its work through
 * MainDispatcher.execute and hands results to AggregateCallback or ReadCallback. Both paths build
 * their window the same way: from an explicit range or the syncer's last timestamp, ending five
 * minutes before now, with resolveStartDate pulling incremental windows back three days.
 */
package shealth

import android.os.Looper
import androidx.work.ListenableWorker
import app.health.reader.HealthDataReader
import app.measurement.Measurement
import com.garlerex.connector.sdk.model.data.DailyValue
import app.shealth2.SHealthManager
import app.garlerex.upload.UploadClient
import datatypes.DataType
import request.RequestType
import com.garlerex.connector.sdk.auth.CachedPreferences
import com.garlerex.connector.sdk.extension.addMinutes
import com.garlerex.connector.sdk.extension.endOfDay
import com.garlerex.connector.sdk.extension.minusDays
import com.garlerex.connector.sdk.extension.startOfDay
import com.garlerex.connector.sdk.extension.subtractMinutes
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import data.sync.DataSyncer
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import shealth2.AggregateCallback
import shealth2.ReadCallback
import dispatch.MainDispatcher
import java.util.Date

/**
 * Holds one data type, the reader that fetches it, and the syncer that supplies last timestamps
 * and takes uploads; the public methods compute every window for this type, while the private
 * helpers use the type argument passed to them.
 */
class SHealthDataResolver(
    private val type: DataType,
    private val reader: HealthDataReader,
    val syncer: DataSyncer
) {

    /**
     * Starts a daily read over the given range and returns without waiting; the AggregateCallback
     * receives this resolver, the type, the range and the sync source.
     */
    private fun enqueueAggregate(
        startDate: Date,
        endDate: Date,
        type: DataType,
        requestType: RequestType,
        syncSource: UploadClient.SyncType
    ) {

        Logger.debug(
            simpleNameOf(this),
            StringBuilder("aggregate::for::").append(type.name).append("::").append(startDate).append("::")
                .append(endDate).toString()
        )

        reader.readDaily(
            dataType = type,
            requestType = requestType,
            startDate = startDate,
            endDate = endDate,
            result = AggregateCallback(this, type, startDate, endDate, syncSource)
        )
    }

    /**
     * Epoch counterpart of enqueueAggregate: starts a readEpoch and returns at once, with the
     * result going to a ReadCallback built from the same values.
     */
    private fun enqueueRead(
        startDate: Date,
        endDate: Date,
        type: DataType,
        requestType: RequestType,
        syncSource: UploadClient.SyncType
    ) {

        Logger.debug(
            simpleNameOf(this),
            StringBuilder("read::for::").append(type.name).append("::").append(startDate).append("::")
                .append(endDate).toString()
        )

        reader.readEpoch(
            dataType = type,
            requestType = requestType,
            startDate = startDate,
            endDate = endDate,
            result = ReadCallback(this, type, startDate, endDate, syncSource)
        )
    }

    private suspend fun aggregateSuspending(
        startDate: Date,
        endDate: Date,
        type: DataType,
        requestType: RequestType,
        syncSource: UploadClient.SyncType
    ): ListenableWorker.Result {
        // The Job serves as a one-shot signal: joinAll below returns only after the read callback
        // calls complete.
        val job = Job()
        reader.readDaily(type, requestType, startDate, endDate) {
            Logger.debug(
                simpleNameOf(this),
                StringBuilder("readResult::for::").append(type.name).append("::").append(startDate).append("::").append(endDate).append("::").append(it.size).toString()
            )
            // Results are uploaded under the AGGREGATE query, the same query aggregateFromLastSync
            // and syncDailies use to look up the last timestamp.
            syncer.uploadDaily(type, it, DataSyncer.SyncQuery.AGGREGATE, syncSource)
            job.complete()
        }
        // suspend until the callback has handed the results over
        joinAll(job)
        return ListenableWorker.Result.success()
    }

    private suspend fun readSuspending(
        startDate: Date,
        endDate: Date,
        type: DataType,
        requestType: RequestType,
        syncSource: UploadClient.SyncType
    ): ListenableWorker.Result {
        val job = Job()
        reader.readEpoch(type, requestType, startDate, endDate) {
            Logger.debug(
                    simpleNameOf(this),
                    StringBuilder("readResult::for::").append(type.name).append("::").append(startDate).append("::").append(endDate).append("::").append(it.size).toString()
            )
            // Epoch uploads take no query argument; readFromLastSync looks up their last timestamp
            // under READ.
            syncer.uploadEpoch(type, it, syncSource)
            job.complete()
        }
        joinAll(job)
        return ListenableWorker.Result.success()
    }

    /**
     * Moves a start date back three days and clamps it to the connection date. For example,
     * midnight of day 10 gives midnight of day 7; a connection date of day 8 returns day 8, while
     * one of day 5 leaves day 7. With no connection date, the re-sync date is stored under the
     * connection-date preference and returned.
     */
    private fun resolveStartDate(startFrom: Date): Date {
        val reSync = startFrom.minusDays(3)

        // check is there connection and what is the date
        val conDate = SHealthManager.connectionDate()

        if(conDate == null) {
            CachedPreferences.INSTANCE.putPreference("GarlerexConnectorPrefSHealthConnectionDate", reSync)
            return reSync
        }

        return if (reSync.before(conDate)) {
            conDate
        } else {
            reSync
        }
    }

    private suspend fun aggregateFromLastSync(syncSource: UploadClient.SyncType): ListenableWorker.Result {

        ensureLooper()

        val now = java.util.Date()
        // Stops five minutes short of now, so at 12:00 the window ends at 11:55.
        var endDate = now.subtractMinutes(5)

        val lastSyncDate = syncer.getLastTimestamp(type, DataSyncer.SyncQuery.AGGREGATE)

        // With no previous sync the window starts at today's midnight, otherwise at midnight of
        // the last sync day.
        var syncStartDate = lastSyncDate?.startOfDay() ?: now.startOfDay()

        // A first sync queries by START_TIME; later syncs query by CREATE_TIME from a start pulled
        // back by resolveStartDate, so recent days are read again.
        val requestType = if(lastSyncDate == null) {
            RequestType.START_TIME
        } else {
            syncStartDate = resolveStartDate(syncStartDate)
            RequestType.CREATE_TIME
        }

        return aggregateSuspending(syncStartDate, endDate, type, requestType, syncSource)
    }

    /**
     * Runs aggregation and then epoch reads in sequence; the aggregation result is discarded and
     * only the read's result is returned, which is success on both shown paths.
     */
    suspend fun resolveData(syncSource: UploadClient.SyncType): ListenableWorker.Result {

        ensureLooper()
        // step 1 first do aggregations
        aggregateFromLastSync(syncSource)
        // step 2, do reads
        return readFromLastSync(syncSource)
    }
    /**
     * Prepares a Looper for the current thread if it has none; Looper.prepare throws when the
     * thread already has one, so the check lets repeated calls on one thread pass.
     */
    private fun ensureLooper() {
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
    }
    suspend fun readFromLastSync(syncSource: UploadClient.SyncType): ListenableWorker.Result {

        ensureLooper()

        // STEP_DAILY_TREND is skipped here and reported as success, because syncEpochs routes that
        // type to the daily aggregate read instead.
        if(type == DataType.STEP_DAILY_TREND) {
            Logger.warn("EPOCH-STEP_DAILY_TREND", "This value can be treated only during daily aggregation tasks.")
            return ListenableWorker.Result.success()
        }

        val now = java.util.Date()
        var endDate = now.subtractMinutes(5)

        val lastSyncDate = syncer.getLastTimestamp(type, DataSyncer.SyncQuery.READ)

        var syncStartDate = lastSyncDate?.startOfDay() ?: now.startOfDay()

        val requestType = if(lastSyncDate == null) {
             RequestType.START_TIME
        } else {
            syncStartDate = resolveStartDate(syncStartDate)
            RequestType.CREATE_TIME
        }

        return readSuspending(syncStartDate, endDate, type, requestType, syncSource)
    }

    /**
     * Syncs daily values for an optional range without suspending; the window is computed and the
     * read is started inside MainDispatcher.execute.
     */
    fun syncDailies(start: Date?, end: Date?, syncSource: UploadClient.SyncType) {
        MainDispatcher.execute {

            ensureLooper()
            val now = java.util.Date()

            // An explicit end counts only if its end of day has already passed: an end of
            // yesterday yields yesterday's last instant, while an end of today falls back to now
            // minus five minutes.
            var endDate: Date = if(end != null && end.endOfDay() <= now) end.endOfDay() else now.subtractMinutes(5)

            var requestType: RequestType = RequestType.START_TIME

            val lastSyncDate = syncer.getLastTimestamp(type, DataSyncer.SyncQuery.AGGREGATE)

            // An explicit start takes precedence over the last sync day, which takes precedence
            // over today's midnight.
            var syncStartDate = start ?: lastSyncDate?.startOfDay() ?: now.startOfDay()

            // Only a fully open request with a prior sync becomes incremental; any explicit bound
            // keeps START_TIME and the exact start.
            if(start == null && end == null && lastSyncDate != null) {
                syncStartDate = resolveStartDate(syncStartDate)
                requestType = RequestType.CREATE_TIME
            }

            Logger.debug(simpleNameOf(this), StringBuilder("syncDailies::for::").append(type.name).append("::")
                .append(start).append("::").append(end).append("::requestType::").append(requestType).toString())

            enqueueAggregate(syncStartDate, endDate, type, requestType, syncSource)
        }
    }

    fun syncEpochs(start: Date?, end: Date?, syncSource: UploadClient.SyncType) {
        MainDispatcher.execute {

            ensureLooper()
            val now = java.util.Date()

            // Here an explicit end is kept unchanged if it lies at least five minutes in the past;
            // at 12:00 an end of 11:50 stays, while 11:57 becomes 11:55.
            var endDate: Date = if(end != null && end.addMinutes(5) <= now) end else now.subtractMinutes(5)

            var requestType: RequestType = RequestType.START_TIME

            val lastSyncDate = syncer.getLastTimestamp(type, DataSyncer.SyncQuery.READ)

            var syncStartDate = start ?: lastSyncDate?.startOfDay() ?: now.startOfDay()

            if(start == null && end == null && lastSyncDate != null) {
                syncStartDate = resolveStartDate(syncStartDate)
                requestType = RequestType.CREATE_TIME
            }

            Logger.debug(simpleNameOf(this), StringBuilder("syncEpochs::for::").append(type.name).append("::")
                .append(start).append("::").append(end ).append("::requestType::").append(requestType).toString())

            // The daily trend type is read by aggregation even on the epoch path, which matches
            // its skip in readFromLastSync.
            if(type == DataType.STEP_DAILY_TREND) {
                enqueueAggregate(syncStartDate, endDate, type, requestType, syncSource)
            } else {
                enqueueRead(syncStartDate, endDate, type, requestType, syncSource)
            }
        }
    }

    companion object
}

/** The reads with Kotlin's named arguments, as the resolver calls them. */
private fun HealthDataReader.readDaily(dataType: DataType, requestType: RequestType, startDate: Date, endDate: Date, result: (List<DailyValue>) -> Unit) =
    readDaily(dataType, requestType, startDate, endDate, result)

/**
 * Named-argument form of readEpoch, mirroring readDaily above.
 */
private fun HealthDataReader.readEpoch(dataType: DataType, requestType: RequestType, startDate: Date, endDate: Date, result: (List<Measurement>) -> Unit) =
    readEpoch(dataType, requestType, startDate, endDate, result)


/** The uploads whose answer nobody waits for. */
private fun DataSyncer.uploadDaily(type: DataType, values: List<DailyValue>, query: DataSyncer.SyncQuery, syncSource: UploadClient.SyncType) =
    uploadDaily(type, values, query, syncSource, null)

/**
 * Forwards the epoch upload with null as the final argument, just as uploadDaily above does.
 */
private fun DataSyncer.uploadEpoch(type: DataType, values: List<Measurement>, syncSource: UploadClient.SyncType) =
    uploadEpoch(type, values, syncSource, null)
