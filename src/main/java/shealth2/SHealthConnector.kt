/*
 * Connects an Activity to a HealthDataStore, asks the user for read permissions on chosen data
 * types, and feeds the granted types through SHealthDataResolver as a live read, as daily records
 * or as epoch records over a date range. Permission keys held in PermissionUtils are shared state:
 * the constructor, connect and hasPermissions add or replace them, declined popup results remove
 * them, and requestPermissions, getGrantedTypes and startSync read them. connect installs a
 * listener and starts the connection. The outcome reaches that listener straight from
 * connectionCallback when permissions already exist, or after the popup through
 * handlePermissionResult. Sync methods validate the range, keep only granted types and run one
 * coroutine job per type in sequence before answering their callback, and stopSync drops the
 * manager so the next connect builds a new store.
 */
package shealth2

import android.app.Activity
import android.content.pm.PackageManager
import com.garlerex.connector.sdk.auth.CachedPreferences
import com.garlerex.connector.sdk.auth.CredentialStore
import com.garlerex.connector.sdk.extension.startOfDay
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.TAG
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.Source
import datatypes.DataType
import dispatch.MainDispatcher
import app.errors.AccessTokenException
import exceptions.ConnectionException
import exceptions.PermissionListException
import exceptions.SyncEndAfterNowException
import exceptions.SyncEndBeforeStartException
import exceptions.SyncStartAfterNowException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.shealth2.SHealthManager
import permissions.PermissionUtils
import app.health.reader.HealthDataReader
import shealth.SHealthDataResolver
import data.sync.DataSyncer
import data.sync.DataSyncer.ErrorCode
import app.garlerex.upload.DataUploader
import app.garlerex.upload.UploadClient
import healthdata.HealthConnectionErrorResult
import healthdata.HealthDataStore
import healthdata.HealthPermissionManager
import healthdata.PendingResult
import java.util.Calendar
import java.util.Date

/**
 *
 * This is a connector manager for SamsungHealth DataTypes. It handles the permission dispatching
 * towards SamsungHealth and the synchronization of the granted data types. The permission keys
 * shown inside the permission popup are built from the bound data types list and have to be
 * granted manually by the user. Reconnecting an existing store also checks the permission sets
 * that have already been granted.
 *
 */

class SHealthConnector(context: Activity, connectedTypes: List<DataType>) {

    /**
     * Assigned only in initStore. Code that reads it before a successful initStore throws
     * UninitializedPropertyAccessException, which getGrantedTypes and connectStore catch and log.
     */
    private lateinit var healthDataStore: HealthDataStore

    /**
     * Created once per connector and attached to every permission request in requestPermissions,
     * so each popup result is routed to handlePermissionResult.
     */
    private val mPermissionListener = PendingResult.ResultCallback<HealthPermissionManager.PermissionResult> { handlePermissionResult(it) }

    /**
     * Holds only the callbacks of the latest connectStore call. Both connectionCallback and
     * handlePermissionResult report through it and do nothing while it is null.
     */
    private var listener: AuthorizationListener? = null

    /**
     * Null before initStore succeeds and after stopSync. isSyncActive, startSync and ensureStore
     * treat null as having no live store.
     */
    private var shealthManager: SHealthManager? = null

    /**
     * Used for permission popups, the package lookup, and the CredentialStore and DataUploader
     * that each createSyncer call builds.
     */
    private var activity: Activity = context

    /**
     * Replaced on every createSyncer call, so resolveTypeData reads the token through the
     * CredentialStore of the most recently created syncer, not necessarily the one passed to it.
     */
    private var authManager: CredentialStore? = null

    /**
     * Set by stopSync and reset by initStore. While true, a connection without granted permissions
     * does not open the permission popup.
     */
    private var stopped = false

