/*
 * Fetches health data of one type over a span of dates and hands it to a callback, either as daily
 * summaries or as individual epoch samples. Both read methods walk the dates produced by a
 * DayStepper built with the end date. For each date they create a fresh type-specific reader from
 * the shared token and store, then collect what it returns. readDaily gathers every date into one
 * list and calls back once at the end, while readEpoch calls back once per date with that date's
 * samples and then empties the list. Step samples on the epoch path go through the companion's
 * duplicate filter, and the daily path uses isGranted to skip step counts when the daily trend
 * type is permitted.
 */
package app.health.reader;

import app.measurement.Measurement;
import healthdata.HealthDataStore;
import healthdata.HealthPermissionManager;
import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;
import com.garlerex.connector.sdk.model.data.DailyValue;
import errors.ServiceException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.SequencesKt;
import permissions.PermissionUtils;
import shealth2.DayStepper;
import datatypes.DataType;
import request.RequestType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Reader for requesting Health data from Samsung SDK
 */
public final class HealthDataReader {
    /**
     * Single shared instance through which readEpoch reaches removeDuplicates; it has no fields,
     * so sharing it carries no state between calls.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Both fields are passed unchanged to every per-date reader that readDaily and readEpoch
     * create.
     */
    public final String accessToken;
    public final HealthDataStore healthDataStore;

    public HealthDataReader(String accessToken, HealthDataStore healthDataStore) {
        this.accessToken = accessToken;
        this.healthDataStore = healthDataStore;
    }

    /**
     * Returns true only when the permission check for the given type succeeds. A refusal is logged
     * at debug level, and a ServiceException from the check is logged and also yields false, so
     * callers never see that exception.
     */
    public final boolean isGranted(DataType type) {
        boolean granted = false;
        try {
            if (PermissionUtils.INSTANCE.isGranted(type, new HealthPermissionManager(this.healthDataStore))) {
                granted = true;
            } else {
                Logger.debug(LoggingExtensionsKt.simpleNameOf(this), "READ Type " + type + " not granted by user, skipping.", null, 4, null);
            }
        } catch (ServiceException exception) {
            Logger.exception(LoggingExtensionsKt.simpleNameOf(this), exception);
        }
        return granted;
    }

