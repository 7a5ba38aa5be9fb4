/*
 * Turns exercise sessions read from a health data store into Measurement records for the day
 * around a given date, and can also sum that day's exercise calories. readExercises builds a read
 * request, then for each returned row calls toRecords for the numeric values (heart rate,
 * calories, distance, duration) and buildActivityRecords to classify the session against the
 * activityTypes table. buildBaseRecords and buildSplitRecords are the helpers toRecords uses to
 * emit distance and duration pairs. aggregateDailyCalories runs a separate aggregate request and
 * yields a single DailyValue or null. All of these share the token, store, date and table set once
 * in the constructor, and the RequestType argument picks which timestamp the day filter applies
 * to.
 */
package app.health.reader;

import app.measurement.DeviceType;
import app.measurement.Measurement;
import app.measurement.ValueKey;
import app.measurement.ValueType;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.Daily;
import com.garlerex.connector.sdk.model.data.DailyValue;
import com.garlerex.connector.sdk.model.data.Details;
import com.garlerex.connector.sdk.model.data.Epoch;
import com.garlerex.connector.sdk.network.Source;
import request.RequestType;
import util.DateParser;
import util.ValueParser;

import healthdata.HealthData;
import healthdata.HealthDataResolver;
import healthdata.HealthDataStore;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Immutable after construction: every field is final, and the methods only read them.
 */
public final class ExerciseReader extends BaseReader {
    public static final Companion Companion = new Companion(null);
    /**
     * Lookup table from a numeric exercise type (samsungId) to the values emitted for it; searched
     * linearly, so the first matching entry wins.
     */
    public final ArrayList<ActivityType> activityTypes;
    /**
     * Passed into every Measurement and DailyValue created from the read and aggregate paths.
     */
    public final String accessToken;
    /**
     * Only used to compute the day bounds for read and aggregate requests; the same bounds are
     * used on every call.
     */
    public final Date date;
    /**
     * A new HealthDataResolver is built over this store for each request rather than kept as a
     * field.
     */
    public final HealthDataStore healthDataStore;

