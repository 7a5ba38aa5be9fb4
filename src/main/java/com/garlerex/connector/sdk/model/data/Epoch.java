/*
 * Defines a fixed set of typed value keys, each pairing a numeric id with a ValueType, and exposes
 * them through the interface's Companion field. DataTypes builds all keys once in its static
 * block, and every caller shares them. The getters return those stored objects and never create
 * new ones. Ids are grouped: booleans sit in the 1110s and 2000s, distances and durations per
 * activity sit in the 1700s and 1800s, and four keys have negative ids.
 */
package com.garlerex.connector.sdk.model.data;

import app.measurement.ValueKey;
import app.measurement.ValueType;

/**
 * The interface declares no methods; its only members are Companion and the nested DataTypes
 * class.
 */
public interface Epoch {

    /**
     * Interface fields are implicitly public static final, so Epoch.Companion always holds the
     * single DataTypes object, and reading it starts DataTypes's class initialisation.
     */
    DataTypes Companion = DataTypes.instance;

    /**
     * final with a private constructor, so the instance below is the only object of this class.
     */
    final class DataTypes {

        /**
         * Static initialisers run in text order, so this line runs before the static block. The
         * constructor therefore runs while every key is still null and must not read any of them.
         */
        static final DataTypes instance = new DataTypes();

        private static final ValueKey steps;

        private static final ValueKey dataType1110;

        private static final ValueKey dataType1111;

        private static final ValueKey dataType1112;

        private static final ValueKey dataType2000;

        private static final ValueKey dataType1113;

        private static final ValueKey dataType1114;

        private static final ValueKey dataType1115;

        private static final ValueKey dataType1116;

        private static final ValueKey dataType1117;

        private static final ValueKey dataType1118;

        private static final ValueKey dataType1119;

        private static final ValueKey activityType;

        private static final ValueKey activityTypeDetail1;

        private static final ValueKey activityTypeDetail2;

        private static final ValueKey dataType1401;

        private static final ValueKey dataType1402;

        private static final ValueKey heartRate;

        private static final ValueKey dataType5030;

        /**
         * 1001 is the overall distance. Walking, running and biking use 1715, 1716 and 1717, and
         * their manual variants add 10, giving 1725, 1726 and 1727.
         */
        private static final ValueKey distance;

        private static final ValueKey walkingDistance;

        private static final ValueKey manualWalkingDistance;

        private static final ValueKey runningDistance;

        private static final ValueKey manualRunningDistance;

        private static final ValueKey bikingDistance;

        private static final ValueKey manualBikingDistance;

        private static final ValueKey dataType1010;

        private static final ValueKey exerciseCalories;

        private static final ValueKey dataType1003;

        private static final ValueKey dataType2006;

        private static final ValueKey dataType2005;

        private static final ValueKey dataType2003;

        private static final ValueKey dataType2002;

        private static final ValueKey dataType2001;

        private static final ValueKey floorsClimbed;

        /**
         * Durations follow the same walk, run, bike order as distances: 1824 overall, then 1825,
         * 1826 and 1827.
         */
        private static final ValueKey duration;

        private static final ValueKey walkingDuration;

        private static final ValueKey runningDuration;

        private static final ValueKey bikingDuration;

        private static final ValueKey oxygenSaturation;

        private static final ValueKey temperature;

        /**
         * systolic uses id 3301 and diastolic 3300, so the ids run opposite to the declaration
         * order.
         */
        private static final ValueKey systolic;

        private static final ValueKey diastolic;

        private static final ValueKey hba1c;

        private static final ValueKey glucose;

        private static final ValueKey dataType5020;

        private static final ValueKey dataType5023;

        private static final ValueKey dataType5021;

        private static final ValueKey dataType5024;

        private static final ValueKey dataType8005;

        private static final ValueKey dataType7010;

        private static final ValueKey dataType7012;

        private static final ValueKey dataType7013;

        private static final ValueKey dataType7015;

        private static final ValueKey dataType7016;

        private static final ValueKey dataType7017;

        private static final ValueKey dataType7018;

        private static final ValueKey dataType3100;

        private static final ValueKey dataType3029;

        private static final ValueKey dataType6101;

        private static final ValueKey dataType6102;

        private static final ValueKey dataType6103;

        private static final ValueKey dataType6104;

        private static final ValueKey dataType6105;

        private static final ValueKey dataType3028;

        private static final ValueKey waterIntake;

        private static final ValueKey dataTypeMinus1;

        private static final ValueKey dataTypeMinus2;

        private static final ValueKey dataTypeMinus3;

        private static final ValueKey dataTypeMinus4;

        private DataTypes() {
        }