    /**
     * Reads one set of summary values per date and delivers everything through a single callback
     * call after the last date, never earlier. A type without a case here is only logged for each
     * date, so the callback then receives an empty list.
     */
    public void readDaily(DataType type, RequestType requestType, Date from, Date to,
                          Function1<? super List<DailyValue>, Unit> completionCallback) {
        DailyValue dailyValue;

        List<DailyValue> dailyValues = new ArrayList<>();

        // One pass per day from "from" up to "to"
        for (Iterator<Date> dates = SequencesKt.generateSequence(from, new DayStepper(to)).iterator(); dates.hasNext(); ) {
            // Every case below creates a new reader bound to this date rather than reusing one
            // across dates.
            Date date = dates.next();
            switch (type) {
                case WEIGHT:
                    Iterator<DailyValue> weightIterator = (new WeightReader(this.accessToken, this.healthDataStore, date)).readWeight(requestType).iterator();
                    while (weightIterator.hasNext()) {
                        DailyValue weightValue = weightIterator.next();
                        Logger.debug("DAILY-WEIGHT", String.valueOf(weightValue), null, 4, null);
                        dailyValues.add(weightValue);
                    }
                    // Inside this switch, continue and break end up in the same place, because
                    // nothing follows the switch in the loop body; both move on to the next date.
                    continue;
                case STEP_DAILY_TREND:
                    dailyValue = (new StepDataReader(this.accessToken, this.healthDataStore, date)).readDailyStepTrend(requestType);
                    if (dailyValue != null) {
                        Logger.debug("DAILY-STEP_DAILY_TREND", String.valueOf(dailyValue), null, 4, null);
                        dailyValues.add(dailyValue);
                        break;
                    } else {
                        continue;
                    }
                case STEP_COUNT:
                    // When the daily step trend is permitted, step counts are not read here
                    // because the trend case covers them. The permission is checked again for
                    // every date, so a grant that changes partway through the range changes the
                    // behaviour from that date on.
                    if (isGranted(DataType.STEP_DAILY_TREND)) {
                        Logger.info("DAILY-STEP_COUNT_AGR", "This value will be treated already by STEP_DAILY_TREND.", null, 4, null);
                    } else {
                        dailyValue = (new StepDataReader(this.accessToken, this.healthDataStore, date)).readDailyStepCount(requestType);
                        if (dailyValue != null) {
                            Logger.debug("DAILY-STEP_COUNT_AGR", String.valueOf(dailyValue), null, 4, null);
                            dailyValues.add(dailyValue);
                            break;
                        } else {
                            continue;
                        }
                    }
                    break;
                case WAIST_CIRCUMFERENCE:
                    Iterator<DailyValue> waistIterator = (new WaistCircumferenceReader(this.accessToken, this.healthDataStore, date)).readWaistCircumference(requestType).iterator();
                    while (waistIterator.hasNext()) {
                        DailyValue waistCircumferenceValue = waistIterator.next();
                        Logger.debug("DAILY-WAIST_CIRCUMFERENCE", String.valueOf(waistCircumferenceValue), null, 4, null);
                        dailyValues.add(waistCircumferenceValue);
                    }
                    break;
                case HEART_RATE:
                    dailyValue = (new HeartRateReader(this.accessToken, this.healthDataStore, date)).aggregateDailyValue(requestType);
                    if (dailyValue != null) {
                        Logger.debug("DAILY-HEART_RATE", String.valueOf(dailyValue), null, 4, null);
                        dailyValues.add(dailyValue);
                        break;
                    } else {
                        continue;
                    }
                case WATER_INTAKE:
                    Iterator<DailyValue> waterIterator = (new WaterIntakeReader(this.accessToken, this.healthDataStore, date)).readDailyWaterIntake(requestType).iterator();
                    while (waterIterator.hasNext()) {
                        DailyValue waterIntakeValue = waterIterator.next();
                        Logger.debug("DAILY-WATER_INTAKE", String.valueOf(waterIntakeValue), null, 4, null);
                        dailyValues.add(waterIntakeValue);
                    }

                    break;
                case HEIGHT:
                    Iterator<DailyValue> heightIterator = (new HeightReader(this.accessToken, this.healthDataStore, date)).readDailyValues(requestType).iterator();
                    while (heightIterator.hasNext()) {
                        DailyValue heightValue = heightIterator.next();
                        Logger.debug("DAILY-HEIGHT", String.valueOf(heightValue), null, 4, null);
                        dailyValues.add(heightValue);
                    }

                    break;
                case SLEEP:
                    List<DailyValue> sleepValues = (new SleepReader(this.accessToken, this.healthDataStore, date)).readSleepDaily(requestType);
                    // SleepReader returns null both when the day has no session and when its read
                    // fails; either way this date adds nothing.
                    if (sleepValues != null) {
                        Logger.debug("DAILY-SLEEP", String.valueOf(sleepValues), null, 4, null);
                        dailyValues.addAll(sleepValues);
                        break;
                    } else {
                        continue;
                    }
                case EXERCISE:
                    dailyValue = (new ExerciseReader(this.accessToken, this.healthDataStore, date)).aggregateDailyCalories(requestType);
                    if (dailyValue != null) {
                        Logger.debug("DAILY-EXERCISE", String.valueOf(dailyValue), null, 4, null);
                        dailyValues.add(dailyValue);
                        break;
                    } else {
                        continue;
                    }
                // Unsupported types are logged once per date, not once per call.
                default:
                    Logger.debug(LoggingExtensionsKt.simpleNameOf(this), "The type " + type + " does not have a matching DAILY resolver.", null, 4, null);
                    continue;
            }
        }
        // The callback runs on the calling thread after the loop and receives the list built by
        // this method.
        completionCallback.invoke(dailyValues);
    }