    public ExerciseReader(String accessToken, HealthDataStore healthDataStore, Date date) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(healthDataStore, "healthDataStore");
        Intrinsics.checkNotNullParameter(date, "date");
        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
        this.date = date;
        // Entries are (key, samsungId, activityTypeDetail2, activityTypeDetail1, activityType,
        // dynamicType), so for example the Walking entry has samsungId 1001, detail2 305, detail1
        // 205, activityType 105 and dynamicType 1115. Some ids appear twice: 10001 (Jumping rope,
        // Stretching), 14005 (Scuba diving, Snorkeling) and 15003 (Stationary biking, Exercise
        // bike); because lookup stops at the first match, the earlier entry is the one used. The
        // -1 entry is the fallback buildActivityRecords falls back to when nothing matches.
        this.activityTypes = CollectionsKt.arrayListOf(new ActivityType("Unknown (unable to detect activity)", -1, null, null, 104, 1114), new ActivityType("Walking", 1001, 305, 205, 105, 1115), new ActivityType("Running", 1002, 306, 206, 106, 1116), new ActivityType("Aerobics", 12001, 308, 216, 104, 1114), new ActivityType("Badminton", 6003, 346, 211, 104, 1114), new ActivityType("Baseball", 2001, 342, 211, 104, 1114), new ActivityType("Basketball", 4003, 343, 211, 104, 1114), new ActivityType("Mountain biking", 13004, 317, 207, 107, 1117), new ActivityType("Cycling", 11007, 307, 207, 107, 1117), new ActivityType("Stationary biking", 15003, 307, 207, 107, 1117), new ActivityType("Boxing", 7002, 350, 213, 104, 1114), new ActivityType("Circuit training", 10007, 415, 212, 104, 1114), new ActivityType("Cricket", 2003, 359, 211, 104, 1114), new ActivityType("Dancing", 8002, 327, 216, 104, 1114), new ActivityType("Football (American)", 4006, 349, 211, 104, 1114), new ActivityType("Football (Soccer)", 4004, 340, 211, 104, 1114), new ActivityType("Golf", 3001, 348, 211, 104, 1114), new ActivityType("Handball", 4005, 341, 211, 104, 1114), new ActivityType("Hiking", 13001, 324, 205, 105, 1115), new ActivityType("Hockey", 4001, 354, 211, 104, 1114), new ActivityType("Horseback riding", 11005, 329, 204, 104, 1114), new ActivityType("Jumping rope", 10001, null, 216, 104, 1114), new ActivityType("Kayaking", 14007, 362, 214, 104, 1114), new ActivityType("Mixed martial arts", 7003, 351, 213, 104, 1114), new ActivityType("Pilates", 9001, 314, 216, 104, 1114), new ActivityType("Racquetball", 6005, 419, 211, 104, 1114), new ActivityType("Rock climbing", 13002, 420, 216, 104, 1114), new ActivityType("Rugby", 4002, 339, 211, 104, 1114), new ActivityType("Inline skating (rollerblading)", 11001, 328, 216, 104, 1114), new ActivityType("Alpine Skiing", 16008, 330, 215, 104, 1114), new ActivityType("Back-country skiing", 16009, 330, 215, 104, 1114), new ActivityType("Cross-country skiing", 16001, 333, 215, 104, 1114), new ActivityType("Snowboarding", 16007, 331, 215, 104, 1114), new ActivityType("Roller skiing", 11009, 328, 216, 104, 1114), new ActivityType("Squash", 6001, 358, 211, 104, 1114), new ActivityType("Swimming", 14001, 321, 214, 104, 1114), new ActivityType("Swimming (swimming pool)", 14002, 321, 214, 104, 1114), new ActivityType("Table tennis (ping pong)", 6004, 345, 211, 104, 1114), new ActivityType("Tennis", 6002, 344, 211, 104, 1114), new ActivityType("Volleyball", 5001, 347, 211, 104, 1114), new ActivityType("Volleyball (beach)", 5002, 347, 211, 104, 1114), new ActivityType("Yoga", 9002, 323, 212, 104, 1114), new ActivityType("Archery", 11004, 383, 204, 104, 1114), new ActivityType("Softball", 2002, 356, 211, 104, 1114), new ActivityType("Bowling", 3003, 386, 211, 104, 1114), new ActivityType("Ballet", 8001, 390, 204, 104, 1114), new ActivityType("Ballroom Dancing", 8003, 327, 216, 104, 1114), new ActivityType("Stretching", 10001, 378, 212, 103, 1113), new ActivityType("Hula-hooping", 10003, 402, 212, 104, 1114), new ActivityType("Push-ups", 10004, 415, 212, 104, 1114), new ActivityType("Pull-ups", 10005, 415, 212, 104, 1114), new ActivityType("Sit-ups", 10006, 415, 212, 104, 1114), new ActivityType("Mountain climbers", 10008, 415, 212, 104, 1114), new ActivityType("Jumping Jacks", 10009, 415, 212, 104, 1114), new ActivityType("Burpee", 10010, 415, 212, 104, 1114), new ActivityType("Bench press", 10011, 415, 212, 104, 1114), new ActivityType("Squats", 10012, 415, 212, 104, 1114), new ActivityType("Lunges", 10013, 415, 212, 104, 1114), new ActivityType("Leg presses", 10014, 415, 212, 104, 1114), new ActivityType("Leg extension", 10015, 415, 212, 104, 1114), new ActivityType("Leg curls", 10016, 415, 212, 104, 1114), new ActivityType("Back extension", 10017, 415, 212, 104, 1114), new ActivityType("Lat pull-downs", 10018, 415, 212, 104, 1114), new ActivityType("Deadlifts", 10019, 415, 212, 104, 1114), new ActivityType("Shoulder presses", 10020, 415, 212, 104, 1114), new ActivityType("Front raises", 10021, 415, 212, 104, 1114), new ActivityType("Lateral raises", 10022, 415, 212, 104, 1114), new ActivityType("Crunches", 10023, 415, 212, 104, 1114), new ActivityType("Leg raises", 10024, 415, 212, 104, 1114), new ActivityType("Plank", 10025, 415, 212, 104, 1114), new ActivityType("Arm curls", 10026, 415, 212, 104, 1114), new ActivityType("Arm extension", 10027, 415, 212, 104, 1114), new ActivityType("Flying disc", 11008, 373, 211, 104, 1114), new ActivityType("Backpacking", 13003, null, null, 108, 1118), new ActivityType("Orienteering", 13005, 392, 205, 105, 1115), new ActivityType("Canoeing", 14003, 406, 214, 104, 1114), new ActivityType("Sailing", 14004, 336, 214, 104, 1114), new ActivityType("Scuba diving", 14005, 322, 214, 104, 1114), new ActivityType("Snorkeling", 14005, 322, 214, 104, 1114), new ActivityType("Kitesurfing", 14008, 395, 214, 104, 1114), new ActivityType("Rafting", 14009, 401, 214, 104, 1114), new ActivityType("Rowing machine (general)", 14010, 404, 214, 104, 1114), new ActivityType("Windsurfing", 14011, 334, 214, 104, 1114), new ActivityType("Yachting", 14012, null, null, 103, 1113), new ActivityType("Water skiing", 14013, 414, 214, 104, 1114), new ActivityType("Step machine", 15001, 305, 205, 105, 1115), new ActivityType("Exercise bike", 15003, 307, 207, 107, 1117), new ActivityType("Rowing machine", 15004, 404, 214, 104, 1114), new ActivityType("Treadmill", 15005, 417, 212, 106, 1116), new ActivityType("Elliptical trainer", 15006, 405, 212, 106, 1116), new ActivityType("Skiing", 16002, 330, 215, 104, 1114), new ActivityType("Ice dancing", 16003, 332, 215, 104, 1114), new ActivityType("Ice skating", 16004, 332, 215, 104, 1114), new ActivityType("Ice hockey", 16005, 409, 215, 104, 1114));
    }

    /**
     * Builds the numeric records for one exercise row; the activity classification is built
     * separately by buildActivityRecords.
     */
    public final Collection<Measurement> toRecords(Date startDate, Date endDate, HealthData healthRecord, Long exerciseType, Details details) {
        ArrayList measurements = new ArrayList();
        // Distance is used as read, without ValueParser.normalize, unlike the other three values.
        double distance = healthRecord.getFloat("distance");
        // The float duration is passed through ValueParser.normalize, cast to long milliseconds
        // and truncated to whole minutes; for example 1,830,000 ms gives 30, and anything under
        // 60,000 ms gives 0, which suppresses every duration record below.
        long durationMinutes = TimeUnit.MILLISECONDS.toMinutes((long) ValueParser.normalize(healthRecord.getFloat("duration")));
        // Casting to long drops any fraction, so a mean of 72.9 is stored as 72.
        long heartRate = (long) ValueParser.normalize(healthRecord.getFloat("mean_heart_rate"));
        double calories = ValueParser.normalize(healthRecord.getDouble("calorie"));
        // A zero (or negative) heart rate or calorie value emits no record at all rather than a
        // zero-valued one.
        if (heartRate > 0.0d) {
            measurements.add(Measurement.FACTORY.create(this.accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getHeartRate(), Long.valueOf(heartRate), details));
        }
        if (calories > 0.0d) {
            measurements.add(Measurement.FACTORY.create(this.accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getExerciseCalories(), Double.valueOf(calories), details));
        }
        // Narrowing to int keeps only the low 32 bits of the long; a null type matches none of the
        // branches and falls through to the else case.
        Integer exerciseTypeId = exerciseType == null ? null : (int) exerciseType.longValue();
        // 1001 is walking, 1002 running, 13004/11007/15003 the biking types
        if (exerciseTypeId != null && exerciseTypeId.intValue() == 1001) {
            // Manual entries get an extra distance/duration pair under the manual walking key in
            // addition to the normal records. So a manual 1500 m, 30-minute walk yields distance
            // 1500 under three keys (manual walking, generic, walking) and duration 30 under the
            // generic key and twice under the walking duration key.
            if ((details == null ? null : details.getDeviceType()) == DeviceType.manualEntry) {
                measurements.addAll(buildSplitRecords(this.accessToken, startDate, endDate, distance, durationMinutes, Epoch.Companion.getManualWalkingDistance(), Epoch.Companion.getWalkingDuration(), details));
            }
            // The generic distance and duration are always emitted before the activity-specific
            // pair; the same order is used in each branch.
            measurements.addAll(buildBaseRecords(this.accessToken, startDate, endDate, distance, durationMinutes, details));
            measurements.addAll(buildSplitRecords(this.accessToken, startDate, endDate, distance, durationMinutes, Epoch.Companion.getWalkingDistance(), Epoch.Companion.getWalkingDuration(), details));
        } else if (exerciseTypeId != null && exerciseTypeId.intValue() == 1002) {
            if ((details == null ? null : details.getDeviceType()) == DeviceType.manualEntry) {
                measurements.addAll(buildSplitRecords(this.accessToken, startDate, endDate, distance, durationMinutes, Epoch.Companion.getManualRunningDistance(), Epoch.Companion.getRunningDuration(), details));
            }
            measurements.addAll(buildBaseRecords(this.accessToken, startDate, endDate, distance, durationMinutes, details));
            measurements.addAll(buildSplitRecords(this.accessToken, startDate, endDate, distance, durationMinutes, Epoch.Companion.getRunningDistance(), Epoch.Companion.getRunningDuration(), details));
        } else if ((exerciseTypeId != null && exerciseTypeId.intValue() == 13004) || (exerciseTypeId != null && exerciseTypeId.intValue() == 11007) || (exerciseTypeId != null && exerciseTypeId.intValue() == 15003)) {
            if ((details == null ? null : details.getDeviceType()) == DeviceType.manualEntry) {
                measurements.addAll(buildSplitRecords(this.accessToken, startDate, endDate, distance, durationMinutes, Epoch.Companion.getManualBikingDistance(), Epoch.Companion.getBikingDuration(), details));
            }
            measurements.addAll(buildBaseRecords(this.accessToken, startDate, endDate, distance, durationMinutes, details));
            measurements.addAll(buildSplitRecords(this.accessToken, startDate, endDate, distance, durationMinutes, Epoch.Companion.getBikingDistance(), Epoch.Companion.getBikingDuration(), details));
        } else {
            // Activities outside the walking, running and biking ids still get the generic
            // distance and duration, only the activity-specific split is skipped.
            Logger.info(LoggingExtensionsKt.simpleNameOf(measurements), "Activity " + exerciseType + " not within statistics parsing criteria.", null, 4, null);
            measurements.addAll(buildBaseRecords(this.accessToken, startDate, endDate, distance, durationMinutes, details));
        }
        // Order of the list is heart rate, calories, then the distance/duration records, each
        // present only when its value is positive.
        return measurements;
    }

    /**
     * Emits one boolean marker keyed by the matched entry's dynamicType, then one Long record for
     * each of activityType, activityTypeDetail1 and activityTypeDetail2 that is non-null. Uses the
     * accessToken parameter, not the field.
     */
    public final List<Measurement> buildActivityRecords(String accessToken, Long exerciseType, Date startDate, Date endDate, Details details) {
        Object candidate;
        Object fallbackCandidate;
        ArrayList measurements = new ArrayList();
        // Linear first-match search; candidate is left null when the iterator runs out, which is
        // how a miss is detected below.
        Iterator<ActivityType> it = this.activityTypes.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            ActivityType activityType = (ActivityType) candidate;
            boolean matches = false;
            // A null exerciseType never matches, so it always ends in the fallback branch. The
            // long is narrowed to int before comparing, so only values in int range can match as
            // written.
            if (exerciseType != null && activityType.getSamsungId() == ((int) exerciseType.longValue())) {
                matches = true;
            }
            if (matches) {
                break;
            }
        }
        ActivityType matchedType = (ActivityType) candidate;
        // On a miss the table is scanned again for samsungId -1; with the table built in the
        // constructor that entry is always present.
        if (matchedType == null) {
            // Fall back to the entry for activities that could not be detected
            Iterator<ActivityType> fallbackIterator = this.activityTypes.iterator();
            while (true) {
                if (!fallbackIterator.hasNext()) {
                    fallbackCandidate = null;
                    break;
                }
                fallbackCandidate = fallbackIterator.next();
                if (((ActivityType) fallbackCandidate).getSamsungId() == -1) {
                    break;
                }
            }
            ActivityType fallbackType = (ActivityType) fallbackCandidate;
            // Only reached if the table has no -1 entry; the caller then gets an empty list and no
            // classification records.
            if (fallbackType == null) {
                return measurements;
            }
            // For the -1 entry only the boolean marker (dynamicType 1114) and activityType 104 are
            // emitted, since both detail fields are null.
            measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, new ValueKey(fallbackType.getDynamicType(), ValueType.BOOLEAN), Boolean.TRUE, details));
            if (fallbackType.getActivityType() != null) {
                measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getActivityType(), Long.valueOf(fallbackType.getActivityType().intValue()), details));
            }
            if (fallbackType.getActivityTypeDetail1() != null) {
                measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getActivityTypeDetail1(), Long.valueOf(fallbackType.getActivityTypeDetail1().intValue()), details));
            }
            if (fallbackType.getActivityTypeDetail2() != null) {
                measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getActivityTypeDetail2(), Long.valueOf(fallbackType.getActivityTypeDetail2().intValue()), details));
            }
        } else {
            // Example: exercise type 1002 matches Running, producing TRUE under dynamicType 1116,
            // then activityType 106, detail1 206 and detail2 306.
            measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, new ValueKey(matchedType.getDynamicType(), ValueType.BOOLEAN), Boolean.TRUE, details));
            if (matchedType.getActivityType() != null) {
                measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getActivityType(), Long.valueOf(matchedType.getActivityType().intValue()), details));
            }
            if (matchedType.getActivityTypeDetail1() != null) {
                measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getActivityTypeDetail1(), Long.valueOf(matchedType.getActivityTypeDetail1().intValue()), details));
            }
            if (matchedType.getActivityTypeDetail2() != null) {
                measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getActivityTypeDetail2(), Long.valueOf(matchedType.getActivityTypeDetail2().intValue()), details));
            }
        }
        return measurements;
    }

    /**
     * Emits the generic distance and duration records; each is skipped when not positive, so the
     * result holds zero, one or two measurements.
     */
    public final List<Measurement> buildBaseRecords(String accessToken, Date startDate, Date endDate, double distance, long durationMinutes, Details details) {
        ArrayList measurements = new ArrayList();
        if (distance > 0.0d) {
            measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getDistance(), Double.valueOf(distance), details));
        }
        // durationMinutes is a long compared against 0.0 after widening, so this is the same as a
        // > 0 check on whole minutes.
        if (durationMinutes > 0.0d) {
            measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, Epoch.Companion.getDuration(), Long.valueOf(durationMinutes), details));
        }
        return measurements;
    }

    /**
     * Same shape as buildBaseRecords but with caller-supplied keys, letting toRecords route the
     * values to walking, running, biking or the manual variants.
     */
    public final List<Measurement> buildSplitRecords(String accessToken, Date startDate, Date endDate, double distance, long durationMinutes, ValueKey distanceKey, ValueKey durationKey, Details details) {
        ArrayList measurements = new ArrayList();
        if (distance > 0.0d) {
            measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, distanceKey, Double.valueOf(distance), details));
        }
        if (durationMinutes > 0.0d) {
            measurements.add(Measurement.FACTORY.create(accessToken, startDate, endDate, Source.SAMSUNG, durationKey, Long.valueOf(durationMinutes), details));
        }
        return measurements;
    }

    /**
     * Returns null whenever there is no row, the day_time text does not parse, or any step of the
     * request or result handling throws; failures are only logged.
     */
    public DailyValue aggregateDailyCalories(RequestType type) {
        Date day;
        Intrinsics.checkNotNullParameter(type, "type");
        HealthDataResolver.AggregateRequest request = buildAggregateRequest(type);
        // Passing null as the second argument; what the resolver does with it is not visible here.
        HealthDataResolver healthDataClient = new HealthDataResolver(this.healthDataStore, null);
        try {
            // await() blocks the calling thread until the aggregate result arrives.
            HealthDataResolver.AggregateResult aggregateResult = (HealthDataResolver.AggregateResult) healthDataClient.aggregate(request).await();
            try {
                Iterator<HealthData> it = aggregateResult.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "result.iterator()");
                // Only the first group is read. Because buildAggregateRequest sorts by day_time
                // descending, that is the latest day in the range; any earlier days are ignored.
                if (it.hasNext()) {
                    HealthData data = it.next();
                    // The summed calorie value is read as an int, so any fractional part of the
                    // sum is dropped.
                    int calories = data.getInt("calorie");
                    String dayTime = data.getString("day_time");
                    Intrinsics.checkNotNullExpressionValue(dayTime, "data.getString(ALIAS_DAILY_TIME)");
                    // day_time is the daily-group alias set in buildAggregateRequest and is parsed
                    // as a date-only string in the device's default time zone.
                    day = DateParser.parse(dayTime, "yyyy-MM-dd", TimeZone.getDefault());
                    if (day != null) {
                        return DailyValue.companion.create(this.accessToken, day, Source.SAMSUNG, Daily.Companion.getExerciseCalories(), calories, toDetails(data));
                    }
                }
            } catch (Exception e) {
                // Errors while reading the result are logged as warnings and fall through to
                // return null; the finally still closes the result.
                Logger.warn(LoggingExtensionsKt.simpleNameOf(this), "aggregateRequest::result failed::" + e.getMessage(), null, 4, null);
            } finally {
                // Closing in finally releases the result whether the row was used, skipped or
                // threw.
                aggregateResult.close();
            }
        } catch (Exception e) {
            // Covers failures of the request itself, including await(); no result exists to close
            // in this path.
            Logger.warn(LoggingExtensionsKt.simpleNameOf(this), "aggregateRequest::request failed::" + e.getMessage(), null, 4, null);
        }
        return null;
    }

    /**
     * Sums the calorie field of exercise rows into daily groups within the day bounds of
     * this.date. The RequestType decides whether rows are filtered by creation time or by start
     * time, while grouping always uses start_time.
     */
    public HealthDataResolver.AggregateRequest buildAggregateRequest(RequestType type) {
        String timeProperty;
        Intrinsics.checkNotNullParameter(type, "type");
        // The first element is used as the range start and the second as the range end, both in
        // milliseconds as passed to the local time range.
        Pair<Long, Long> dayBounds = dayBounds(this.date);
        long startTime = dayBounds.getFirst().longValue();
        long endTime = dayBounds.getSecond().longValue();
        switch (type) {
            case CREATE_TIME:
                timeProperty = "create_time";
                break;
            case START_TIME:
                timeProperty = "start_time";
                break;
            // Any RequestType other than the two handled constants throws here instead of building
            // a request.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Logger.info(LoggingExtensionsKt.simpleNameOf(this), "aggregateRequest::start: " + startTime + " end: " + endTime + " type: " + timeProperty, null, 4, null);
        // The calorie sum is aliased back to "calorie" and the daily group key to "day_time",
        // which are the names aggregateDailyCalories reads. time_offset makes both the grouping
        // and the range use each row's local time.
        HealthDataResolver.AggregateRequest request = new HealthDataResolver.AggregateRequest.Builder().setDataType("com.samsung.health.exercise").addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "calorie", "calorie").setTimeGroup(HealthDataResolver.AggregateRequest.TimeGroupUnit.DAILY, 1, "start_time", "time_offset", "day_time").setLocalTimeRange(timeProperty, "time_offset", startTime, endTime).setSort("day_time", HealthDataResolver.SortOrder.DESC).build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026   )\n            .build()");
        return request;
    }

    /**
     * Builds a read of single exercise rows with the same day bounds and time-property choice as
     * buildAggregateRequest, but without grouping or sorting.
     */
    public HealthDataResolver.ReadRequest buildReadRequest(RequestType type) {
        String timeProperty;
        Intrinsics.checkNotNullParameter(type, "type");
        Pair<Long, Long> dayBounds = dayBounds(this.date);
        long startTime = dayBounds.getFirst().longValue();
        long endTime = dayBounds.getSecond().longValue();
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
        Logger.info(LoggingExtensionsKt.simpleNameOf(this), "readRequest::start: " + startTime + " end: " + endTime + " type:" + timeProperty, null, 4, null);
        // The property list must include every field readExercises and toRecords read (start_time,
        // end_time, exercise_type, exercise_custom_type, distance, duration, mean_heart_rate,
        // calorie). The extra ones are presumably read by toDetails.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder().setDataType("com.samsung.health.exercise").setProperties(new String[]{"calorie", "distance", "mean_heart_rate", "duration", "start_time", "time_offset", "end_time", "deviceuuid", "exercise_type", "exercise_custom_type", "pkg_name", "live_data"}).setLocalTimeRange(timeProperty, "time_offset", startTime, endTime).build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .s\u2026   )\n            .build()");
        return request;
    }

    /**
     * Reads every exercise row in the day range and flattens its numeric and classification
     * records into one list. Returns whatever was collected before any failure, and an empty list
     * if the request itself fails.
     */
    public List<Measurement> readExercises(RequestType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        ArrayList measurements = new ArrayList();
        HealthDataResolver.ReadRequest request = buildReadRequest(type);
        // A fresh resolver per call, matching aggregateDailyCalories.
        HealthDataResolver healthDataClient = new HealthDataResolver(this.healthDataStore, null);
        try {
            // Blocks until all rows for the request are available.
            HealthDataResolver.ReadResult readResult = (HealthDataResolver.ReadResult) healthDataClient.read(request).await();
            try {
                Iterator<HealthData> it = readResult.iterator();
                Intrinsics.checkNotNullExpressionValue(it, "result.iterator()");
                while (it.hasNext()) {
                    HealthData record = it.next();
                    // Both timestamps are epoch milliseconds taken as is; no time_offset
                    // adjustment is applied to the Date values.
                    Date startDate = new Date(record.getLong("start_time"));
                    Date endDate = new Date(record.getLong("end_time"));
                    // Built once and shared by every record produced for this row.
                    Details details = toDetails(record);
                    Object typeValue = record.get("exercise_type");
                    // exercise_type takes precedence; exercise_custom_type is used only when it is
                    // absent.
                    Object exerciseTypeValue = typeValue == null ? record.get("exercise_custom_type") : typeValue;
                    // If both type fields are null, toString() throws, and a non-numeric value
                    // makes parseLong throw. Either exception leaves the loop, so the remaining
                    // rows are skipped but records already added are still returned.
                    measurements.addAll(toRecords(startDate, endDate, record, Long.valueOf(Long.parseLong(exerciseTypeValue.toString())), details));
                    // The type string is parsed a second time here with the same result, so the
                    // numeric and activity records always use the same id.
                    measurements.addAll(buildActivityRecords(this.accessToken, Long.valueOf(Long.parseLong(exerciseTypeValue.toString())), startDate, endDate, details));
                }
            } catch (Exception e) {
                // Logged with the exception attached and not rethrown; the finally below still
                // closes the result.
                Logger.error(LoggingExtensionsKt.simpleNameOf(this), "read::result failed::" + e.getMessage(), e);
            } finally {
                readResult.close();
            }
        } catch (Exception e) {
            Logger.error(LoggingExtensionsKt.simpleNameOf(this), "readRequest::request failed::" + e.getMessage(), e);
        }
        // Records appear row by row in result order, each row's numeric records before its
        // activity records.
        return measurements;
    }

    /**
     * Holds no state or members; it exists only as the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this simply delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A value type for one table row. Equality and hashing use all six fields, including key, even
     * though lookups match on samsungId alone.
     */
    public static final class ActivityType {
        /**
         * Null means no activityType record is emitted for this entry.
         */
        public final Integer activityType;
        /**
         * Null means no activityTypeDetail1 record is emitted; for example the Unknown and
         * Backpacking entries.
         */
        public final Integer activityTypeDetail1;
        /**
         * Null means no activityTypeDetail2 record is emitted; for example Jumping rope has none.
         */
        public final Integer activityTypeDetail2;
        /**
         * Used as the key of the boolean TRUE marker record, so it is never null.
         */
        public final int dynamicType;
        /**
         * A human-readable label that takes part only in equals, hashCode and toString.
         */
        public final String key;
        /**
         * Compared against the narrowed exercise type; -1 marks the fallback entry.
         */
        public final int samsungId;

        /**
         * Parameter order puts detail2 before detail1 and activityType last but one, unlike the
         * field order, so table literals must follow this order.
         */
        public ActivityType(String key, int samsungId, Integer activityTypeDetail2, Integer activityTypeDetail1, Integer activityType, int dynamicType) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            this.samsungId = samsungId;
            this.activityTypeDetail2 = activityTypeDetail2;
            this.activityTypeDetail1 = activityTypeDetail1;
            this.activityType = activityType;
            this.dynamicType = dynamicType;
        }

        public final Integer getActivityType() {
            return this.activityType;
        }

        public final Integer getActivityTypeDetail1() {
            return this.activityTypeDetail1;
        }

        public final Integer getActivityTypeDetail2() {
            return this.activityTypeDetail2;
        }

        public final int getDynamicType() {
            return this.dynamicType;
        }

        public final int getSamsungId() {
            return this.samsungId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActivityType)) {
                return false;
            }
            ActivityType other = (ActivityType) obj;
            // Two entries with the same samsungId but different labels, such as Stretching and
            // Jumping rope, are not equal.
            if (!Intrinsics.areEqual(this.key, other.key) || this.samsungId != other.samsungId || !Intrinsics.areEqual(this.activityTypeDetail2, other.activityTypeDetail2) || !Intrinsics.areEqual(this.activityTypeDetail1, other.activityTypeDetail1) || !Intrinsics.areEqual(this.activityType, other.activityType) || this.dynamicType != other.dynamicType) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier chain; null Integer fields contribute 0 so the hash stays
            // consistent with equals.
            int hashCode = ((this.key.hashCode() * 31) + this.samsungId) * 31;
            Integer detail2 = this.activityTypeDetail2;
            int typeHash = 0;
            int withDetail2 = (hashCode + (detail2 == null ? 0 : detail2.hashCode())) * 31;
            Integer detail1 = this.activityTypeDetail1;
            int withDetail1 = (withDetail2 + (detail1 == null ? 0 : detail1.hashCode())) * 31;
            Integer type = this.activityType;
            if (type != null) {
                typeHash = type.hashCode();
            }
            // dynamicType is added last without a further multiply, ending the chain.
            return ((withDetail1 + typeHash) * 31) + this.dynamicType;
        }

        /**
         * Lists the fields in constructor order, matching how the table literals are written.
         */
        public String toString() {
            return "ActivityType(key=" + this.key + ", samsungId=" + this.samsungId + ", activityTypeDetail2=" + this.activityTypeDetail2 + ", activityTypeDetail1=" + this.activityTypeDetail1 + ", activityType=" + this.activityType + ", dynamicType=" + this.dynamicType + ')';
        }
    }
}