    /**
     * Registered with each HealthDataStore built in initStore or stopSync. Its results reach
     * callers only through listener.
     */
    private val connectionCallback = object : HealthDataStore.ConnectionListener {
        override fun onConnectionFailed(error: HealthConnectionErrorResult) {
            Logger.error(
                TAG,
                "onConnectionFailed::" +
                        "Health data service is not available. Message: $error"
            )
            // The listener installed by connectStore turns this into a bare ConnectionException,
            // so the message text is not passed on.
            listener?.onError("onConnectionFailed::" +
                    "Health data service is not available. Message: $error")
        }

        override fun onConnected() {
            // hasPermissions returns null when the granted-types lookup fails, so null counts as
            // not granted here. As a side effect, a true result narrows the permission keys to the
            // granted types.
            if (hasPermissions() == true) {
                Logger.info(TAG, "mConnectionListener::Permissions were already granted -> " +
                        "can start SHealth Client")
                listener?.onAuthorizationResult(true)
            } else if (!stopped) {
                Logger.info(
                    TAG,
                    "mConnectionListener::Permissions not granted -> requesting"
                )
                // The popup's outcome arrives later through mPermissionListener, not as a result
                // of this call.
                requestPermissions()
            }
        }

        override fun onDisconnected() {
            Logger.info(TAG, "onDisconnected::Health data service is disconnected")
        }
    }

    /**
     * The permission keys are cleared and refilled from connectedTypes before the reconnect, so
     * the reconnect's permission check and startSync start from these types. Exceptions other than
     * the two caught types escape the constructor.
     */
    init {
        try {
            CachedPreferences.INSTANCE.loadCache(activity.applicationContext)
            initStore()
            PermissionUtils.permissionKeys().clear()
            PermissionUtils.addTypes(connectedTypes)
            // Reconnect an already active store and restart the sync of the stored types
            if (isSyncActive()) {
                connectStore({ connected ->
                    if (connected) {
                        // startSync then keeps only the requested types that match a current
                        // permission key and are granted.
                        startSync(PermissionUtils.dataTypes())
                    } else {
                        Logger.warn(
                            TAG,
                            "Reconnect DataStore during initialization failed. Call Authorize -> Start manually."
                        )
                    }
                }, { error ->
                    Logger.error(TAG, "Error in Reconnect DataStore during initialization.", error)
                })
            }
        } catch (ate: AccessTokenException) {
            Logger.warn(TAG, ate.message, ate)
        } catch (ce: ConnectionException) {
            Logger.error(TAG, ce.message, ce)
        }
    }

    private fun initStore() {
        // createSyncer runs before the store is built. If it throws, healthDataStore stays
        // unassigned and shealthManager stays null, and init catches only AccessTokenException
        // and ConnectionException.
        val syncer = createSyncer()
        healthDataStore = HealthDataStore(activity, connectionCallback)
        shealthManager = SHealthManager(activity.applicationContext, healthDataStore, syncer)
        // Resetting stopped lets a rebuilt store request permissions again after stopSync.
        stopped = false
    }

    /**
     * Called once per sync request. Each call replaces authManager with a new CredentialStore
     * built on the current activity and returns a fresh DataSyncer.
     */
    fun createSyncer(): DataSyncer {
        authManager = CredentialStore(activity)
        val uploader = DataUploader(activity, Source.SAMSUNG)
        return DataSyncer(uploader)
    }

    private fun ensureStore(onError: (Exception) -> Unit) {
        // The store is rebuilt only after stopSync cleared the manager. Only
        // AccessTokenException goes to onError; other exceptions propagate.
        if (shealthManager == null) {
            try {
                initStore()
            } catch (ate: AccessTokenException) {
                Logger.error(TAG, ate.message, ate)
                onError(ate)
            }
        }
    }

    /**
     * Checks each type separately against a permission manager built on the current store and
     * keeps the input order. Duplicates in types stay duplicated, and an empty list gives an empty
     * list.
     */
    private fun filterGranted(types: List<DataType>): MutableList<DataType> {
        val permissionManager = HealthPermissionManager(healthDataStore)
        return types.fold(mutableListOf<DataType>()) { result, it ->
            if (PermissionUtils.isGranted(it, permissionManager)) {
                result.add(it)
            } else {
                Logger.warn(
                    TAG,
                    "READ Type $it not granted by user, skipping."
                )
            }
            result
        }
    }

