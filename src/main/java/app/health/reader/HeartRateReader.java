/*
 * Reads heart rate data for one day from the health data store in two ways: as a single daily
 * average and as individual samples. Both request builders derive the same range from the
 * inherited dayBounds for the stored date and filter on the start or creation timestamp chosen by
 * the RequestType. aggregateDailyValue runs the aggregate request and turns its first row into a
 * DailyValue, returning null when nothing usable comes back; readSamples runs the read request and
 * turns each row with a positive start into a Measurement. Both catch and log failures as warnings
 * or info without the exception object, so neither throws to its caller for store errors.
 */
package app.health.reader;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import util.DateParser;
import healthdata.HealthDataResolver;
import healthdata.HealthDataStore;
import healthdata.HealthData;
import kotlin.math.MathKt;
import app.measurement.Measurement;
import request.RequestType;
import shealth2.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Class for reading Heart Rate entries from SHealth
 */
public final class HeartRateReader extends BaseReader {
    /**
     * Holds no state; present only as a static instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Passed to every DailyValue and Measurement this reader creates.
     */
    public final String accessToken;
    /**
     * Wrapped in a new HealthDataResolver on each aggregate or read call.
     */
    public final HealthDataStore healthDataStore;
    /**
     * Day whose bounds both builders recompute from dayBounds.
     */
    public final Date date;

    /**
     * Companion
     */
    public static final class Companion {
        public Companion() {}
    }

    public HeartRateReader(String accessToken, HealthDataStore healthDataStore, Date date) {
        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Builder for aggregate request
     *
     * @param type request type
     * @return aggregate request
     */
    public HealthDataResolver.AggregateRequest buildAggregateRequest(RequestType type) {
        Pair<Long, Long> dateRange = dayBounds(date);
        long startTime = dateRange.getFirst().longValue();
        long endTime = dateRange.getSecond().longValue();
        String timeType;

        // An unhandled RequestType throws NoWhenBranchMatchedException here; the calling methods
        // build the request before their try blocks, so it reaches the caller.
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

        Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
                ("aggregateRequest::start: " + startTime + " end: " + endTime + " type: " + timeType),
                null, 4, null);

        // Averages heart_rate into a column named average, grouping rows into daily buckets by
        // start_time shifted by time_offset and labelling each bucket in day_time; the DESC sort
        // on day_time puts the latest day first, which aggregateDailyValue relies on by reading
        // only the first row.
        return new HealthDataResolver.AggregateRequest.Builder()
                .setDataType("com.samsung.health.heart_rate")
                .addFunction(
                        HealthDataResolver.AggregateRequest.AggregateFunction.AVG,
                        "heart_rate",
                        "average")
                .setTimeGroup(
                        HealthDataResolver.AggregateRequest.TimeGroupUnit.DAILY,
                        1,
                        "start_time",
                        "time_offset",
                        "day_time")
                .setLocalTimeRange(
                        timeType,
                        "time_offset",
                        startTime,
                        endTime)
                .setSort("day_time", HealthDataResolver.SortOrder.DESC)
                .build();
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
                ("readRequest::start: " + startTime + " end: " + endTime + " type: " + timeType),
                null, 4, null);

        // Requests the columns readSamples reads back (heart_rate and start_time) plus pkg_name,
        // live_data and end_time; end_time is not read later because the end is computed from the
        // start.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.heart_rate")
                .setProperties(new String[]{
                        "heart_rate",
                        "start_time",
                        "pkg_name",
                        "live_data",
                        "end_time"})
                .setLocalTimeRange(
                        timeType,
                        "time_offset",
                        startTime,
                        endTime)
                .build();
        return request;
    }

    /**
     * Aggregates daily value from SHealth
     *
     * @param type request type
     * @return daily value
     */
    public DailyValue aggregateDailyValue(RequestType type) {
        // Stays null when the result is empty, the day label fails to parse, or any step throws.
        DailyValue dailyValue = null;
        HealthDataResolver.AggregateRequest request = buildAggregateRequest(type);

        HealthDataResolver healthDataClient = new HealthDataResolver(healthDataStore, null);
        try {
            HealthDataResolver.AggregateResult result = healthDataClient.aggregate(request).await();
            try {
                Iterator<HealthData> it = result.iterator();
                // Only the first row is used; with the DESC sort that is the latest day in the
                // range, normally the only one since the range is a single day.
                if (it.hasNext()) {
                    HealthData data = it.next();
                    // roundToLong rounds half up, so an average of 72.5 becomes 73 and 72.4
                    // becomes 72; a NaN average makes roundToLong throw IllegalArgumentException,
                    // which the catch below logs, leaving the result null.
                    long average = MathKt.roundToLong(data.getDouble("average"));
                    String dayTime = data.getString("day_time");
                    // The day_time label, such as 2020-03-14, is parsed as midnight in the
                    // device's default time zone, not UTC.
                    Date day = DateParser.parse(dayTime, "yyyy-MM-dd", TimeZone.getDefault());
                    if (day != null) {
                        dailyValue = DailyValue.companion.create(
                                accessToken,
                                day,
                                Source.SAMSUNG,
                                Daily.Companion.getAverageHeartRate(),
                                average,
                                toDetails(data));
                    }
                }
            } catch (Exception e) {
                Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                        ("aggregateRequest::result failed::" + e.getMessage()),
                        null, 4, null);
            } finally {
                // Releases the aggregate result whether the conversion succeeded or threw.
                result.close();
            }
        } catch (Exception e) {
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                    LogMessageBuilder.of("aggregateRequest::request failed::").append(e.getMessage()).toString(),
                    null, 4, null);
        }

        return dailyValue;
    }

    /**
     * Reads Heart Rate entries from SHealth
     *
     * @param type request type
     * @return measurements
     */
    public List<Measurement> readSamples(RequestType type) {
        List<Measurement> measurements = new ArrayList<>();
        HealthDataResolver.ReadRequest request = buildReadRequest(type);

        HealthDataResolver healthDataClient = new HealthDataResolver(healthDataStore, null);
        try {
            HealthDataResolver.ReadResult result = healthDataClient.read(request).await();
            try {
                Iterator<HealthData> it = result.iterator();
                while (it.hasNext()) {
                    HealthData data = it.next();
                    // Rows with a start of zero or less are skipped, so the list can hold fewer
                    // entries than the result had rows.
                    long start = data.getLong("start_time");
                    if (start > 0) {
                        // The stored value is rounded to the nearest whole number, half up, before
                        // being boxed as a Long.
                        long heartRate = MathKt.roundToLong(data.getDouble("heart_rate"));
                        Date startDate = new Date(start);
                        // The end is derived from the start with addOneMinute.
                        Date endDate = Date_ExtensionsKt.addOneMinute(startDate);
                        Measurement measurement = Measurement.FACTORY.create(
                                accessToken,
                                startDate,
                                endDate,
                                Source.SAMSUNG,
                                Epoch.Companion.getHeartRate(),
                                Long.valueOf(heartRate),
                                toDetails(data));
                        measurements.add(measurement);
                    }
                }
            } catch (Exception e) {
                // Logged at info level; measurements added before the failure are still returned.
                Logger.info(LoggingExtensionsKt.simpleNameOf(this),
                        ("read::result failed::" + e.getMessage()),
                        null, 4, null);
            } finally {
                // The result is always closed once obtained, even after a mid-loop failure.
                result.close();
            }
        } catch (Exception e) {
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this),
                    LogMessageBuilder.of("readRequest::request failed::").append(e.getMessage()).toString(),
                    null, 4, null);
        }

        // Empty when no rows qualify or the request failed.
        return measurements;
    }
}
