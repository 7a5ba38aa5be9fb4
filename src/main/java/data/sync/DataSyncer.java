/*
 * Keeps the server in step with local data. Daily values and epoch measurements are filtered and
 * handed to the DataUploader, and on a successful response the upload time is stored in
 * CachedPreferences. Those times are keyed by period, or by data type plus query, and getLastSync
 * and getLastTimestamp read them back; reset clears them. Upload outcomes come back through
 * UploadDailyCallback and UploadEpochCallback, which write the timestamp before passing the
 * response to the caller's callback. Registering the source can go through RetryCallback, which
 * repeats a failed request once.
 */
package data.sync;

import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.GarlerexResponse;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.source.SourceDeviceConfiguration;
import datatypes.DataType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.measurement.Measurement;
import app.measurement.ValueType;
import shealth2.LogMessageBuilder;
import shealth2.SHealthConnector;
import app.garlerex.upload.DataUploader;
import app.garlerex.upload.UploadClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DataSyncer {

  /**
   * Every network request goes through this uploader, and RetryCallback reaches it through
   * getUploader.
   */
  public final DataUploader uploader;

  /**
   * ValueFilter has no fields, so one static instance serves every syncer.
   */
  public static final ValueFilter filter = new ValueFilter();

  public DataSyncer(DataUploader uploader) {
    Intrinsics.checkNotNullParameter(uploader, "uploader");
    this.uploader = uploader;
  }

  /**
   * Static accessor that lets RetryCallback, which lives in another class, reach the uploader so
   * it can repeat the request.
   */
  public static final DataUploader getUploader(DataSyncer syncer) {
    return syncer.uploader;
  }

  /**
   * If the first connect request fails, RetryCallback runs postDataSource once more. The caller's
   * callback gets only the final response.
   */
  public final void postDataSourceWithRetry(Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
    this.uploader.postDataSource(new RetryCallback(callback, this));
  }

  /**
   * Removal request, with no retry.
   */
  public final void deleteDataSource(Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
    this.uploader.deleteDataSource(callback);
  }

  /**
   * Reads the key LAST_SYNC_ followed by the period's string form. When nothing is stored, it
   * returns the start of the current day instead of null.
   */
  public final Date getLastSync(SHealthConnector.SyncPeriod suffix) {
    Intrinsics.checkNotNullParameter(suffix, "suffix");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("LAST_SYNC_");
    stringBuilder.append(suffix);
    return CachedPreferences.INSTANCE
        .getPreference(stringBuilder.toString(), Date_ExtensionsKt.startOfDay(new Date()));
  }

  /**
   * The key joins the type's name, _timestamp_ and the query's value, so a type named X under READ
   * gives X_timestamp_read. The time is stored as epoch milliseconds, and the -1 default marks a
   * key that was never written, which is returned as null.
   */
  public final Date getLastTimestamp(DataType dataType, SyncQuery query) {
    Intrinsics.checkNotNullParameter(dataType, "dataType");
    Intrinsics.checkNotNullParameter(query, "query");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(dataType.name());
    stringBuilder.append("_timestamp_");
    stringBuilder.append(query.getValue());
    String key = stringBuilder.toString();
    long time = ((Number) CachedPreferences.INSTANCE.getPreference(key, (long) -1)).longValue();
    return (time != -1L) ? new Date(time) : null;
  }

  /**
   * Writes under the same LAST_SYNC_ key that getLastSync reads, so both methods must build it the
   * same way.
   */
  public final void setLastSync(SHealthConnector.SyncPeriod suffix, Date date) {
    Intrinsics.checkNotNullParameter(suffix, "suffix");
    Intrinsics.checkNotNullParameter(date, "date");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("LAST_SYNC_");
    stringBuilder.append(suffix);
    CachedPreferences.INSTANCE.putPreference(stringBuilder.toString(), date);
  }

  /**
   * Counterpart of getLastTimestamp: it stores getTime() milliseconds under an identically built
   * key, so the two key layouts must stay in step or stored times are no longer found.
   */
  public final void setLastTimestamp(
      Date lastUpload, DataType dataType, SyncQuery query) {
    Intrinsics.checkNotNullParameter(lastUpload, "lastUpload");
    Intrinsics.checkNotNullParameter(dataType, "dataType");
    Intrinsics.checkNotNullParameter(query, "query");
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(dataType.name());
    stringBuilder.append("_timestamp_");
    stringBuilder.append(query.getValue());
    String key = stringBuilder.toString();
    CachedPreferences.INSTANCE.putPreference(key, lastUpload.getTime());
  }

  /**
   * Forgets the last sync of each period and the last upload of each given type under both
   * queries, so that the next sync starts over. SHealthManager passes every type.
   */
  public final void reset(List<DataType> dataTypes) {
    Intrinsics.checkNotNullParameter(dataTypes, "dataTypes");
    // The keys are built exactly as in the getters and setters, so each removal hits the stored
    // entry. Afterwards getLastSync falls back to the start of today and getLastTimestamp returns
    // null.
    for (SHealthConnector.SyncPeriod period : SHealthConnector.SyncPeriod.values()) {
      CachedPreferences.INSTANCE.removePreference("LAST_SYNC_" + period);
    }
    for (DataType dataType : dataTypes) {
      for (SyncQuery query : SyncQuery.values()) {
        CachedPreferences.INSTANCE.removePreference(dataType.name() + "_timestamp_" + query.getValue());
      }
    }
  }

  /**
   * Filters the daily values and uploads whatever survives. Empty input, or a list that filters
   * down to nothing, makes no request and never invokes callback, so callers must not wait on it
   * in those cases. callback is not null-checked here.
   */
  public final void uploadDaily(
      DataType dataType,
      List<DailyValue> daily,
      SyncQuery query,
      UploadClient.SyncType syncSource,
      Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
    Intrinsics.checkNotNullParameter(dataType, "dataType");
    Intrinsics.checkNotNullParameter(daily, "daily");
    Intrinsics.checkNotNullParameter(query, "query");
    Intrinsics.checkNotNullParameter(syncSource, "syncSource");
    if (!daily.isEmpty()) {
      // Example: a DOUBLE entry of 0.0 and a LONG entry of 12 give a one-element list holding only
      // the LONG entry.
      List<DailyValue> result = filter.filterDaily(daily);
      Logger.info(
          LoggingExtensionsKt.simpleNameOf(this),
          LogMessageBuilder.of("runDataFetching::uploadDaily::").append(result.size()).toString(),
          null,
          4,
          null);
      if (!result.isEmpty()) {
        // Captures dataType and query so that a success stores its time under the key
        // getLastTimestamp(dataType, query) reads.
        UploadDailyCallback uploadCallback = new UploadDailyCallback(dataType, query, callback);
        this.uploader.uploadDailyValues(result, syncSource, uploadCallback);
      }
    }
  }

  /**
   * Pure delegation: the returned flag is whatever the uploader reports.
   */
  public final boolean applyDeviceConfiguration(SourceDeviceConfiguration config) {
    Intrinsics.checkNotNullParameter(config, "config");
    return this.uploader.applyDeviceConfiguration(config);
  }

  /**
   * Same flow as uploadDaily but without a query. Epoch uploads always record their time under
   * READ, so getLastTimestamp with AGGREGATE never reflects them. Empty or fully filtered input
   * makes no request and skips callback.
   */
  public final void uploadEpoch(
      DataType dataType,
      List<Measurement> epoch,
      UploadClient.SyncType syncSource,
      Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
    Intrinsics.checkNotNullParameter(dataType, "dataType");
    Intrinsics.checkNotNullParameter(epoch, "epoch");
    Intrinsics.checkNotNullParameter(syncSource, "syncSource");
    if (!epoch.isEmpty()) {
      List<Measurement> result = filter.filterEpochs(epoch);
      Logger.info(
          LoggingExtensionsKt.simpleNameOf(this),
          LogMessageBuilder.of("runDataFetching::uploadEpoch::").append(result.size()).toString(),
          null,
          4,
          null);
      if (!result.isEmpty()) {
        UploadEpochCallback uploadCallback = new UploadEpochCallback(dataType, callback);
        this.uploader.uploadFilteredEpochs(result, syncSource, uploadCallback);
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //
  //  C L A S S E S
  //
  //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // Logs the daily upload outcome, stores the upload time on success and forwards the response.
  final class UploadDailyCallback extends Lambda implements Function1 {
    private final DataType dataType;
    private final SyncQuery query;
    private final Function1<? super GarlerexResponse<Boolean>, Unit> callback;

    UploadDailyCallback(
        DataType dataType,
        SyncQuery query,
        Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
      super(1);
      this.dataType = dataType;
      this.query = query;
      this.callback = callback;
    }

    /**
     * Runs with the uploader's response; the cast assumes a GarlerexResponse argument and throws
     * ClassCastException for anything else.
     */
    @Override
    public final Object invoke(Object o) {
      GarlerexResponse response = (GarlerexResponse) o;
      Intrinsics.checkNotNullParameter(response, "response");
      if (response.isSuccess()) {
        Logger.info(
            LoggingExtensionsKt.simpleNameOf(DataSyncer.this),
            LogMessageBuilder.of("runDataFetching::uploadDaily::")
                .append(dataType.name())
                .append(" - success")
                .toString(),
            null,
            4,
            null);
        // The stored time is when the response arrives, not the time of the newest value. It is
        // written before the caller's callback runs, so that callback already sees the new
        // timestamp.
        DataSyncer.this.setLastTimestamp(new Date(), dataType, query);
      } else {
        Logger.info(
            LoggingExtensionsKt.simpleNameOf(DataSyncer.this),
            LogMessageBuilder.of("runDataFetching::uploadDaily::")
                .append(dataType.name())
                .append(" - failure")
                .toString(),
            null,
            4,
            null);
      }
      // Forwarded on success and failure alike; a null callback just skips forwarding.
      Function1 target = callback;
      if (target != null) {
        target.invoke(response);
      }
      return Unit.INSTANCE;
    }
  }

  // Logs the epoch upload outcome, stores the upload time under READ on success and forwards the response.
  final class UploadEpochCallback extends Lambda implements Function1 {
    private final DataType dataType;
    private final Function1<? super GarlerexResponse<Boolean>, Unit> callback;

    UploadEpochCallback(
        DataType dataType, Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
      super(1);
      this.dataType = dataType;
      this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
      GarlerexResponse response = (GarlerexResponse) o;
      Intrinsics.checkNotNullParameter(response, "response");
      if (response.isSuccess()) {
        Logger.info(
            LoggingExtensionsKt.simpleNameOf(DataSyncer.this),
            LogMessageBuilder.of("runDataFetching::uploadEpoch::")
                .append(dataType.name())
                .append(" - success")
                .toString(),
            null,
            4,
            null);
        // READ is fixed here, whichever query produced the data.
        DataSyncer.this.setLastTimestamp(new Date(), dataType, SyncQuery.READ);
      } else {
        Logger.info(
            LoggingExtensionsKt.simpleNameOf(DataSyncer.this),
            LogMessageBuilder.of("runDataFetching::uploadEpoch::")
                .append(dataType.name())
                .append(" - failure")
                .toString(),
            null,
            4,
            null);
      }
      // As in the daily callback, the response is forwarded after any timestamp write, whether or
      // not the upload succeeded.
      Function1 target = callback;
      if (target != null) {
        target.invoke(response);
      }
      return Unit.INSTANCE;
    }
  }

  // Drops numeric entries whose value is missing or not positive; other types are kept.
  public static final class ValueFilter {
    /**
     * Builds a new list in input order and leaves the input unchanged. Example: a DOUBLE 2.5, a
     * DOUBLE null, a LONG -3 and an entry of a third type id give a list holding only the first
     * and last.
     */
    public final List<DailyValue> filterDaily(List<DailyValue> daily) {
      Intrinsics.checkNotNullParameter(daily, "daily");
      List<DailyValue> result = new ArrayList<>();
      for (DailyValue value : daily) {
        int typeId = value.getTypeId();
        boolean keep;
        if (typeId == ValueType.DOUBLE.getId()) {
          keep = value.getDoubleValue() != null
                 && value.getDoubleValue() > 0.0;
        } else if (typeId == ValueType.LONG.getId()) {
          keep = value.getLongValue() != null && value.getLongValue() > 0L;
        } else {
          keep = true;
        }
        if (keep) {
          result.add(value);
        }
      }

      return result;
    }

    /**
     * Applies the same rule to Measurement, so daily and epoch uploads drop the same kinds of
     * entries; a change to one method should be mirrored in the other.
     */
    public final List<Measurement> filterEpochs(List<Measurement> epoch) {
      Intrinsics.checkNotNullParameter(epoch, "epoch");
      List<Measurement> result = new ArrayList<>();
      for (Measurement measurement : epoch) {
        int typeId = measurement.getTypeId();
        boolean keep;
        if (typeId == ValueType.DOUBLE.getId()) {
          keep = measurement.getDoubleValue() != null
                 && measurement
                        .getDoubleValue() > 0.0;
        } else if (typeId == ValueType.LONG.getId()) {
          keep = measurement.getLongValue() != null && measurement
                                                           .getLongValue() > 0L;
        } else {
          keep = true;
        }
        if (keep) {
          result.add(measurement);
        }
      }

      return result;
    }
  }

  /**
   * Each constant carries a fixed numeric code, read through getCode.
   */
  public enum ErrorCode {
    ACCESS_TOKEN_INVALID(60001),
    SYNC_START_AFTER_NOW(60010),
    SYNC_END_AFTER_NOW(60011),
    SYNC_END_BEFORE_START(60012);

    public final int code;

    private ErrorCode(int e) {
      this.code = e;
    }

    public final int getCode() {
      return this.code;
    }
  }

  /**
   * value is part of every timestamp key, so renaming it leaves the stored timestamps for that
   * query unreachable.
   */
  public enum SyncQuery {
    AGGREGATE("aggregate"),
    READ("read");

    public final String value;

    private SyncQuery(String v) {
      this.value = v;
    }

    public final String getValue() {
      return this.value;
    }
  }
}