    /**
     * Exceptions from validateRange propagate to the caller, which is why syncDaily and
     * syncDailyNow wrap this call. Nothing is dispatched in that case.
     */
    private fun dispatchDailySync(
        syncer: DataSyncer,
        start: Date?,
        end: Date?,
        types: List<DataType>,
        syncType: UploadClient.SyncType,
        callback: ((GarlerexResponse<Boolean>) -> Unit)?
    ) {
        validateRange(start, end)
        val filteredTypes = filterGranted(types)
        // STEP_DAILY_TREND needs STEP_COUNT: add it when granted and neither type passed the filter
        if (types.contains(DataType.STEP_DAILY_TREND)) {
            val dependencies = filterGranted(listOf(DataType.STEP_COUNT))
            // Example: types = [STEP_DAILY_TREND] with only STEP_COUNT granted gives an empty
            // filteredTypes and dependencies = [STEP_COUNT], so STEP_COUNT is appended and becomes
            // the only synced type. If STEP_DAILY_TREND itself was granted, nothing is added.
            if (!dependencies.isEmpty() &&
                !(filteredTypes.contains(DataType.STEP_COUNT) || filteredTypes.contains(
                    DataType.STEP_DAILY_TREND))
            ) {
                filteredTypes.add(DataType.STEP_COUNT)
            }
        }
        // The first lambda resolves the types one at a time and joins each launched job before
        // starting the next, so the jobs never overlap. The second lambda reports true however
        // each job ended, including jobs that did nothing because no token was found.
        MainDispatcher.dispatch(
            {
                runBlocking {
                    filteredTypes.forEach { type ->
                        resolveTypeData(start, end, ResolveMode.RESOLVE_DAILY, type, syncType, syncer).join()
                    }
                }
            },
            { callback?.invoke(GarlerexResponse(true)) }
        )
    }

    /**
     * Same steps as dispatchDailySync, except that each type uses RESOLVE_EPOCH, so the resolver's
     * syncEpochs runs instead of syncDailies.
     */
    private fun dispatchEpochSync(
        syncer: DataSyncer,
        start: Date?,
        end: Date?,
        types: List<DataType>,
        syncType: UploadClient.SyncType,
        callback: ((GarlerexResponse<Boolean>) -> Unit)?
    ) {
        validateRange(start, end)
        val filteredTypes = filterGranted(types)
        // STEP_DAILY_TREND needs STEP_COUNT: add it when granted and neither type passed the filter
        if (types.contains(DataType.STEP_DAILY_TREND)) {
            val dependencies = filterGranted(listOf(DataType.STEP_COUNT))
            if (!dependencies.isEmpty() &&
                !(filteredTypes.contains(DataType.STEP_COUNT) || filteredTypes.contains(
                    DataType.STEP_DAILY_TREND))
            ) {
                filteredTypes.add(DataType.STEP_COUNT)
            }
        }
        MainDispatcher.dispatch(
            {
                runBlocking {
                    filteredTypes.forEach { type ->
                        resolveTypeData(start, end, ResolveMode.RESOLVE_EPOCH, type, syncType, syncer).join()
                    }
                }
            },
            { callback?.invoke(GarlerexResponse(true)) }
        )
    }

    /**
     * Chooses which SHealthDataResolver call resolveTypeData makes. RESOLVE_SYNC ignores the
     * dates, and the other two modes pass them on.
     */
    enum class ResolveMode {
        RESOLVE_SYNC,
        RESOLVE_DAILY,
        RESOLVE_EPOCH,
    }