    /**
     * Delivers epoch samples one date at a time: the matching reader's samples are collected, the
     * callback is called, and the list is emptied before the next date. The callback fires once
     * per date even when the type is unsupported or the date had no data; it then receives an
     * empty list.
     */
    public void readEpoch(DataType type, RequestType requestType, Date from, Date to,
                          Function1<? super List<Measurement>, Unit> completionCallback) {
        List<Measurement> epochValues;

        // The same list object is reused for every date, so a callback that wants to keep the
        // samples must copy them before it returns.
        epochValues = new ArrayList<>();

        // One pass per day from "from" up to "to"; each day's values are delivered separately
        for (Iterator<Date> dates = SequencesKt.generateSequence(from, new DayStepper(to)).iterator(); dates.hasNext(); ) {
            Date date = dates.next();
            switch (type) {
                case SLEEP:
                    for (Measurement measurement : (new SleepReader(this.accessToken, this.healthDataStore, date)).readSleepEpochs(requestType)) {
                        Logger.debug("EPOCH-SLEEP", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case SLEEP_STAGE:
                    for (Measurement measurement : (new SleepReader(this.accessToken, this.healthDataStore, date)).readSleepStageEpochs(requestType)) {
                        Logger.debug("EPOCH-SLEEP_STAGE", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case STEP_COUNT:
                    for (Measurement measurement : (new StepDataReader(this.accessToken, this.healthDataStore, date)).readSteps(requestType)) {
                        Logger.debug("EPOCH-STEP_COUNT", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                        // After each added step sample, the filter removes samples for which
                        // another sample with the same start, end and attribute has a strictly
                        // higher count. For example, two samples for 10:00–10:05 with 120 and 80
                        // steps leave only the 120 one, while two samples of 80 both stay. The
                        // method returns the same list, so this reassignment keeps the reference
                        // used below. Since the list is cleared per date, samples from different
                        // dates never compete.
                        epochValues = companion.removeDuplicates(epochValues);
                    }
                    break;
                case STEP_DAILY_TREND:
                    // No epoch samples are read for the trend type, but the callback still fires
                    // with an empty list for each date.
                    Logger.info("EPOCH-STEP_DAILY_TREND", "This value is treated during aggregation.", null, 4, null);
                    break;
                case FLOORS_CLIMBED:
                    for (Measurement measurement : (new FloorsClimbedReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH-FLOORS_CLIMBED", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case WATER_INTAKE:
                    for (Measurement measurement : (new WaterIntakeReader(this.accessToken, this.healthDataStore, date)).readWaterIntakes(requestType)) {
                        Logger.debug("EPOCH-WATER_INTAKE", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case HBA1C:
                    for (Measurement measurement : (new Hba1cReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH-HBA1C", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case HEART_RATE:
                    for (Measurement measurement : (new HeartRateReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH-HEART_RATE", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case BODY_TEMPERATURE:
                    for (Measurement measurement : (new TemperatureReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH-BODY_TEMPERATURE", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case EXERCISE:
                    for (Measurement measurement : (new ExerciseReader(this.accessToken, this.healthDataStore, date)).readExercises(requestType)) {
                        Logger.debug("EPOCH-EXERCISE", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case BLOOD_GLUCOSE:
                    for (Measurement measurement : (new GlucoseReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH-BLOOD_GLUCOSE", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case BLOOD_PRESSURE:
                    for (Measurement measurement : (new BloodPressureReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                case OXYGEN_SATURATION:
                    for (Measurement measurement : (new OxygenSaturationReader(this.accessToken, this.healthDataStore, date)).readSamples(requestType)) {
                        Logger.debug("EPOCH-OXYGEN_SATURATION", String.valueOf(measurement), null, 4, null);
                        epochValues.add(measurement);
                    }
                    break;
                // Unlike readDaily, an unsupported type here still reaches the callback below, so
                // each date produces an empty delivery.
                default:
                    Logger.debug(LoggingExtensionsKt.simpleNameOf(this),
                            "The type " + type + " does not have a matching EPOCH resolver.", null, 4, null);
            }
            completionCallback.invoke(epochValues);
            // Clearing right after the callback keeps dates apart; it also empties the list the
            // callback was just given.
            epochValues.clear();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Removes step samples that share start, end and attribute with a sample of a higher count.
         */
        public final List<Measurement> removeDuplicates(List<Measurement> epochValues) {
            // Removes, in place, every sample that DuplicateFilter matches against the very list
            // being filtered, then returns that same list rather than a copy.
            CollectionsKt.removeAll(epochValues, new DuplicateFilter(epochValues));
            return epochValues;
        }
    }
}
