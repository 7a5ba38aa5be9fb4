/*
 * Reads sleep records from the health store for the single date held by the instance and turns
 * them into connector values. buildSleepRequest limits a sleep query to that date's bounds,
 * filters by create time or start time as requested, and sorts by start time descending.
 * readSleepDaily keeps only the first returned session and turns it into three daily values, while
 * readSleepEpochs turns each session into one epoch measurement. readSleepStageEpochs builds its
 * own query for sleep stage records and expands each stage code into several epoch measurements.
 * Each read waits synchronously for its result, closes it afterwards, and logs failures instead of
 * throwing them.
 */
package app.health.reader;

import app.measurement.Measurement;
import app.measurement.ValueKey;
import healthdata.HealthData;
import healthdata.HealthDataResolver;
import healthdata.HealthDataStore;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import shealth2.LogMessageBuilder;
import request.RequestType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A reader for sleep sessions (daily and epoch values) and sleep stages.
 */
public final class SleepReader extends BaseReader {
    public final String accessToken;
    public final HealthDataStore healthDataStore;
    /**
     * The date whose bounds, taken from dayBounds, limit every query this reader builds.
     */
    public final Date date;

    public SleepReader(String accessToken, HealthDataStore healthDataStore, Date date) {
        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
    }

    /**
     * Returns the duration, start and end of the session that starts latest within the day. It
     * returns null when there is no session or the read fails, and HealthDataReader treats null as
     * nothing for that date.
     */
    public final List<DailyValue> readSleepDaily(RequestType type) {
        HealthDataResolver.ReadRequest request = buildSleepRequest(type);
        HealthDataResolver healthDataResolver = new HealthDataResolver(this.healthDataStore, null);

        try {
            // await waits for the store's answer, so the whole read is synchronous.
            HealthDataResolver.ReadResult result = healthDataResolver.read(request).await();

            try {
                // Results are sorted by start time descending; only the first record is used.
                Iterator it = result.iterator();

                while (it.hasNext()) {
                    HealthData healthData = (HealthData) it.next();
                    Date startDate = new Date(healthData.getLong("start_time"));
                    Date endDate = new Date(healthData.getLong("end_time"));
                    Details details = toDetails(healthData);

                    // The millisecond span is divided as whole longs before the cast, so partial
                    // minutes are dropped. For example, a session from 23:10:00 to 06:40:59 spans
                    // 27059000 ms, and 27059000 / 60000 gives 450 minutes.
                    double durationMinutes = (double) ((endDate.getTime() - startDate.getTime()) / TimeUnit.MINUTES.toMillis(1L));

                    DailyValue[] dailyValues = new DailyValue[3];

                    DailyValue.Companion companion = DailyValue.companion;
                    String accessToken = this.accessToken;
                    Source source = Source.SAMSUNG;
                    Daily.DailyFieldTypes dailyFieldTypes = Daily.Companion;

                    // All three values are dated by the session end, so a session crossing
                    // midnight is dated on the day it ends. The duration is stored as whole
                    // minutes, and the other two values carry the dates themselves.
                    dailyValues[0] = companion.create(accessToken, endDate, source, dailyFieldTypes.getSleepDuration(), (long) durationMinutes, details);
                    dailyValues[1] = companion.create(this.accessToken, endDate, source, dailyFieldTypes.getSleepStart(), startDate, details);
                    dailyValues[2] = companion.create(this.accessToken, endDate, source, dailyFieldTypes.getSleepEnd(), endDate, details);

                    // Returning from inside the loop ends the read after the first record; the
                    // finally block still closes the result.
                    return CollectionsKt.listOf(dailyValues);
                }
            } catch (Exception exception) {
                String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
                // A failure while reading records is logged here, and the method then falls
                // through to return null.
                Logger.error(simpleNameOf, "read::result failed::" + exception.getMessage(), exception);

            } finally {
                // Closing happens whether the loop returned, finished or failed; an exception from
                // close itself lands in the outer catch.
                result.close();
            }
        } catch (Exception exception) {

            String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
            StringBuilder sb = LogMessageBuilder.of("readRequest::request failed::")
                    .append(exception.getMessage())
                    ;

            Logger.error(simpleNameOf, sb.toString(), exception);
        }
        return null;
    }

