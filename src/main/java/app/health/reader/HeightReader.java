/*
 * Reads the height recorded for one day from the health data store and returns it as a list of
 * DailyValues. readDailyValues gets its request from buildReadRequest, which bounds the stored
 * date with the inherited dayBounds and filters on the start or creation timestamp chosen by the
 * RequestType. Only the first row the store returns is used, so the list holds at most one entry.
 * Failures are logged as warnings and the list is returned as it stands.
 */
package app.health.reader;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.network.Source;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import healthdata.HealthDataResolver;
import healthdata.HealthDataStore;
import healthdata.HealthData;
import request.RequestType;
import shealth2.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Class for reading Height entries from SHealth
 */
public final class HeightReader extends BaseReader {

    /**
     * Copied into the DailyValue built from the row.
     */
    public final String accessToken;
    /**
     * Wrapped in a new HealthDataResolver on each readDailyValues call.
     */
    public final HealthDataStore healthDataStore;
    /**
     * Day whose bounds buildReadRequest recomputes from dayBounds on every call.
     */
    public final Date date;

    public HeightReader(String accessToken, HealthDataStore healthDataStore, Date date) {
        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Builder for read request
     *
     * @param type request type
     * @return request
     */
    public HealthDataResolver.ReadRequest buildReadRequest(RequestType type) {
        Pair<Long, Long> dateRange = dayBounds(date);
        long startTime = dateRange.getFirst().longValue();
        long endTime = dateRange.getSecond().longValue();

        String timeType;
        // Any RequestType other than these two throws NoWhenBranchMatchedException, and since
        // readDailyValues builds the request outside its try, the exception reaches the caller.
        switch (type) {
            case START_TIME:
                timeType = "start_time";
                break;
            case CREATE_TIME:
                timeType = "create_time";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Logger.info(LoggingExtensionsKt.simpleNameOf(this),
                "readRequest::start: " + startTime + " end: " + endTime + " type: " + timeType,
                null, 4, null);

        // height and start_time are the columns read back; time_offset is the per-row offset
        // setLocalTimeRange uses to compare each row's time against the range. No sort is set, so
        // the store's own order decides which row comes first.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.height")
                .setProperties(new String[]{
                        "height",
                        "start_time",
                        "time_offset",
                        "pkg_name",
                        "live_data",
                        "deviceuuid"
                })
                .setLocalTimeRange(timeType, "time_offset", startTime, endTime)
                .build();
        return request;
    }

    /**
     * Reads height entries from SHealth
     *
     * @param type request type
     * @return daily values
     */
    public List<DailyValue> readDailyValues(RequestType type) {
        List<DailyValue> dailyValues = new ArrayList<>();
        HealthDataResolver.ReadRequest request = buildReadRequest(type);

        HealthDataResolver healthDataClient = new HealthDataResolver(healthDataStore, null);
        try {
            // If read or await throws, result is never assigned and only the outer catch runs.
            HealthDataResolver.ReadResult result = healthDataClient.read(request).await();
            try {
                Iterator<HealthData> it = result.iterator();
                // An if, not a loop: later rows in the same day are ignored.
                if (it.hasNext()) {
                    HealthData data = it.next();
                    Date timeDate = new Date();
                    timeDate.setTime(data.getLong("start_time"));
                    // A start_time of 0 is treated as missing and produces no value, leaving the
                    // list empty.
                    if (timeDate.getTime() != 0L) {
                        // Read with getLong, so the value is stored as a whole number.
                        long height = data.getLong("height");
                        DailyValue dailyValue = DailyValue.companion.create(
                                accessToken,
                                timeDate,
                                Source.SAMSUNG,
                                Daily.Companion.getHeight(),
                                Long.valueOf(height),
                                toDetails(data));
                        dailyValues.add(dailyValue);
                    }
                }
            } catch (Exception e) {
                // Any entry added before the failure stays in the list returned below.
                Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                        ("aggregateRequest::result failed::" + e.getMessage()),
                        null, 4, null);
            } finally {
                // Always releases the result once obtained, whether or not conversion threw.
                result.close();
            }
        } catch (Exception e) {
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                    LogMessageBuilder.of("aggregateRequest::request failed::").append(e.getMessage()).toString(),
                    null, 4, null);
        }

        // Either empty or holding the single value from the first row.
        return dailyValues;
    }
}
