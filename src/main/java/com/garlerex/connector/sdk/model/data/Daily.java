/*
 * Declares a fixed catalog of ValueKey constants, each pairing an integer key number with a
 * ValueType. Callers reach the catalog through the Companion field on the Daily interface. All
 * constants are created once, when DailyFieldTypes is initialized, and every caller shares them.
 * Twelve of them have public getters; the rest are private and have no accessor in this class. A
 * key's ValueType is what DailyValue.Companion.create switches on to decide which typed slot of a
 * DailyValue receives the value, so changing a type here changes how values for that key are
 * parsed and stored.
 */
package com.garlerex.connector.sdk.model.data;

import app.measurement.ValueKey;
import app.measurement.ValueType;

public interface Daily {
    /**
     * Interface fields are implicitly public static final, so this one constant lets callers write
     * Daily.Companion.getSteps() without creating anything.
     */
    DailyFieldTypes Companion = DailyFieldTypes.instance;

    /**
     * Holds the key catalog. Its constructor is private, so the instance field below is the only
     * object of this class that will ever exist.
     */
    static final class DailyFieldTypes {
        /**
         * Built during class initialization. The empty constructor reads none of the static keys,
         * so their textual order relative to this line does not matter.
         */
        static final DailyFieldTypes instance = new DailyFieldTypes();

        /**
         * The ValueType paired with each number decides the DailyValue slot. LONG text goes
         * through Long.parseLong, so "7200" becomes 7200L and "7.5" throws NumberFormatException.
         */
        private static final ValueKey sleepDuration = new ValueKey(2001, ValueType.LONG);
        private static final ValueKey longType2000 = new ValueKey(2000, ValueType.LONG);
        /**
         * DATE keys keep a value only when it is already a java.util.Date. A date passed as text
         * is not parsed; create stores null in its place.
         */
        private static final ValueKey sleepStart = new ValueKey(2100, ValueType.DATE);
        private static final ValueKey sleepEnd = new ValueKey(2101, ValueType.DATE);

        private static final ValueKey averageHeartRate = new ValueKey(3000, ValueType.LONG);
        /**
         * Negative numbers are separate keys from their positive counterparts. For example, -3000
         * and 3000 end up as different dailyTypeId values in a DailyValue.
         */
        private static final ValueKey longTypeMinus3000 = new ValueKey(-3000, ValueType.LONG);
        private static final ValueKey longType3028 = new ValueKey(3028, ValueType.LONG);