        static {
            // Changing an id or a ValueType here changes the key every caller gets, because all
            // getters return these objects.
            steps = new ValueKey(1000, ValueType.DOUBLE);
            // 1110 through 1119 form a block of BOOLEAN keys.
            dataType1110 = new ValueKey(1110, ValueType.BOOLEAN);
            dataType1111 = new ValueKey(1111, ValueType.BOOLEAN);
            dataType1112 = new ValueKey(1112, ValueType.BOOLEAN);
            dataType2000 = new ValueKey(2000, ValueType.BOOLEAN);
            dataType1113 = new ValueKey(1113, ValueType.BOOLEAN);
            dataType1114 = new ValueKey(1114, ValueType.BOOLEAN);
            dataType1115 = new ValueKey(1115, ValueType.BOOLEAN);
            dataType1116 = new ValueKey(1116, ValueType.BOOLEAN);
            dataType1117 = new ValueKey(1117, ValueType.BOOLEAN);
            dataType1118 = new ValueKey(1118, ValueType.BOOLEAN);
            dataType1119 = new ValueKey(1119, ValueType.BOOLEAN);
            // The activity type and its two detail keys are LONG, with consecutive ids 1200 to
            // 1202.
            activityType = new ValueKey(1200, ValueType.LONG);
            activityTypeDetail1 = new ValueKey(1201, ValueType.LONG);
            activityTypeDetail2 = new ValueKey(1202, ValueType.LONG);
            dataType1401 = new ValueKey(1401, ValueType.DOUBLE);
            dataType1402 = new ValueKey(1402, ValueType.DOUBLE);
            heartRate = new ValueKey(3000, ValueType.LONG);
            dataType5030 = new ValueKey(5030, ValueType.LONG);
            distance = new ValueKey(1001, ValueType.DOUBLE);
            walkingDistance = new ValueKey(1715, ValueType.DOUBLE);
            manualWalkingDistance = new ValueKey(1725, ValueType.DOUBLE);
            runningDistance = new ValueKey(1716, ValueType.DOUBLE);
            manualRunningDistance = new ValueKey(1726, ValueType.DOUBLE);
            bikingDistance = new ValueKey(1717, ValueType.DOUBLE);
            manualBikingDistance = new ValueKey(1727, ValueType.DOUBLE);
            dataType1010 = new ValueKey(1010, ValueType.DOUBLE);
            exerciseCalories = new ValueKey(1011, ValueType.DOUBLE);
            dataType1003 = new ValueKey(1003, ValueType.DOUBLE);
            // The 2000s block holds BOOLEAN keys 2000 to 2003, 2005 and 2006; 2004 is not used.
            dataType2006 = new ValueKey(2006, ValueType.BOOLEAN);
            dataType2005 = new ValueKey(2005, ValueType.BOOLEAN);
            dataType2003 = new ValueKey(2003, ValueType.BOOLEAN);
            dataType2002 = new ValueKey(2002, ValueType.BOOLEAN);
            dataType2001 = new ValueKey(2001, ValueType.BOOLEAN);
            floorsClimbed = new ValueKey(1002, ValueType.LONG);
            duration = new ValueKey(1824, ValueType.LONG);
            walkingDuration = new ValueKey(1825, ValueType.LONG);
            runningDuration = new ValueKey(1826, ValueType.LONG);
            bikingDuration = new ValueKey(1827, ValueType.LONG);
            oxygenSaturation = new ValueKey(3002, ValueType.DOUBLE);
            temperature = new ValueKey(5040, ValueType.DOUBLE);
            systolic = new ValueKey(3301, ValueType.LONG);
            diastolic = new ValueKey(3300, ValueType.LONG);
            hba1c = new ValueKey(3303, ValueType.DOUBLE);
            glucose = new ValueKey(3302, ValueType.DOUBLE);
            dataType5020 = new ValueKey(5020, ValueType.DOUBLE);
            dataType5023 = new ValueKey(5023, ValueType.LONG);
            dataType5021 = new ValueKey(5021, ValueType.LONG);
            dataType5024 = new ValueKey(5024, ValueType.LONG);
            dataType8005 = new ValueKey(8005, ValueType.DOUBLE);
            dataType7010 = new ValueKey(7010, ValueType.LONG);
            dataType7012 = new ValueKey(7012, ValueType.LONG);
            // 7013 and 3029 are the only STRING keys in this class.
            dataType7013 = new ValueKey(7013, ValueType.STRING);
            dataType7015 = new ValueKey(7015, ValueType.DOUBLE);
            dataType7016 = new ValueKey(7016, ValueType.DOUBLE);
            dataType7017 = new ValueKey(7017, ValueType.DOUBLE);
            dataType7018 = new ValueKey(7018, ValueType.DOUBLE);
            dataType3100 = new ValueKey(3100, ValueType.DOUBLE);
            dataType3029 = new ValueKey(3029, ValueType.STRING);
            dataType6101 = new ValueKey(6101, ValueType.LONG);
            dataType6102 = new ValueKey(6102, ValueType.LONG);
            dataType6103 = new ValueKey(6103, ValueType.LONG);
            dataType6104 = new ValueKey(6104, ValueType.LONG);
            dataType6105 = new ValueKey(6105, ValueType.LONG);
            dataType3028 = new ValueKey(3028, ValueType.LONG);
            waterIntake = new ValueKey(5043, ValueType.DOUBLE);
            // The negative ids split by type: -1 and -2 are AGGREGATED, -3 and -4 are LONG.
            dataTypeMinus1 = new ValueKey(-1, ValueType.AGGREGATED);
            dataTypeMinus2 = new ValueKey(-2, ValueType.AGGREGATED);
            dataTypeMinus3 = new ValueKey(-3, ValueType.LONG);
            dataTypeMinus4 = new ValueKey(-4, ValueType.LONG);
        }

