/*
 * Reads blood glucose records in the range dayBounds gives for the stored date and turns each into
 * one glucose Measurement. buildReadRequest chooses the filtering time field and the properties,
 * and readSamples runs the request, blocks on the result and maps each record, logging read
 * failures.
 */
package app.health.reader;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class GlucoseReader extends BaseReader {

    /**
     * Passed unchanged as the first argument of every Measurement created here.
     */
    public final String accessToken;
    public final HealthDataStore healthDataStore;
    public final Date date;

    public GlucoseReader(String accessToken, HealthDataStore healthDataStore, Date date) {

        super();

        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Covers the day bounds that dayBounds(date) returns for the stored date. The type only
     * selects which time field the range filters on, and any type other than CREATE_TIME or
     * START_TIME throws NoWhenBranchMatchedException.
     */
    public HealthDataResolver.ReadRequest buildReadRequest(RequestType type) {

        // Start and end reach the time range unchanged and are logged as well.
        Pair<Long, Long> range = dayBounds(date);
        long start = range.getFirst();
        long end = range.getSecond();
        String timeField;
        // A null type throws NullPointerException here, before anything is logged.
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
        // Of these properties readSamples reads only start_time and glucose itself; the range
        // filters on timeField with time_offset as the offset field.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.blood_glucose")
                .setProperties(new String[]{"glucose",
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
        // Outside the try, so an unsupported type propagates instead of being logged.
        HealthDataResolver.ReadRequest readRequest = buildReadRequest(type);
        HealthDataResolver healthDataClient = new HealthDataResolver(healthDataStore, null);
        try {

            // A failed read or await leaves readResult unassigned; the outer catch logs it and the
            // empty list is returned.
            HealthDataResolver.ReadResult readResult = (HealthDataResolver.ReadResult) healthDataClient.read(readRequest).await();
            try {
                Iterator<HealthData> iterator = readResult.iterator();
                while (iterator.hasNext()) {
                    HealthData record = iterator.next();
                    Date startDate = new Date(record.getLong("start_time"));
                    // Kept as a double and boxed without rounding, unlike the blood pressure
                    // values.
                    double value = record.getDouble("glucose");
                    // Each sample spans one minute from start_time, read as epoch milliseconds.
                    samples.add(Measurement.FACTORY.create(
                            accessToken,
                            startDate,
                            Date_ExtensionsKt.addOneMinute(startDate),
                            Source.SAMSUNG,
                            Epoch.Companion.getGlucose(),
                            Double.valueOf(value),
                            toDetails(record)
                    ));
                }
            } catch (Exception e) {

                // Ends the walk; samples already added are kept and returned.
                Logger.error(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + e.getMessage(), e);
            } finally {

                // Closes the result even after a failure; an exception from close reaches the
                // outer catch.
                readResult.close();
            }
        } catch (Exception e) {

            Logger.error(LoggingExtensionsKt.simpleNameOf(this), LogMessageBuilder.of("readRequest::request failed::").append(e.getMessage()).toString(), e);
        }
        // Never null; may be empty or hold only the records read before a failure.
        return samples;
    }
}