    /**
     * Queries the sleep data type for records whose create_time or start_time, chosen by the
     * request type, falls within the day's bounds, using the time_offset column for local time.
     * Any request type other than CREATE_TIME or START_TIME throws NoWhenBranchMatchedException
     * before anything is built.
     */
    public HealthDataResolver.ReadRequest buildSleepRequest(RequestType type) {
        String timeProperty;
        Pair<Long, Long> dayBounds = dayBounds(this.date);
        long start = dayBounds.getFirst().longValue();
        long end = dayBounds.getSecond().longValue();
        switch (type) {
            case CREATE_TIME:
                timeProperty = "create_time";
                break;
            case START_TIME:
                timeProperty = "start_time";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        HealthDataResolver.ReadRequest.Builder builder = new HealthDataResolver.ReadRequest.Builder();

        Logger.info(LoggingExtensionsKt.simpleNameOf(this), "readRequest::start: " + start + " end: " + end + " type: " + timeProperty, null, 4, null);

        builder.setDataType("com.samsung.health.sleep");
        builder.setProperties(new String[]{"start_time", "end_time", "pkg_name", "live_data"});
        builder.setLocalTimeRange(timeProperty, "time_offset", start, end);

        // The descending start order is what makes the first record in readSleepDaily the session
        // that starts latest.
        HealthDataResolver.ReadRequest request = builder.setSort("start_time", HealthDataResolver.SortOrder.DESC).build();
        return request;
    }

    /**
     * Turns every session of the day into one measurement spanning its start and end, keyed by the
     * 2001 data type with value TRUE. If iteration fails partway, the sessions added so far are
     * still returned; a failed request returns an empty list, never null.
     */
    public List<Measurement> readSleepEpochs(RequestType type) {
        List<Measurement> epochValues = new ArrayList<>();

        HealthDataResolver.ReadRequest request = buildSleepRequest(type);
        HealthDataResolver healthDataResolver = new HealthDataResolver(this.healthDataStore, null);

        try {
            HealthDataResolver.ReadResult result = healthDataResolver.read(request).await();
            try {
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    HealthData healthData = (HealthData) it.next();
                    Date startDate = new Date(healthData.getLong("start_time"));
                    Date endDate = new Date(healthData.getLong("end_time"));
                    epochValues.add(Measurement.FACTORY.create(this.accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getDataType2001(), Boolean.TRUE, toDetails(healthData)));
                }
            } catch (Exception exception) {
                Logger.error(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + exception.getMessage(), exception);
            } finally {
                result.close();
            }
        } catch (Exception exception) {
            String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
            StringBuilder sb = LogMessageBuilder.of("readRequest::request failed::")
                    .append(exception.getMessage());
            Logger.error(simpleNameOf, sb.toString(), exception);
        }
        return epochValues;
    }

