package com.garlerex.connector.sdk.model.data;

import app.measurement.SessionKey;
import app.measurement.SessionState;

public interface Daily {
    DailyFieldTypes Companion = DailyFieldTypes.instance;

    static final class DailyFieldTypes {
        static final DailyFieldTypes instance = new DailyFieldTypes();

        private static final SessionKey sleepDuration = new SessionKey(2001, SessionState.LONG);
        private static final SessionKey longType2000 = new SessionKey(2000, SessionState.LONG);
        private static final SessionKey sleepStart = new SessionKey(2100, SessionState.DATE);
        private static final SessionKey sleepEnd = new SessionKey(2101, SessionState.DATE);

        private static final SessionKey averageHeartRate = new SessionKey(3000, SessionState.LONG);
        private static final SessionKey longTypeMinus3000 = new SessionKey(-3000, SessionState.LONG);
        private static final SessionKey longType3028 = new SessionKey(3028, SessionState.LONG);

        private static final SessionKey steps = new SessionKey(1000, SessionState.LONG);
        private static final SessionKey longType1090 = new SessionKey(1090, SessionState.LONG);
        private static final SessionKey longTypeMinus1000 = new SessionKey(-1000, SessionState.LONG);
        private static final SessionKey longType1010 = new SessionKey(1010, SessionState.LONG);
        private static final SessionKey longTypeMinus1010 = new SessionKey(-1010, SessionState.LONG);
        private static final SessionKey exerciseCalories = new SessionKey(1011, SessionState.LONG);
        private static final SessionKey doubleType1001 = new SessionKey(1001, SessionState.DOUBLE);
        private static final SessionKey doubleType1002 = new SessionKey(1002, SessionState.DOUBLE);
        private static final SessionKey longType1003 = new SessionKey(1003, SessionState.LONG);
        private static final SessionKey waistCircumference = new SessionKey(5027, SessionState.LONG);
        private static final SessionKey weight = new SessionKey(5020, SessionState.DOUBLE);
        private static final SessionKey height = new SessionKey(5030, SessionState.LONG);
        private static final SessionKey longType5021 = new SessionKey(5021, SessionState.LONG);
        private static final SessionKey bodyFatMass = new SessionKey(5024, SessionState.LONG);
        private static final SessionKey bodyFat = new SessionKey(5025, SessionState.LONG);
        private static final SessionKey longType8000 = new SessionKey(8000, SessionState.LONG);
        private static final SessionKey doubleType8001 = new SessionKey(8001, SessionState.DOUBLE);
        private static final SessionKey doubleType8002 = new SessionKey(8002, SessionState.DOUBLE);
        private static final SessionKey doubleType8003 = new SessionKey(8003, SessionState.DOUBLE);
        private static final SessionKey doubleType8004 = new SessionKey(8004, SessionState.DOUBLE);
        private static final SessionKey doubleType8005 = new SessionKey(8005, SessionState.DOUBLE);
        private static final SessionKey doubleType8009 = new SessionKey(8009, SessionState.DOUBLE);
        private static final SessionKey doubleType8010 = new SessionKey(8010, SessionState.DOUBLE);
        private static final SessionKey doubleType8011 = new SessionKey(8011, SessionState.DOUBLE);
        private static final SessionKey doubleType8012 = new SessionKey(8012, SessionState.DOUBLE);
        private static final SessionKey doubleType8013 = new SessionKey(8013, SessionState.DOUBLE);
        private static final SessionKey doubleType8016 = new SessionKey(8016, SessionState.DOUBLE);
        private static final SessionKey doubleType8023 = new SessionKey(8023, SessionState.DOUBLE);
        private static final SessionKey doubleType8032 = new SessionKey(8032, SessionState.DOUBLE);
        private static final SessionKey doubleType8043 = new SessionKey(8043, SessionState.DOUBLE);
        private static final SessionKey doubleType8045 = new SessionKey(8045, SessionState.DOUBLE);
        private static final SessionKey longType1015 = new SessionKey(1015, SessionState.LONG);
        private static final SessionKey longType1113 = new SessionKey(1113, SessionState.LONG);
        private static final SessionKey longType1114 = new SessionKey(1114, SessionState.LONG);
        private static final SessionKey longType1115 = new SessionKey(1115, SessionState.LONG);
        private static final SessionKey longType1116 = new SessionKey(1116, SessionState.LONG);
        private static final SessionKey longType1117 = new SessionKey(1117, SessionState.LONG);
        private static final SessionKey longType1118 = new SessionKey(1118, SessionState.LONG);
        private static final SessionKey doubleType1401 = new SessionKey(1401, SessionState.DOUBLE);
        private static final SessionKey doubleType1402 = new SessionKey(1402, SessionState.DOUBLE);
        private static final SessionKey waterIntake = new SessionKey(5043, SessionState.DOUBLE);
        private static final SessionKey longType7012 = new SessionKey(7012, SessionState.LONG);
        private static final SessionKey aggregatedTypeMinus1 = new SessionKey(-1, SessionState.AGGREGATED);
        private static final SessionKey aggregatedTypeMinus2 = new SessionKey(-2, SessionState.AGGREGATED);

        private DailyFieldTypes() {
        }

        public final SessionKey getExerciseCalories() {
            return DailyFieldTypes.exerciseCalories;
        }

        public final SessionKey getBodyFatMass() {
            return DailyFieldTypes.bodyFatMass;
        }

        public final SessionKey getBodyFat() {
            return DailyFieldTypes.bodyFat;
        }

        public final SessionKey getAverageHeartRate() {
            return DailyFieldTypes.averageHeartRate;
        }

        public final SessionKey getHeight() {
            return DailyFieldTypes.height;
        }

        public final SessionKey getWaterIntake() {
            return DailyFieldTypes.waterIntake;
        }

        public final SessionKey getSleepEnd() {
            return DailyFieldTypes.sleepEnd;
        }

        public final SessionKey getSleepDuration() {
            return DailyFieldTypes.sleepDuration;
        }

        public final SessionKey getSleepStart() {
            return DailyFieldTypes.sleepStart;
        }

        public final SessionKey getSteps() {
            return DailyFieldTypes.steps;
        }

        public final SessionKey getWaistCircumference() {
            return DailyFieldTypes.waistCircumference;
        }

        public final SessionKey getWeight() {
            return DailyFieldTypes.weight;
        }
    }
}