    /**
     * Returns the Job from GlobalScope.launch so the dispatch loops can join it. The job is not
     * cancelled by anything in this class, including stopSync.
     */
    private fun resolveTypeData(
        start: Date?, end: Date?, resolveMode: ResolveMode,
        type: DataType, syncType: UploadClient.SyncType, syncer: DataSyncer
    ) = GlobalScope.launch {
        // With no CredentialStore or no stored token, the job finishes without reading anything
        // and without reporting an error.
        authManager?.getStoredToken()?.let { token ->
            val reader = HealthDataReader(token, healthDataStore)
            val resolver = SHealthDataResolver(type, reader, syncer)
            when (resolveMode) {
                ResolveMode.RESOLVE_SYNC ->
                    resolver.resolveData(syncType).also {
                        Logger.debug(
                            TAG,
                            "synchronize::for::${type.name}"
                        )
                    }
                // start is moved through startOfDay while end is passed unchanged. A null start,
                // as from syncDailyNow, stays null.
                ResolveMode.RESOLVE_DAILY ->
                    resolver.syncDailies(start?.startOfDay(), end, syncType).also {
                        Logger.debug(
                            TAG, "backfillDaily::for::" +
                                    "${type.name}::$start::$end"
                        )
                    }
                ResolveMode.RESOLVE_EPOCH ->
                    resolver.syncEpochs(start?.startOfDay(), end, syncType).also {
                        Logger.debug(
                            TAG, "backfillEpoch::for::" +
                                    "${type.name}::$start::$end"
                        )
                    }
            }
        }
    }

    /**
     * Turns the popup result into one listener call: declined types are removed from
     * PermissionUtils, and any granted entry counts as success. Example: {STEP_COUNT: true, SLEEP:
     * false} removes SLEEP and reports true, while {SLEEP: false} reports false and returns before
     * the final log.
     */
    private fun handlePermissionResult(result: HealthPermissionManager.PermissionResult) {
        val resultMap = result.resultMap
        if (resultMap != null) {
            if (resultMap.containsValue(false)) {
                resultMap.forEach {
                    if (it.value == false) {
                        Logger.warn(
                            TAG, "mPermissionListener::" +
                                    "Initial permission contains false: ${it.key.dataType}. User " +
                                    "declined permission to read data"
                        )
                        PermissionUtils.removeDeclined(it.key.dataType)
                    }
                    if (it.value == true) {
                        Logger.info(
                            TAG, "mPermissionListener::" +
                                    "Permission ${it.key.dataType} granted"
                        )
                    }
                }
                // Return success even when permissions are partial granted -> Later requires double
                // check for still existing / granted permissions!
                if (resultMap.containsValue(true)) {
                    listener?.onAuthorizationResult(true)
                } else {
                    listener?.onAuthorizationResult(false)
                    return
                }
            } else {
                // A non-null empty map contains no false, so it also ends here and reports true.
                listener?.onAuthorizationResult(true)
            }
            Logger.info(
                TAG, "mPermissionListener::" +
                        "Permissions granted -> can start SHealth Client"
            )
        } else {
            // Only a null map reaches this branch.
            listener?.onFailure(
                PermissionListException(
                    "Permission list was empty or null"
                )
            )
        }
    }

    /**
     * Installs a listener that forwards to the two lambdas, replacing any earlier one, then starts
     * connectService. The outcome arrives later through connectionCallback. An exception thrown
     * here is only logged, so neither callback fires.
     */
    private fun connectStore(
        authorizedCallback: (Boolean) -> Unit,
        errorCallback: (Exception) -> Unit
    ) {
        try {
            listener = object : AuthorizationListener {
                override fun onFailure(exception: Exception) = errorCallback(exception)
                override fun onAuthorizationResult(authorized: Boolean) =
                    authorizedCallback(authorized)

                override fun onError(message: String) {
                    errorCallback(ConnectionException())
                }
            }
            // Must come after the listener assignment so that the connection callback reports to
            // these lambdas.
            healthDataStore.connectService(5000L)
        } catch (e: Exception) {
            Logger.error(TAG, e.message, e)
        }
    }

    /**
     * Requests every current permission key, including keys that are already granted. The answer
     * is handled asynchronously by handlePermissionResult.
     */
    private fun requestPermissions() {
        val permissions = PermissionUtils.permissionKeys()
        val permissionManager = HealthPermissionManager(healthDataStore)
        try {
            // Show user permission UI for allowing user to change options
            permissionManager.requestPermissions(permissions, activity)
                .addCallback(mPermissionListener)
        } catch (e: Exception) {
            Logger.error(TAG, "Permission settings failure.", e)
            // Only an exception thrown synchronously is reported here. The request's own result
            // comes back through the callback.
            listener?.onFailure(e)
        }
    }

