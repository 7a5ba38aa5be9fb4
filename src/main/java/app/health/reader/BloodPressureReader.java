package app.health.reader;

import com.garlerex.connector.sdk.extension.Date_ExtensionsKt;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;

import app.measurement.Measurement;
import app.request.RequestType;
import shealth2.LogMessageBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class BloodPressureReader extends BaseReader2 {

    public final String accessToken;
    public final xb.f_2 healthDataStore;
    public final Date date;

    public BloodPressureReader(String accessToken, xb.f_2 healthDataStore, Date date) {
        super();

        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Covers the day bounds that dayBounds(date) returns for the stored date. The type only
     * selects which time field filters the range, and any other type throws je.k_2.
     */
    public xb.d_2.d_3 buildReadRequest(RequestType type) {

        je.l_2<Long, Long> range = dayBounds(date);
        long start = range.c().longValue();
        long end = range.d().longValue();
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
        // Pulse, systolic and diastolic are all requested, because each record yields three
        // measurements below.
        xb.d_2.d_3 request = new xb.d_2.d_3.a_2()
                .b("com.samsung.health.blood_pressure")
                .e(new String[]{"systolic",
                        "diastolic",
                        "pulse",
                        "start_time",
                        "time_offset",
                        "deviceuuid"
                })
                .d(timeField, "time_offset", start, end)
                .a();
        return request;
    }

    /**
     * Failures are logged rather than thrown. A failed request returns an empty list, and a
     * failure mid-iteration keeps everything added before it, possibly only part of one record's
     * three measurements.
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
                    // All three measurements of a record share this one-minute span and the same
                    // details object.
                    Date startDate = new Date(record.h("start_time"));
                    Date endDate = Date_ExtensionsKt.addOneMinute(startDate);
                    // Pulse is read through h as a long, while systolic and diastolic are read
                    // through d and converted by ye.a_2.d.
                    long pulseValue = record.h("pulse");
                    Details details = toDetails(record);
                    Measurement.Factory factory = Measurement.FACTORY;
                    String str = accessToken;
                    Source source = Source.SAMSUNG;
                    Epoch.DataTypes dataTypes = Epoch.Companion;
                    // The order is pulse, systolic, diastolic. Each record adds exactly three
                    // entries in that order.
                    samples.add(factory.create(
                            str,
                            startDate,
                            endDate,
                            source,
                            dataTypes.getDataType3000(),
                            Long.valueOf(pulseValue),
                            details));
                    long systolicValue = ye.a_2.d(record.d("systolic"));
                    samples.add(factory.create(
                            accessToken,
                            startDate,
                            endDate,
                            source,
                            dataTypes.getDataType3301(),
                            Long.valueOf(systolicValue),
                            details));
                    long diastolicValue = ye.a_2.d(record.d("diastolic"));
                    samples.add(factory.create(
                            accessToken,
                            startDate,
                            endDate,
                            source,
                            dataTypes.getDataType3300(),
                            Long.valueOf(diastolicValue),
                            details));
                }
            } catch (Exception e) {
                Logger.d(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + e.getMessage(), e);
            } finally {
                // Closed whether iteration finished or failed. The outer catch covers only request
                // or await failures.
                readResult.close();
            }
        } catch (Exception e2) {
            Logger.n(LoggingExtensionsKt.simpleNameOf(this), LogMessageBuilder.create("readRequest::request failed::").append(e2.getMessage()).toString(), e2);
        }

        return samples;
    }
}
