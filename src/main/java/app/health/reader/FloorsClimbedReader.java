/*
 * Reads one day's floors-climbed entries from the health data store and turns each row into a
 * Measurement. readSamples gets its request from buildReadRequest, which takes the range from the
 * inherited dayBounds for the stored date and filters on either the creation or the start
 * timestamp. Each row becomes a Measurement with the access token, the row's own start and end
 * times, the floor count as a Long and the Details from toDetails. Failures are logged, not
 * thrown, so callers always get a list, possibly empty or partly filled.
 */
package app.health.reader;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import healthdata.HealthDataResolver;
import healthdata.HealthDataStore;
import healthdata.HealthData;
import app.measurement.Measurement;
import request.RequestType;
import shealth2.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Class for reading Floors Climbed entries from SHealth
 */
public final class FloorsClimbedReader extends BaseReader {

    /**
     * Passed into every Measurement this reader creates; the store query itself does not use it.
     */
    public final String accessToken;
    /**
     * Handed to a new HealthDataResolver on each readSamples call rather than to a shared
     * resolver.
     */
    public final HealthDataStore healthDataStore;
    /**
     * Day to read; buildReadRequest recomputes its bounds from it every time it runs.
     */
    public final Date date;

    public FloorsClimbedReader(String accessToken, HealthDataStore healthDataStore, Date date) {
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
        // The first value of the pair is the range start and the second the range end, both in
        // milliseconds as passed to setLocalTimeRange.
        Pair<Long, Long> dateRange = dayBounds(date);
        long startTime = dateRange.getFirst().longValue();
        long endTime = dateRange.getSecond().longValue();

        String timeType;
        // Chooses the timestamp column the range filters on; any RequestType besides these two
        // throws NoWhenBranchMatchedException before anything is logged or built.
        switch (type) {
            case CREATE_TIME:
                timeType = "create_time";
                break;
            case START_TIME:
                timeType = "start_time";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Logger.info(LoggingExtensionsKt.simpleNameOf(this),
                ("readRequest::start: " + startTime + " end: " + endTime + " type: " + timeType),
                null, 4, null);

        // Every column read back in readSamples (floor, start_time, end_time) must be listed here;
        // time_offset is also named in setLocalTimeRange as the per-row offset column.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.floors_climbed")
                .setProperties(new String[]{
                        "floor",
                        "start_time",
                        "time_offset",
                        "end_time",
                        "pkg_name",
                        "live_data",
                        "deviceuuid"
                })
                .setLocalTimeRange(timeType, "time_offset", startTime, endTime)
                .build();
        return request;
    }

    /**
     * Reads floor entries from SHealth
     *
     * @param type request type
     * @return measurements
     */
    public List<Measurement> readSamples(RequestType type) {
        List<Measurement> measurements = new ArrayList<>();
        HealthDataResolver.ReadRequest request = buildReadRequest(type);

        HealthDataResolver healthDataClient = new HealthDataResolver(healthDataStore, null);
        try {
            // await blocks until the store answers; if read or await throws, result is never
            // assigned, so only the outer catch runs and nothing needs closing.
            HealthDataResolver.ReadResult result = healthDataClient.read(request).await();
            try {
                Iterator<HealthData> it = result.iterator();
                // One Measurement per row with no filtering, so a row whose start_time is 0 yields
                // a start at the epoch.
                while (it.hasNext()) {
                    HealthData data = it.next();
                    Date start = new Date(data.getLong("start_time"));
                    Date end = new Date(data.getLong("end_time"));
                    long floors = data.getLong("floor");
                    Measurement measurement = Measurement.FACTORY.create(
                            accessToken,
                            start,
                            end,
                            Source.SAMSUNG,
                            Epoch.Companion.getFloorsClimbed(),
                            Long.valueOf(floors),
                            toDetails(data));
                    measurements.add(measurement);
                }
            } catch (Exception e) {
                // Measurements converted before the failing row stay in the list and are still
                // returned.
                Logger.error(LoggingExtensionsKt.simpleNameOf(this), ("read::result failed::" + e.getMessage()), e);
            } finally {
                // Runs whether the loop finishes or throws, so the result is always released once
                // it was obtained.
                result.close();
            }
        } catch (Exception e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this),
                    LogMessageBuilder.of("readRequest::request failed::").append(e.getMessage()).toString(),
                    e);
        }

        // Empty when the day has no rows or the request itself failed.
        return measurements;
    }
}
