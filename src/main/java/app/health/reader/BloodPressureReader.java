/*
 * Reads blood pressure records in the range dayBounds gives for the stored date, turning each into
 * three Measurement values: heart rate from pulse, then systolic, then diastolic. buildReadRequest
 * picks the time field the range filters on, and readSamples sends the request, blocks on the
 * result and walks its records.
 */
package app.health.reader;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;

import app.measurement.Measurement;
import request.RequestType;
import shealth2.LogMessageBuilder;

import healthdata.HealthData;
import healthdata.HealthDataResolver;
import healthdata.HealthDataStore;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BloodPressureReader extends BaseReader {

    /**
     * Passed unchanged as the first argument of every Measurement this reader creates.
     */
    public final String accessToken;
    public final HealthDataStore healthDataStore;
    /**
     * Held by reference and read only through dayBounds when a request is built.
     */
    public final Date date;

    public BloodPressureReader(String accessToken, HealthDataStore healthDataStore, Date date) {
        super();

        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Covers the day bounds that dayBounds(date) returns for the stored date. The type only
     * selects which time field filters the range, and any other type throws NoWhenBranchMatchedException.
     */
    public HealthDataResolver.ReadRequest buildReadRequest(RequestType type) {

        Pair<Long, Long> range = dayBounds(date);
        long start = range.getFirst().longValue();
        long end = range.getSecond().longValue();
        String timeField;
        // A null type makes this switch throw NullPointerException before any request is built.
        switch (type) {
            case CREATE_TIME:
                timeField = "create_time";
                break;
            case START_TIME:
                timeField = "start_time";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        Logger.info(LoggingExtensionsKt.simpleNameOf(this), "readRequest::start: " + start + " end: " + end + " type: " + timeField, null, 4, null);
        // readSamples reads start_time, pulse, systolic and diastolic from these properties; the
        // range filters on the chosen time field, with time_offset named as the offset field.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.blood_pressure")
                .setProperties(new String[]{"systolic",
                        "diastolic",
                        "pulse",
                        "start_time",
                        "time_offset",
                        "pkg_name",
                        "live_data",
                        "deviceuuid"
                })
                .setLocalTimeRange(timeField, "time_offset", start, end)
                .build();
        return request;
    }

    public List<Measurement> readSamples(RequestType type) {

        List<Measurement> samples = new ArrayList<>();
        // Built before the try, so an unsupported type escapes to the caller instead of being
        // logged.
        HealthDataResolver.ReadRequest readRequest = buildReadRequest(type);
        HealthDataResolver healthDataClient = new HealthDataResolver(healthDataStore, null);
        try {
            // await blocks until the read finishes; if it fails, readResult is never assigned and
            // the outer catch logs it, leaving the list empty.
            HealthDataResolver.ReadResult readResult = (HealthDataResolver.ReadResult) healthDataClient.read(readRequest).await();
            try {
                Iterator<HealthData> iterator = readResult.iterator();
                while (iterator.hasNext()) {
                    HealthData record = iterator.next();
                    // start_time is taken as epoch milliseconds, and every sample from this record
                    // ends one minute after it.
                    Date startDate = new Date(record.getLong("start_time"));
                    Date endDate = Date_ExtensionsKt.addOneMinute(startDate);
                    // Pulse is read through getLong, while systolic and diastolic are read
                    // through getDouble and rounded by MathKt.roundToLong.
                    long pulseValue = record.getLong("pulse");
                    // Computed once and shared by the three measurements of this record.
                    Details details = toDetails(record);
                    Measurement.Factory factory = Measurement.FACTORY;
                    String str = accessToken;
                    Source source = Source.SAMSUNG;
                    Epoch.DataTypes dataTypes = Epoch.Companion;
                    // Three entries per record in fixed order; for example pulse 72, systolic
                    // 120.4 and diastolic 79.5 give 72, 120 and 80.
                    samples.add(factory.create(
                            str,
                            startDate,
                            endDate,
                            source,
                            dataTypes.getHeartRate(),
                            Long.valueOf(pulseValue),
                            details));
                    // roundToLong rounds ties toward positive infinity and throws
                    // IllegalArgumentException on NaN, which the inner catch then handles.
                    long systolicValue = MathKt.roundToLong(record.getDouble("systolic"));
                    samples.add(factory.create(
                            accessToken,
                            startDate,
                            endDate,
                            source,
                            dataTypes.getSystolic(),
                            Long.valueOf(systolicValue),
                            details));
                    long diastolicValue = MathKt.roundToLong(record.getDouble("diastolic"));
                    samples.add(factory.create(
                            accessToken,
                            startDate,
                            endDate,
                            source,
                            dataTypes.getDiastolic(),
                            Long.valueOf(diastolicValue),
                            details));
                }
            } catch (Exception e) {
                // Stops the walk; samples added so far stay, so a record that failed partway may
                // leave only its heart-rate entry.
                Logger.error(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + e.getMessage(), e);
            } finally {
                // Runs whether or not the walk failed; an exception from close goes to the outer
                // catch.
                readResult.close();
            }
        } catch (Exception e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), LogMessageBuilder.of("readRequest::request failed::").append(e.getMessage()).toString(), e);
        }

        // Never null; empty when the read failed, partial when iteration stopped early.
        return samples;
    }
}