    /**
     * Repeats the day-bound and time-property logic of buildSleepRequest but queries sleep stage
     * records and also requests their stage code. Like readSleepEpochs, it returns a partial or
     * empty list on failure instead of null.
     */
    public final List<Measurement> readSleepStageEpochs(RequestType type) {
        List<Measurement> epochValues = new ArrayList<>();
        Pair<Long, Long> dayBounds = dayBounds(this.date);
        long start = dayBounds.getFirst().longValue();
        long end = dayBounds.getSecond().longValue();
        // The empty starting value is never used, because each case below either sets the property
        // or throws.
        String timeProperty = "";
        switch (type) {
            case CREATE_TIME:
                timeProperty = "create_time";
                break;
            case START_TIME:
                timeProperty = "start_time";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Logger.info(LoggingExtensionsKt.simpleNameOf(this), "readRequest::start:" + new Date(start) + " $ end:" + new Date(end) + " type: " + timeProperty, null, 4, null);

        HealthDataResolver.ReadRequest.Builder builder = new HealthDataResolver.ReadRequest.Builder();
        builder.setDataType("com.samsung.health.sleep_stage");
        builder.setProperties(new String[]{"start_time", "end_time", "stage", "pkg_name", "live_data"});
        builder.setLocalTimeRange(timeProperty, "time_offset", start, end);
        HealthDataResolver.ReadRequest request = builder.setSort("start_time", HealthDataResolver.SortOrder.DESC).build();
        HealthDataResolver healthDataResolver = new HealthDataResolver(this.healthDataStore, null);
        try {
            HealthDataResolver.ReadResult result = healthDataResolver.read(request).await();

            try {
                Iterator it = result.iterator();
                while (it.hasNext()) {
                    HealthData healthData = (HealthData) it.next();

                    Date startDate = new Date(healthData.getLong("start_time"));
                    Date endDate = new Date(healthData.getLong("end_time"));
                    Details details = toDetails(healthData);
                    ArrayList stageTypes = new ArrayList<>();
                    // The stage code decides how many measurements this record produces. Every
                    // code handled below includes the 2001 key, the same key readSleepEpochs uses
                    // for whole sessions.
                    int stage = healthData.getInt("stage");

                    // Each Samsung sleep stage maps to a set of epoch attribute types
                    switch (stage) {
                        case 40001:
                            ValueKey[] awakeStageTypes = new ValueKey[2];
                            ValueKey awakeType2001 = Epoch.Companion.getDataType2001();
                            awakeStageTypes[0] = awakeType2001;

                            ValueKey awakeType2006 = Epoch.Companion.getDataType2006();
                            awakeStageTypes[1] = awakeType2006;

                            CollectionsKt.addAll(stageTypes, awakeStageTypes);
                            break;
                        // For example, a record with code 40002 spanning 02:00–02:30 yields three
                        // measurements over that same interval, keyed 2000, 2001 and 2005.
                        case 40002:
                            ValueKey[] lightStageTypes = new ValueKey[3];
                            ValueKey lightType2000 = Epoch.Companion.getDataType2000();
                            lightStageTypes[0] = lightType2000;

                            ValueKey lightType2001 = Epoch.Companion.getDataType2001();
                            lightStageTypes[1] = lightType2001;

                            ValueKey lightType2005 = Epoch.Companion.getDataType2005();
                            lightStageTypes[2] = lightType2005;

                            CollectionsKt.addAll(stageTypes, lightStageTypes);
                            break;
                        case 40003:
                            ValueKey[] deepStageTypes = new ValueKey[3];
                            ValueKey deepType2000 = Epoch.Companion.getDataType2000();
                            deepStageTypes[0] = deepType2000;

                            ValueKey deepType2001 = Epoch.Companion.getDataType2001();
                            deepStageTypes[1] = deepType2001;

                            ValueKey deepType2003 = Epoch.Companion.getDataType2003();
                            deepStageTypes[2] = deepType2003;

                            CollectionsKt.addAll(stageTypes, deepStageTypes);
                            break;
                        case 40004:
                            ValueKey[] remStageTypes = new ValueKey[3];
                            ValueKey remType2000 = Epoch.Companion.getDataType2000();
                            remStageTypes[0] = remType2000;

                            ValueKey remType2001 = Epoch.Companion.getDataType2001();
                            remStageTypes[1] = remType2001;

                            ValueKey remType2002 = Epoch.Companion.getDataType2002();
                            remStageTypes[2] = remType2002;

                            CollectionsKt.addAll(stageTypes, remStageTypes);
                            break;
                        // An unknown stage code leaves the key list empty, so the record is logged
                        // and produces no measurement.
                        default:
                            Logger.warn(LoggingExtensionsKt.simpleNameOf(this), "Unknown sleep stage " + stage, null, 4, null);

                    }
                    // Each key becomes its own measurement with the record's start, end and
                    // details and the value TRUE.
                    Iterator stageIterator = stageTypes.iterator();
                    while (stageIterator.hasNext()) {
                        ValueKey stageType = (ValueKey) stageIterator.next();
                        epochValues.add(Measurement.FACTORY.create(this.accessToken, startDate, endDate, Source.SAMSUNG, stageType, Boolean.TRUE, details));
                    }
                }

            } catch (Exception exception) {
                String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
                Logger.error(simpleNameOf, "read::result failed::" + exception.getMessage(), exception);

            } finally {
                result.close();
            }
        } catch (Exception exception) {
            String simpleNameOf = LoggingExtensionsKt.simpleNameOf(this);
            StringBuilder sb = LogMessageBuilder.of("readRequest::request failed::")
                    .append(exception.getMessage());

            Logger.error(simpleNameOf, sb.toString(), exception);
        }

        return epochValues;
    }
}