    /**
     * Looks up the package by name with getPackageInfo. NameNotFoundException means the package is
     * not installed, and any other Throwable is logged and also yields false.
     */
    private fun isPackageInstalled(): Boolean {
        return try {
            activity.packageManager.getPackageInfo(
                "com.sec.android.app.shealth",
                PackageManager.GET_ACTIVITIES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        } catch (t: Throwable) {
            Logger.error(TAG, t.message, t)
            false
        }
    }

    /**
     * Setting stopped before disconnecting keeps the connection callback from requesting
     * permissions. Clearing shealthManager lets the next ensureStore rebuild the store. The return
     * inside let returns true from stopSync.
     */
    fun stopSync(): Boolean = shealthManager?.let {
        stopped = true
        it.disconnect()
        shealthManager = null
        return true
    } ?: try {
        stopped = true
        // With no manager, a temporary store and manager are built on the application context,
        // with a new syncer, only to call disconnect. The result is true unless building or
        // disconnecting throws. createSyncer here also replaces authManager.
        SHealthManager(
            activity.applicationContext, HealthDataStore(
                activity.applicationContext,
                connectionCallback
            ), createSyncer()
        ).disconnect()
            .let { true }
    } catch (t: Throwable) {
        Logger.error(TAG, t.message, t)
        false
    }

    /**
     * Delegates to syncDaily with the same range validation and the SH_SYNC_RANGE type.
     */
    fun syncDailyRange(start: Date, end: Date, types: List<DataType>, callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        syncDaily(start, end, types, callback)
    }

    /**
     * Syncs without dates: start and end are null, so validateRange checks nothing and the
     * resolver receives nulls.
     */
    fun syncDailyNow(types: List<DataType>, callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        try {
            val syncer = createSyncer()
            syncer.getLastSync(SyncPeriod.DAILY)
            dispatchDailySync(
                syncer, null, null,
                types, UploadClient.SyncType.SH_SYNC, callback
            )
            // Stores the current time only after dispatchDailySync returns. Whether the dispatched
            // work has finished by then depends on MainDispatcher.dispatch. The call is skipped
            // when one of the caught exceptions comes first.
            syncer.setLastSync(SyncPeriod.DAILY, Date())
        } catch (e: SyncStartAfterNowException) {
            // Each of the four caught exception types becomes a false response carrying the
            // matching ErrorCode code and the exception message. Any other exception propagates to
            // the caller.
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_START_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndBeforeStartException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_BEFORE_START.code,
                        message = e.message
                    )
                )
            )
        } catch (e: AccessTokenException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.ACCESS_TOKEN_INVALID.code,
                        message = e.message
                    )
                )
            )
        }
    }

    /**
     * Delegates to syncEpoch with the same range validation and the SH_SYNC_RANGE type.
     */
    fun syncDailyRangeEpoch(start: Date, end: Date, types: List<DataType>, callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        syncEpoch(start, end, types, callback)
    }

    /**
     * Same flow as syncDailyNow, using the EPOCH period and dispatchEpochSync.
     */
    fun syncEpochNow(types: List<DataType>, callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        try {
            val syncer = createSyncer()
            syncer.getLastSync(SyncPeriod.EPOCH)
            dispatchEpochSync(
                syncer, null, null,
                types, UploadClient.SyncType.SH_SYNC, callback
            )
            syncer.setLastSync(SyncPeriod.EPOCH, Date())
        } catch (e: SyncStartAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_START_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndBeforeStartException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_BEFORE_START.code,
                        message = e.message
                    )
                )
            )
        } catch (e: AccessTokenException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.ACCESS_TOKEN_INVALID.code,
                        message = e.message
                    )
                )
            )
        }
    }

    /**
     * Unlike the sync paths, this validates no date range and adds no STEP_COUNT dependency. An
     * empty granted list reports false at once without dispatching. Example: types [SLEEP] with
     * SLEEP declined gives callback(false).
     */
    fun readTypes(types: List<DataType>, callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        val syncer = createSyncer()
        val filteredTypes = filterGranted(types)
        if (filteredTypes.isEmpty()) {
            callback?.invoke(GarlerexResponse(false))
            return
        }
        MainDispatcher.dispatch(
            {
                runBlocking {
                    filteredTypes.forEach { type ->
                        resolveTypeData(
                            null, null, ResolveMode.RESOLVE_SYNC, type,
                            UploadClient.SyncType.SH_SYNC, syncer
                        ).join()
                    }
                }
            },
            { callback?.invoke(GarlerexResponse(true)) }
        )
    }

    /**
     * Has three outcomes. It returns true when at least one key is granted, and false when none
     * are or when PermissionUtils throws. It returns null when getGrantedTypes returned null after
     * its own failure, because the let body then never runs.
     */
    fun hasPermissions(): Boolean? {
        return try {
            getGrantedTypes()?.let { perms ->
                // Keep only the granted types as current permission keys
                return if (perms.isNotEmpty()) {
                    PermissionUtils.permissionKeys().clear()
                    PermissionUtils.addTypes(perms)
                    true
                } else false
            }
        } catch (e: Exception) {
            Logger.error(TAG, "PermissionCheck request failed.", e)
            return false
        }
    }

    /**
     * May be called more than once. types are added to the existing permission keys rather than
     * replacing them. If ensureStore reports an error, execution still continues to connectStore.
     */
    fun connect(activity: Activity, types: List<DataType>,
                onAuthorized: (Boolean) -> Unit, onError: (Exception) -> Unit) {
        this.activity = activity
        // The store is rebuilt only when shealthManager is null, so an existing store keeps the
        // activity it was built with. The new activity is used for later permission popups and
        // createSyncer.
        ensureStore(onError)

        Logger.info(
            TAG, "Trying to connect health store service"
        )

        // These added keys are among those requestPermissions shows if the connection callback
        // finds nothing granted.
        PermissionUtils.addTypes(types)
        connectStore(onAuthorized, onError)
    }

    /**
     * Range sync using SH_SYNC_RANGE. Unlike syncDailyNow, it neither reads nor writes the
     * last-sync time.
     */
    fun syncDaily(startDate: Date, endDate: Date, types: List<DataType>,
                  callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        try {
            val syncer = createSyncer()
            dispatchDailySync(
                syncer, startDate, endDate, types, UploadClient.SyncType.SH_SYNC_RANGE, callback
            )
        } catch (e: SyncStartAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_START_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndBeforeStartException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_BEFORE_START.code,
                        message = e.message
                    )
                )
            )
        } catch (e: AccessTokenException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.ACCESS_TOKEN_INVALID.code,
                        message = e.message
                    )
                )
            )
        }
    }

    /**
     * Epoch counterpart of syncDaily, with the same exception-to-response mapping.
     */
    fun syncEpoch(startDate: Date, endDate: Date, types: List<DataType>,
                  callback: ((GarlerexResponse<Boolean>) -> Unit)?) {
        try {
            val syncer = createSyncer()
            dispatchEpochSync(
                syncer, startDate, endDate, types,
                UploadClient.SyncType.SH_SYNC_RANGE, callback
            )
        } catch (e: SyncStartAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_START_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndAfterNowException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_AFTER_NOW.code,
                        message = e.message
                    )
                )
            )
        } catch (e: SyncEndBeforeStartException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.SYNC_END_BEFORE_START.code,
                        message = e.message
                    )
                )
            )
        } catch (e: AccessTokenException) {
            Logger.error(TAG, e.message)
            callback?.invoke(
                GarlerexResponse(
                    false,
                    error = GarlerexError(
                        code = ErrorCode.ACCESS_TOKEN_INVALID.code,
                        message = e.message
                    )
                )
            )
        }
    }

    /**
     * Asks the store which current keys are acquired, keeps the true ones and maps each back to a
     * DataType, dropping keys that typeOf cannot map. Example: keys {STEP_COUNT, SLEEP} with only
     * STEP_COUNT acquired gives [STEP_COUNT]. Any exception, including an unassigned store, gives
     * null rather than an empty list.
     */
    fun getGrantedTypes(): List<DataType>? {
        return try {
            val permissionManager = HealthPermissionManager(healthDataStore)
            val permissions = PermissionUtils.permissionKeys()
            val result = permissionManager.isPermissionAcquired(permissions)
            result.filterValues { perm -> perm == true }
                .keys
                .mapNotNull {
                    PermissionUtils.typeOf(it)
                }
        } catch (e: Exception) {
            Logger.error(TAG, "PermissionRetrieve request failed.", e)
            null
        }
    }

    /**
     * False when no manager exists, for example after stopSync.
     */
    fun isSyncActive(): Boolean {
        return shealthManager?.isActive() ?: false
    }

    /**
     * Reports only whether the package is installed. It does not connect or check permissions.
     */
    fun isAvailable(): Boolean {
        val available = isPackageInstalled()
        Logger.debug(TAG, "isAvailable: $available")
        return available
    }

    /**
     * Returns false only when no manager exists. Otherwise it returns true after handing the
     * filtered types to the manager's connect, even when the filtered list is empty.
     */
    fun startSync(types: List<DataType>): Boolean {
        return shealthManager?.let { _ ->

            /*  Compare the currently stored READ SHealth permission keys with the required
                DataTypes and keep only the granted ones.
                E.g.: requested types {STEP_COUNT, SLEEP, HEART_RATE, SP02, BLOOD_PRESSURE} - but
                granted only {STEP_COUNT, HEART_RATE} -> only allow {STEP_COUNT, HEART_RATE}
             */

            val filteredTypes = mutableListOf<DataType>()
            val permissionManager = HealthPermissionManager(healthDataStore)
            // Iterates a copy of the permission keys and matches each key to the first requested
            // type with the same dataType. The result therefore follows key order, requested types
            // without a key are dropped, and a type matched by two keys is added twice.
            PermissionUtils.permissionKeys().toList().map { key ->
                types.find { it.dataType == key.dataType }
            }
                .forEach {
                    if (it != null) {
                        if (PermissionUtils.isGranted(it, permissionManager)) {
                            filteredTypes.add(it)
                        } else {
                            Logger.warn(
                                TAG,
                                "READ Type $it not granted by user, skipping."
                            )
                        }
                    }
                }

            Logger.debug(TAG, "start::types::${filteredTypes.joinToString(", ")}")

            if (!isSyncActive())
                ensureStore { Logger.error(TAG, it) }

            shealthManager?.let {
                // The completion lambda is empty, so the manager's outcome is not passed back to
                // the caller.
                it.connect(filteredTypes) { }
                true
            } ?: false
        } ?: let {
            // Reached only when shealthManager was null on entry, for example after stopSync.
            Logger.error(TAG, "HealthStore instance is null. Connector instance should be not destroyed")
            false
        }
    }

    /**
     * Used as the key for getLastSync and setLastSync in syncDailyNow and syncEpochNow.
     */
    enum class SyncPeriod {
        DAILY,
        EPOCH,
    }

    companion object {

        /**
         * Validates only when both dates are given; a null for either skips all checks. The limit
         * is now plus 20 seconds, and the first matching check decides. Example: start = now - 1 h
         * with end = now + 10 s passes, end = now + 1 min throws SyncEndAfterNowException, and end
         * before start throws SyncEndBeforeStartException even when both dates are in the future.
         * Equal start and end pass.
         */
        fun validateRange(start: Date?, end: Date?) {
            if (start != null && end != null) {
                Calendar.getInstance().run {
                    add(Calendar.SECOND, 20) // Add 20 SECOND safety for validation
                    time
                }.also {
                    val endBeforeStart = end.before(start)
                    val endAfterLimit = end.after(it)
                    val startAfterLimit = start.after(it)

                    when {
                        endBeforeStart -> throw SyncEndBeforeStartException()
                        endAfterLimit -> throw SyncEndAfterNowException()
                        startAfterLimit -> throw SyncStartAfterNowException()
                    }
                }
            }
        }
    }
}

/** A response with Kotlin's named and default arguments, as the callbacks build it. */
private fun GarlerexResponse(data: Boolean, error: com.garlerex.connector.sdk.model.GarlerexError? = null) =
    GarlerexResponse<Boolean>(data, error)

/** GarlerexError with only a code and a message, as the error replies build it. */
private fun GarlerexError(code: Int, message: String?) =
    com.garlerex.connector.sdk.model.GarlerexError(code, null, message, null, null, null)