        /**
         * Returns the object created in the static block, so repeated calls give the same object
         * and keys can be compared by reference. Id 1000, DOUBLE.
         */
        public final ValueKey getSteps() {
            return steps;
        }

        /**
         * Id 1011, DOUBLE; it sits next to 1010, which has the same type.
         */
        public final ValueKey getExerciseCalories() {
            return exerciseCalories;
        }

        /**
         * Id 1002, LONG; the only key below 1010 with a whole-number type.
         */
        public final ValueKey getFloorsClimbed() {
            return floorsClimbed;
        }

        /**
         * Overall duration, id 1824, LONG; the three getters below return the activity-specific
         * durations 1825 to 1827.
         */
        public final ValueKey getDuration() {
            return duration;
        }

        public final ValueKey getWalkingDuration() {
            return walkingDuration;
        }

        public final ValueKey getRunningDuration() {
            return runningDuration;
        }

        public final ValueKey getBikingDuration() {
            return bikingDuration;
        }

        public final ValueKey getDataType2000() {
            return dataType2000;
        }

        /**
         * The three activity getters return LONG keys with ids 1200, 1201 and 1202.
         */
        public final ValueKey getActivityType() {
            return activityType;
        }

        public final ValueKey getActivityTypeDetail1() {
            return activityTypeDetail1;
        }

        public final ValueKey getActivityTypeDetail2() {
            return activityTypeDetail2;
        }

        /**
         * Id 5043, DOUBLE, close to temperature at 5040.
         */
        public final ValueKey getWaterIntake() {
            return waterIntake;
        }

        public final ValueKey getDistance() {
            return distance;
        }

        /**
         * Biking distance is 1717 and its manual variant 1727, following the plus-ten rule for
         * manual keys.
         */
        public final ValueKey getBikingDistance() {
            return bikingDistance;
        }

        public final ValueKey getManualBikingDistance() {
            return manualBikingDistance;
        }

        public final ValueKey getRunningDistance() {
            return runningDistance;
        }

        public final ValueKey getManualRunningDistance() {
            return manualRunningDistance;
        }

        public final ValueKey getWalkingDistance() {
            return walkingDistance;
        }

        public final ValueKey getManualWalkingDistance() {
            return manualWalkingDistance;
        }

        /**
         * Id 3000, LONG, so heart rate values are whole numbers under this key.
         */
        public final ValueKey getHeartRate() {
            return heartRate;
        }

        public final ValueKey getDataType2006() {
            return dataType2006;
        }

        public final ValueKey getDataType2005() {
            return dataType2005;
        }

        public final ValueKey getDataType2003() {
            return dataType2003;
        }

        public final ValueKey getDataType2002() {
            return dataType2002;
        }

        public final ValueKey getDataType2001() {
            return dataType2001;
        }

        /**
         * An AGGREGATED key, unlike -3 and -4, which are LONG.
         */
        public final ValueKey getDataTypeMinus1() {
            return dataTypeMinus1;
        }

        public final ValueKey getDataTypeMinus2() {
            return dataTypeMinus2;
        }

        public final ValueKey getDataTypeMinus3() {
            return dataTypeMinus3;
        }

        public final ValueKey getDataTypeMinus4() {
            return dataTypeMinus4;
        }

        public final ValueKey getDataType1112() {
            return dataType1112;
        }

        /**
         * Id 3002, DOUBLE, next to heart rate at 3000.
         */
        public final ValueKey getOxygenSaturation() {
            return oxygenSaturation;
        }

        public final ValueKey getTemperature() {
            return temperature;
        }

        /**
         * Systolic and diastolic are both LONG, at 3301 and 3300.
         */
        public final ValueKey getSystolic() {
            return systolic;
        }

        public final ValueKey getDiastolic() {
            return diastolic;
        }

        /**
         * hba1c (3303) and glucose (3302) are DOUBLE, while their neighbours 3300 and 3301 are
         * LONG.
         */
        public final ValueKey getHba1c() {
            return hba1c;
        }

        public final ValueKey getGlucose() {
            return glucose;
        }
    }
}
