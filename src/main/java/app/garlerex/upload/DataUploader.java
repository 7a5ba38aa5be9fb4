/*
 * Uploads measurements (epochs) and daily values for one source, and also registers or removes the
 * source and pushes device configuration. All of this goes through an UploadClient built from
 * stored credentials. Each upload first drops values that the shared DailyValueCache already
 * holds. If nothing is left, it answers at once with a FALSE response; otherwise it hands a call
 * and a result handler to MainDispatcher.execute. On success the handler records the upload with
 * DetectionRecorder and caches the values; on failure it evicts them and logs their type ids.
 * client and accessToken are reloaded from the CredentialStore when either is null, and the
 * deferred calls read them through static accessors.
 */
package app.garlerex.upload;

import android.content.Context;

import com.garlerex.connector.sdk.auth.CredentialStore;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;
import com.garlerex.connector.sdk.network.Source;

import detection.DetectionRecorder;

import dispatch.MainDispatcher;

import app.errors.AccessTokenException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.measurement.Measurement;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataUploader {
    /**
     * Its name is appended to the DetectionRecorder tags and to the daily failure warning, and it
     * is passed to every UploadClient built here.
     */
    public final Source source;

    /**
     * Replaced only by refreshClient, and only when a token is stored. Until then it stays null
     * and the deferred calls skip the network.
     */
    public UploadClient client;
    /**
     * Overwritten on every refreshClient, even with null. A token removed from the store therefore
     * makes isNotReady true again.
     */
    public String accessToken;

    public final Context context;
    public final CredentialStore authStore;

    /**
     * The constructor builds the client at once. If no token is stored yet, client stays null and
     * the next upload or applyDeviceConfiguration tries again.
     */
    public DataUploader(final Context context, final Source source) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(source, "source");

        this.context = context;
        this.source = source;

        this.authStore = new CredentialStore(context);

        refreshClient();
    }

    // Accessors used by the callbacks so they read the current state when they run.
    public static final String getAccessToken(DataUploader uploader) {
        return uploader.accessToken;
    }

    public static final UploadClient getClient(DataUploader uploader) {
        return uploader.client;
    }

    /**
     * uploadStep does the actual network send on the filtered list; its result is passed to the
     * handler. callback may be null, and each path checks for that before invoking it.
     */
    public final void uploadEpochs(
            List<Measurement> epochValues,
            final Function1<? super GarlerexResponse<Boolean>, Unit> callback,
            final Function1<? super List<Measurement>, ? extends GarlerexResponse<Boolean>> uploadStep
    ) {
        if (isNotReady()) {
            // The return value is ignored. If the refresh fails, the method carries on and the
            // step sees a null client.
            refreshClient();
        }

        try {
            // Never taken; keeps the checked catch below valid.
            if (false) {
                throw (AccessTokenException) null;
            }
            // Tag handed to DetectionRecorder on success: the simple class name followed by the
            // source name.
            final String tag = Measurement.class.getSimpleName() + source.getSourceName();

            // Values already known to the cache are skipped.
            final List<Measurement> filteredList = new ArrayList<>();
            // An epoch counts as new when the cache holds nothing equal to it under its hash. For
            // example, 5 epochs with 2 already cached leave 3, and the log says "2 duplicates
            // removed. Remaining 3 will be uploaded."
            for (Measurement epoch : epochValues) {
                boolean isNew = DailyValueCache.instance.getEpoch(epoch) == null;
                if (isNew) {
                    filteredList.add(epoch);
                }
            }
            if (filteredList.size() < epochValues.size()) {
                Logger.info(
                        LoggingExtensionsKt.simpleNameOf(this),
                        (epochValues.size() - filteredList.size()) + " duplicates removed. Remaining " + filteredList.size() + " will be uploaded.",
                        null,
                        4, null
                );
            }
            List<Measurement> filteredEpochValues = filteredList;

            // When the input is empty or every value was already cached, the callback gets FALSE
            // straight away. Nothing is dispatched and the cache is left as it is.
            if (filteredEpochValues.isEmpty()) {
                if (callback != null) {
                    callback.invoke(new GarlerexResponse<>(Boolean.FALSE, null, 2, null));
                }
            } else {
                // Receives the response of this upload. It works on the tag and filteredList
                // captured by this call, not on any later input.
                final class EpochUploadResultHandler extends Lambda implements Function1 {

                    public EpochUploadResultHandler() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(final Object result) {
                        GarlerexResponse<Boolean> response = (GarlerexResponse<Boolean>) result;
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.isSuccess()) {
                            // The token is read when the result arrives, so a refresh made in
                            // between is reflected. A null token is recorded as the empty string.
                            String currentAccessToken = DataUploader.getAccessToken(DataUploader.this);
                            DetectionRecorder.instance.record(currentAccessToken == null ? "" : currentAccessToken, new Date(), tag);
                            // Values are cached only after success, so a later call with equal
                            // epochs skips them. The failure branch evicts them so that a retry
                            // sends them again.
                            for (Measurement epoch : filteredList) {
                                DailyValueCache.instance.putEpoch(epoch);
                            }
                            Logger.info(LoggingExtensionsKt.simpleNameOf(DataUploader.this), "uploadEpoch successful." + filteredList.size() + " epoch values uploaded.", null, 4, null);
                        } else {
                            for (Measurement epoch : filteredList) {
                                DailyValueCache.instance.removeEpoch(epoch);
                            }
                            // The type ids serve only the warning. collectionSizeOrDefault
                            // presizes the list to the number of epochs.
                            List<Integer> valueTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredList, 10));
                            for (Measurement epoch : filteredList) {
                                valueTypes.add(Integer.valueOf(epoch.getTypeId()));
                            }
                            Logger.warn(LoggingExtensionsKt.simpleNameOf(DataUploader.this), "uploadEpoch failed on value types " + valueTypes, null, 4, null);
                        }

                        // The callback runs after the cache has been updated, so a caller that
                        // uploads again from inside it already sees the new cache state.
                        if (callback != null) {
                            callback.invoke(response);
                        }

                        return Unit.INSTANCE;
                    }
                }
                MainDispatcher.execute(
                        new EpochUploadCall(uploadStep, filteredEpochValues),
                        new EpochUploadResultHandler()
                );
            }
        } catch (AccessTokenException e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);

            if (callback != null) {
                callback.invoke(new GarlerexResponse<>(Boolean.FALSE, new GarlerexError(
                        UploadClient.Companion.ErrorCode.ACCESS_TOKEN_INVALID.getCode(),
                        null,
                        e.getMessage(),
                        null,
                        null,
                        null,
                        58, null
                )));
            }
        }
    }

    /**
     * True when either the client or the token is missing. Callers refresh once and go on whether
     * or not the refresh worked.
     */
    public final boolean isNotReady() {
        return client == null || accessToken == null;
    }

    /**
     * Calls are serialized on this instance. The method returns true only when a new client was
     * built.
     */
    public final synchronized boolean refreshClient() {
        boolean refreshed = false;

        try {
            this.accessToken = authStore.getStoredToken();
            final String appId = authStore.getStoredAppId();
            final String appSecret = authStore.getStoredAppSecret();

            // With no stored token, the old client is kept rather than cleared, and the method
            // returns false.
            if (accessToken != null) {
                this.client = new UploadClient(
                        context,
                        source,
                        accessToken,
                        appId,
                        appSecret
                );
                refreshed = true;
            }
        } catch (AccessTokenException | NullPointerException e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);
            refreshed = false;
        }

        return refreshed;
    }

    /**
     * Refreshes every time, not only when the uploader is not ready, so registration uses
     * credentials just read from the store. The call yields null when no client exists, and
     * PostDataSourceCallback relays the result to the caller's callback.
     */
    public final void postDataSource(Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
        refreshClient();
        final class PostDataSourceCall extends Lambda implements Function0 {

            public PostDataSourceCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The client is read when the call runs, not when it is created.
                UploadClient uploadClient = DataUploader.getClient(DataUploader.this);
                return uploadClient != null ? uploadClient.postDataSource() : null;
            }
        }
        MainDispatcher.execute(new PostDataSourceCall(), new PostDataSourceCallback(callback));
    }

    /**
     * Same as postDataSource but calls deleteDataSource on the client, and the result goes through
     * DeleteDataSourceCallback.
     */
    public final void deleteDataSource(Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
        refreshClient();
        final class DeleteDataSourceCall extends Lambda implements Function0 {

            public DeleteDataSourceCall() {
                super(0);
            }

            @Override
            public final Object invoke() {
                UploadClient uploadClient = DataUploader.getClient(DataUploader.this);
                return uploadClient != null ? uploadClient.deleteDataSource() : null;
            }
        }
        MainDispatcher.execute(new DeleteDataSourceCall(), new DeleteDataSourceCallback(callback));
    }

    public final Source getSource() {
        return source;
    }

    /**
     * Follows the same path as uploadEpochs, but the network step is built in and passes syncType.
     * values must not be null; callback may be null.
     */
    public final void uploadDailyValues(
            final List<DailyValue> values,
            final UploadClient.SyncType syncType,
            final Function1<? super GarlerexResponse<Boolean>, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(values, "values");

        if (isNotReady()) {
            refreshClient();
        }

        try {
            // Never taken; keeps the checked catch below valid.
            if (false) {
                throw (AccessTokenException) null;
            }
            // Tag handed to DetectionRecorder on success: the simple class name followed by the
            // source name.
            final String tag = DailyValue.class.getSimpleName() + source.getSourceName();

            // Values already known to the cache are skipped.
            final List<DailyValue> filtered = new ArrayList<>();
            // For example, 4 values with 1 already cached leave 3 to upload, and the log reports
            // "1 duplicates removed. remaining 3 will be uploaded."
            for (DailyValue dailyValue : values) {
                boolean isNew = DailyValueCache.instance.getDailyValue(dailyValue) == null;
                if (isNew) filtered.add(dailyValue);
            }
            if (filtered.size() < values.size()) {
                Logger.info(
                        LoggingExtensionsKt.simpleNameOf(this),
                        (values.size() - filtered.size()) + " duplicates removed. remaining " + filtered.size() + " will be uploaded.",
                        null,
                        4, null
                );
            }

            if (filtered.isEmpty()) {
                if (callback != null) {
                    callback.invoke(new GarlerexResponse<>(Boolean.FALSE, null, 2, null));
                }
            } else {
                // Unlike the epoch step, this never returns null. A missing client or a null
                // response from uploadDaily becomes a FALSE response, so the handler's non-null
                // check holds.
                final class DailyUploadCall extends Lambda implements Function0 {

                    public DailyUploadCall() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        UploadClient uploadClient = DataUploader.getClient(DataUploader.this);
                        GarlerexResponse<Boolean> response;
                        if (uploadClient != null) {
                            response = uploadClient.uploadDaily(filtered, syncType);
                            if (response != null) {
                                return response;
                            }
                        }
                        response = new GarlerexResponse<>(Boolean.FALSE, null, 2, null);
                        return response;
                    }
                }
                // Same steps as the epoch handler: on success, record, cache and log; on failure,
                // evict and warn; then call the callback. The warning here is prefixed with the
                // source name.
                final class DailyUploadHandler extends Lambda implements Function1 {

                    public DailyUploadHandler() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(final Object result) {
                        GarlerexResponse<Boolean> response = (GarlerexResponse<Boolean>) result;
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.isSuccess()) {
                            String currentAccessToken = DataUploader.getAccessToken(DataUploader.this);
                            DetectionRecorder.instance.record(currentAccessToken == null ? "" : currentAccessToken, new Date(), tag);
                            // Caching only on success means equal values are skipped next time.
                            // The failure branch evicts them so a retry resends them.
                            for (DailyValue dailyValue : filtered) {
                                DailyValueCache.instance.putDailyValue(dailyValue);
                            }
                            Logger.info(LoggingExtensionsKt.simpleNameOf(DataUploader.this), "uploadDaily successful," + filtered.size() + " daily values uploaded.", null, 4, null);
                        } else {
                            for (DailyValue dailyValue : filtered) {
                                DailyValueCache.instance.removeDailyValue(dailyValue);
                            }
                            String logTag = LoggingExtensionsKt.simpleNameOf(DataUploader.this);
                            List<Integer> valueTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                            for (DailyValue dailyValue : filtered) {
                                valueTypes.add(Integer.valueOf(dailyValue.getTypeId()));
                            }
                            // Logs the type ids of every value in the failed batch, e.g. [3, 3,
                            // 7]. Duplicates are kept because the list is not deduplicated.
                            Logger.warn(logTag, DataUploader.this.getSource().getSourceName() + "::uploadDaily failed on value types " + valueTypes, null, 4, null);
                        }

                        if (callback != null) {
                            callback.invoke(response);
                        }

                        return Unit.INSTANCE;
                    }
                }
                MainDispatcher.execute(new DailyUploadCall(), new DailyUploadHandler());
            }
        } catch (AccessTokenException e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), e.getMessage(), e);

            if (callback != null) {
                callback.invoke(new GarlerexResponse<>(Boolean.FALSE, null, 2, null));
            }
        }
    }

    /**
     * Runs directly on the caller's thread, not through MainDispatcher. It returns false when no
     * client could be built.
     */
    public final boolean applyDeviceConfiguration(SourceDeviceConfiguration sourceDeviceConfiguration) {
        Intrinsics.checkNotNullParameter(sourceDeviceConfiguration, "sourceDeviceConfiguration");
        if (isNotReady()) {
            refreshClient();
        }

        UploadClient uploadClient = this.client;
        return uploadClient != null ? uploadClient.updateDeviceInformation(sourceDeviceConfiguration) : false;
    }

    /**
     * Wraps uploadEpochs with a step that sends the already filtered list through the client,
     * using syncType.
     */
    public final void uploadFilteredEpochs(
            List<Measurement> values,
            final UploadClient.SyncType syncType,
            final Function1<? super GarlerexResponse<Boolean>, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(values, "values");

        final class UploadEpochsStep extends Lambda implements Function1 {

            public UploadEpochsStep() {
                super(1);
            }

            @Override
            public final Object invoke(Object input) {
                List<Measurement> filteredEpochValues = (List) input;
                Intrinsics.checkNotNullParameter(filteredEpochValues, "filteredEpochValues");
                UploadClient uploadClient = DataUploader.getClient(DataUploader.this);
                // The client is read when the step runs. With no client the step returns null
                // instead of a response.
                return uploadClient != null ? uploadClient.uploadEpochs(filteredEpochValues, syncType) : null;
            }
        }

        // Filtering, dispatch and cache updates all happen inside uploadEpochs; this step supplies
        // only the network send.
        this.uploadEpochs(values, callback, new UploadEpochsStep());
    }
}
