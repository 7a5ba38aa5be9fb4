package app.health.reader;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;

import app.measurement.Measurement;
import app.request.RequestType;
import shealth2.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TemperatureReader extends BaseReader2 {

    public final String accessToken;
    public final xb.f_2 healthDataStore;
    public final Date date;

    public TemperatureReader(String accessToken, xb.f_2 healthDataStore, Date date) {
        super();

        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Covers the day bounds that dayBounds(date) returns for the stored date. The type selects
     * which time field filters the range, and any other type throws je.k_2.
     */
    public xb.d_2.d_3 buildReadRequest(RequestType type) {

        je.l_2<Long, Long> range = dayBounds(date);
        long start = range.c();
        long end = range.d();
        String timeField;
        switch (type) {
            case CREATE_TIME:
                timeField = "create_time";
                break;
            case START_TIME:
                timeField = "start_time";
                break;
            default:
                throw new je.k_2();
        }

        Logger.l(LoggingExtensionsKt.simpleNameOf(this), "readRequest::start: " + start + " end: " + end + " type: " + timeField, null, 4, null);
        // The range filter pairs the chosen time field with time_offset. Only the listed fields
        // are returned.
        xb.d_2.d_3 request = new xb.d_2.d_3.a_2()
                .b("com.samsung.health.body_temperature")
                .e(new String[]{"temperature",
                        "start_time",
                        "time_offset",
                        "deviceuuid"
                })
                .d(timeField, "time_offset", start, end)
                .a();
        return request;
    }

    /**
     * Errors are logged, not thrown. A failed request gives an empty list, and a failure while
     * iterating keeps the samples already added.
     */
    public List<Measurement> readSamples(RequestType type) {

        List<Measurement> samples = new ArrayList<>();
        xb.d_2.d_3 readRequest = buildReadRequest(type);
        xb.d_2 healthDataClient = new xb.d_2(healthDataStore, null);
        try {
            xb.d_2.e_2 readResult = (xb.d_2.e_2) healthDataClient.d(readRequest).await();
            try {
                Iterator<xb.b_2> iterator = readResult.iterator();
                while (iterator.hasNext()) {
                    xb.b_2 record = iterator.next();
                    // Each sample spans exactly one minute from start_time. The temperature is
                    // stored as a Double.
                    Date startDate = new Date(record.h("start_time"));
                    double value = record.d("temperature");
                    samples.add(Measurement.FACTORY.create(
                            accessToken,
                            startDate,
                            Date_ExtensionsKt.addOneMinute(startDate),
                            Source.SAMSUNG,
                            Epoch.Companion.getDataType5040(),
                            Double.valueOf(value),
                            toDetails(record)
                    ));
                }
            } catch (Exception e) {
                Logger.d(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + e.getMessage(), e);
            } finally {
                // Closed whether iteration finished or failed. The outer catch handles only
                // request or await failures.
                readResult.close();
            }
        } catch (Exception e2) {
            Logger.n(LoggingExtensionsKt.simpleNameOf(this), LogMessageBuilder.create("readRequest::request failed::").append(e2.getMessage()).toString(), e2);
        }

        return samples;
    }
}