        private static final ValueKey steps = new ValueKey(1000, ValueType.LONG);
        private static final ValueKey longType1090 = new ValueKey(1090, ValueType.LONG);
        private static final ValueKey longTypeMinus1000 = new ValueKey(-1000, ValueType.LONG);
        private static final ValueKey longType1010 = new ValueKey(1010, ValueType.LONG);
        private static final ValueKey longTypeMinus1010 = new ValueKey(-1010, ValueType.LONG);
        private static final ValueKey exerciseCalories = new ValueKey(1011, ValueType.LONG);
        /**
         * DOUBLE keys parse the value's toString() with Double.parseDouble. An Integer 72
         * therefore becomes 72.0, and non-numeric text throws NumberFormatException.
         */
        private static final ValueKey doubleType1001 = new ValueKey(1001, ValueType.DOUBLE);
        private static final ValueKey doubleType1002 = new ValueKey(1002, ValueType.DOUBLE);
        private static final ValueKey longType1003 = new ValueKey(1003, ValueType.LONG);
        private static final ValueKey waistCircumference = new ValueKey(5027, ValueType.LONG);
        private static final ValueKey weight = new ValueKey(5020, ValueType.DOUBLE);
        private static final ValueKey height = new ValueKey(5030, ValueType.LONG);
        private static final ValueKey longType5021 = new ValueKey(5021, ValueType.LONG);
        private static final ValueKey bodyFatMass = new ValueKey(5024, ValueType.LONG);
        private static final ValueKey bodyFat = new ValueKey(5025, ValueType.LONG);
        private static final ValueKey longType8000 = new ValueKey(8000, ValueType.LONG);
        private static final ValueKey doubleType8001 = new ValueKey(8001, ValueType.DOUBLE);
        private static final ValueKey doubleType8002 = new ValueKey(8002, ValueType.DOUBLE);
        private static final ValueKey doubleType8003 = new ValueKey(8003, ValueType.DOUBLE);
        private static final ValueKey doubleType8004 = new ValueKey(8004, ValueType.DOUBLE);
        private static final ValueKey doubleType8005 = new ValueKey(8005, ValueType.DOUBLE);
        private static final ValueKey doubleType8009 = new ValueKey(8009, ValueType.DOUBLE);
        private static final ValueKey doubleType8010 = new ValueKey(8010, ValueType.DOUBLE);
        private static final ValueKey doubleType8011 = new ValueKey(8011, ValueType.DOUBLE);
        private static final ValueKey doubleType8012 = new ValueKey(8012, ValueType.DOUBLE);
        private static final ValueKey doubleType8013 = new ValueKey(8013, ValueType.DOUBLE);
        private static final ValueKey doubleType8016 = new ValueKey(8016, ValueType.DOUBLE);
        private static final ValueKey doubleType8023 = new ValueKey(8023, ValueType.DOUBLE);
        private static final ValueKey doubleType8032 = new ValueKey(8032, ValueType.DOUBLE);
        private static final ValueKey doubleType8043 = new ValueKey(8043, ValueType.DOUBLE);
        private static final ValueKey doubleType8045 = new ValueKey(8045, ValueType.DOUBLE);
        private static final ValueKey longType1015 = new ValueKey(1015, ValueType.LONG);
        private static final ValueKey longType1113 = new ValueKey(1113, ValueType.LONG);
        private static final ValueKey longType1114 = new ValueKey(1114, ValueType.LONG);
        private static final ValueKey longType1115 = new ValueKey(1115, ValueType.LONG);
        private static final ValueKey longType1116 = new ValueKey(1116, ValueType.LONG);
        private static final ValueKey longType1117 = new ValueKey(1117, ValueType.LONG);
        private static final ValueKey longType1118 = new ValueKey(1118, ValueType.LONG);
        private static final ValueKey doubleType1401 = new ValueKey(1401, ValueType.DOUBLE);
        private static final ValueKey doubleType1402 = new ValueKey(1402, ValueType.DOUBLE);
        private static final ValueKey waterIntake = new ValueKey(5043, ValueType.DOUBLE);
        private static final ValueKey longType7012 = new ValueKey(7012, ValueType.LONG);
        /**
         * AGGREGATED keys carry no payload. create ignores both the value and the details for them
         * and leaves every value slot null.
         */
        private static final ValueKey aggregatedTypeMinus1 = new ValueKey(-1, ValueType.AGGREGATED);
        private static final ValueKey aggregatedTypeMinus2 = new ValueKey(-2, ValueType.AGGREGATED);

        /**
         * Private, so the instance field stays the single object and the getters always hand out
         * the same shared ValueKey objects.
         */
        private DailyFieldTypes() {
        }

        /**
         * Each getter returns the stored static constant, so repeated calls return the identical
         * object.
         */
        public final ValueKey getExerciseCalories() {
            return DailyFieldTypes.exerciseCalories;
        }

        public final ValueKey getBodyFatMass() {
            return DailyFieldTypes.bodyFatMass;
        }

        public final ValueKey getBodyFat() {
            return DailyFieldTypes.bodyFat;
        }

        public final ValueKey getAverageHeartRate() {
            return DailyFieldTypes.averageHeartRate;
        }

        public final ValueKey getHeight() {
            return DailyFieldTypes.height;
        }

        public final ValueKey getWaterIntake() {
            return DailyFieldTypes.waterIntake;
        }

        public final ValueKey getSleepEnd() {
            return DailyFieldTypes.sleepEnd;
        }

        public final ValueKey getSleepDuration() {
            return DailyFieldTypes.sleepDuration;
        }

        public final ValueKey getSleepStart() {
            return DailyFieldTypes.sleepStart;
        }

        public final ValueKey getSteps() {
            return DailyFieldTypes.steps;
        }

        public final ValueKey getWaistCircumference() {
            return DailyFieldTypes.waistCircumference;
        }

        public final ValueKey getWeight() {
            return DailyFieldTypes.weight;
        }
    }
}
