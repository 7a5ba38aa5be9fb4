package com.garlerex.connector.sdk.model.data;

import app.measurement.SessionKey;
import app.measurement.SessionState;

public interface Epoch {

    DataTypes Companion = DataTypes.instance;

    final class DataTypes {

        static final DataTypes instance = new DataTypes();

        private static final SessionKey steps;

        private static final SessionKey dataType1110;

        private static final SessionKey dataType1111;

        private static final SessionKey stepCalories;

        private static final SessionKey dataType2000;

        private static final SessionKey dataType1113;

        private static final SessionKey dataType1114;

        private static final SessionKey dataType1115;

        private static final SessionKey dataType1116;

        private static final SessionKey dataType1117;

        private static final SessionKey dataType1118;

        private static final SessionKey dataType1119;

        private static final SessionKey activityType;

        private static final SessionKey activityTypeDetail1;

        private static final SessionKey activityTypeDetail2;

        private static final SessionKey dataType1401;

        private static final SessionKey dataType1402;

        private static final SessionKey heartRate;

        private static final SessionKey dataType5030;

        private static final SessionKey distance;

        private static final SessionKey walkingDistance;

        private static final SessionKey manualWalkingDistance;

        private static final SessionKey runningDistance;

        private static final SessionKey manualRunningDistance;

        private static final SessionKey bikingDistance;

        private static final SessionKey manualBikingDistance;

        private static final SessionKey dataType1010;

        private static final SessionKey exerciseCalories;

        private static final SessionKey dataType1003;

        private static final SessionKey dataType2006;

        private static final SessionKey dataType2005;

        private static final SessionKey dataType2003;

        private static final SessionKey dataType2002;

        private static final SessionKey dataType2001;

        private static final SessionKey floorsClimbed;

        private static final SessionKey duration;

        private static final SessionKey walkingDuration;

        private static final SessionKey runningDuration;

        private static final SessionKey bikingDuration;

        private static final SessionKey oxygenSaturation;

        private static final SessionKey temperature;

        private static final SessionKey systolic;

        private static final SessionKey diastolic;

        private static final SessionKey hba1c;

        private static final SessionKey glucose;

        private static final SessionKey dataType5020;

        private static final SessionKey dataType5023;

        private static final SessionKey dataType5021;

        private static final SessionKey dataType5024;

        private static final SessionKey dataType8005;

        private static final SessionKey dataType7010;

        private static final SessionKey dataType7012;

        private static final SessionKey dataType7013;

        private static final SessionKey dataType7015;

        private static final SessionKey dataType7016;

        private static final SessionKey dataType7017;

        private static final SessionKey dataType7018;

        private static final SessionKey dataType3100;

        private static final SessionKey dataType3029;

        private static final SessionKey dataType6101;

        private static final SessionKey dataType6102;

        private static final SessionKey dataType6103;

        private static final SessionKey dataType6104;

        private static final SessionKey dataType6105;

        private static final SessionKey dataType3028;

        private static final SessionKey waterIntake;

        private static final SessionKey dataTypeMinus1;

        private static final SessionKey dataTypeMinus2;

        private static final SessionKey dataTypeMinus3;

        private static final SessionKey dataTypeMinus4;

        private DataTypes() {
        }

        static {
            steps = new SessionKey(1000, SessionState.DOUBLE);
            dataType1110 = new SessionKey(1110, SessionState.BOOLEAN);
            dataType1111 = new SessionKey(1111, SessionState.BOOLEAN);
            stepCalories = new SessionKey(1112, SessionState.BOOLEAN);
            dataType2000 = new SessionKey(2000, SessionState.BOOLEAN);
            dataType1113 = new SessionKey(1113, SessionState.BOOLEAN);
            dataType1114 = new SessionKey(1114, SessionState.BOOLEAN);
            dataType1115 = new SessionKey(1115, SessionState.BOOLEAN);
            dataType1116 = new SessionKey(1116, SessionState.BOOLEAN);
            dataType1117 = new SessionKey(1117, SessionState.BOOLEAN);
            dataType1118 = new SessionKey(1118, SessionState.BOOLEAN);
            dataType1119 = new SessionKey(1119, SessionState.BOOLEAN);
            activityType = new SessionKey(1200, SessionState.LONG);
            activityTypeDetail1 = new SessionKey(1201, SessionState.LONG);
            activityTypeDetail2 = new SessionKey(1202, SessionState.LONG);
            dataType1401 = new SessionKey(1401, SessionState.DOUBLE);
            dataType1402 = new SessionKey(1402, SessionState.DOUBLE);
            heartRate = new SessionKey(3000, SessionState.LONG);
            dataType5030 = new SessionKey(5030, SessionState.LONG);
            distance = new SessionKey(1001, SessionState.DOUBLE);
            walkingDistance = new SessionKey(1715, SessionState.DOUBLE);
            manualWalkingDistance = new SessionKey(1725, SessionState.DOUBLE);
            runningDistance = new SessionKey(1716, SessionState.DOUBLE);
            manualRunningDistance = new SessionKey(1726, SessionState.DOUBLE);
            bikingDistance = new SessionKey(1717, SessionState.DOUBLE);
            manualBikingDistance = new SessionKey(1727, SessionState.DOUBLE);
            dataType1010 = new SessionKey(1010, SessionState.DOUBLE);
            exerciseCalories = new SessionKey(1011, SessionState.DOUBLE);
            dataType1003 = new SessionKey(1003, SessionState.DOUBLE);
            dataType2006 = new SessionKey(2006, SessionState.BOOLEAN);
            dataType2005 = new SessionKey(2005, SessionState.BOOLEAN);
            dataType2003 = new SessionKey(2003, SessionState.BOOLEAN);
            dataType2002 = new SessionKey(2002, SessionState.BOOLEAN);
            dataType2001 = new SessionKey(2001, SessionState.BOOLEAN);
            floorsClimbed = new SessionKey(1002, SessionState.LONG);
            duration = new SessionKey(1824, SessionState.LONG);
            walkingDuration = new SessionKey(1825, SessionState.LONG);
            runningDuration = new SessionKey(1826, SessionState.LONG);
            bikingDuration = new SessionKey(1827, SessionState.LONG);
            oxygenSaturation = new SessionKey(3002, SessionState.DOUBLE);
            temperature = new SessionKey(5040, SessionState.DOUBLE);
            systolic = new SessionKey(3301, SessionState.LONG);
            diastolic = new SessionKey(3300, SessionState.LONG);
            hba1c = new SessionKey(3303, SessionState.DOUBLE);
            glucose = new SessionKey(3302, SessionState.DOUBLE);
            dataType5020 = new SessionKey(5020, SessionState.DOUBLE);
            dataType5023 = new SessionKey(5023, SessionState.LONG);
            dataType5021 = new SessionKey(5021, SessionState.LONG);
            dataType5024 = new SessionKey(5024, SessionState.LONG);
            dataType8005 = new SessionKey(8005, SessionState.DOUBLE);
            dataType7010 = new SessionKey(7010, SessionState.LONG);
            dataType7012 = new SessionKey(7012, SessionState.LONG);
            dataType7013 = new SessionKey(7013, SessionState.STRING);
            dataType7015 = new SessionKey(7015, SessionState.DOUBLE);
            dataType7016 = new SessionKey(7016, SessionState.DOUBLE);
            dataType7017 = new SessionKey(7017, SessionState.DOUBLE);
            dataType7018 = new SessionKey(7018, SessionState.DOUBLE);
            dataType3100 = new SessionKey(3100, SessionState.DOUBLE);
            dataType3029 = new SessionKey(3029, SessionState.STRING);
            dataType6101 = new SessionKey(6101, SessionState.LONG);
            dataType6102 = new SessionKey(6102, SessionState.LONG);
            dataType6103 = new SessionKey(6103, SessionState.LONG);
            dataType6104 = new SessionKey(6104, SessionState.LONG);
            dataType6105 = new SessionKey(6105, SessionState.LONG);
            dataType3028 = new SessionKey(3028, SessionState.LONG);
            waterIntake = new SessionKey(5043, SessionState.DOUBLE);
            dataTypeMinus1 = new SessionKey(-1, SessionState.AGGREGATED);
            dataTypeMinus2 = new SessionKey(-2, SessionState.AGGREGATED);
            dataTypeMinus3 = new SessionKey(-3, SessionState.LONG);
            dataTypeMinus4 = new SessionKey(-4, SessionState.LONG);
        }

        public final SessionKey getSteps() {
            return steps;
        }

        public final SessionKey getExerciseCalories() {
            return exerciseCalories;
        }

        public final SessionKey getFloorsClimbed() {
            return floorsClimbed;
        }

        public final SessionKey getDuration() {
            return duration;
        }

        public final SessionKey getWalkingDuration() {
            return walkingDuration;
        }

        public final SessionKey getRunningDuration() {
            return runningDuration;
        }

        public final SessionKey getBikingDuration() {
            return bikingDuration;
        }

        public final SessionKey getDataType2000() {
            return dataType2000;
        }

        public final SessionKey getActivityType() {
            return activityType;
        }

        public final SessionKey getActivityTypeDetail1() {
            return activityTypeDetail1;
        }

        public final SessionKey getActivityTypeDetail2() {
            return activityTypeDetail2;
        }

        public final SessionKey getWaterIntake() {
            return waterIntake;
        }

        public final SessionKey getDistance() {
            return distance;
        }

        public final SessionKey getBikingDistance() {
            return bikingDistance;
        }

        public final SessionKey getManualBikingDistance() {
            return manualBikingDistance;
        }

        public final SessionKey getRunningDistance() {
            return runningDistance;
        }

        public final SessionKey getManualRunningDistance() {
            return manualRunningDistance;
        }

        public final SessionKey getWalkingDistance() {
            return walkingDistance;
        }

        public final SessionKey getManualWalkingDistance() {
            return manualWalkingDistance;
        }

        public final SessionKey getHeartRate() {
            return heartRate;
        }

        public final SessionKey getDataType2006() {
            return dataType2006;
        }

        public final SessionKey getDataType2005() {
            return dataType2005;
        }

        public final SessionKey getDataType2003() {
            return dataType2003;
        }

        public final SessionKey getDataType2002() {
            return dataType2002;
        }

        public final SessionKey getDataType2001() {
            return dataType2001;
        }

        public final SessionKey getDataTypeMinus1() {
            return dataTypeMinus1;
        }

        public final SessionKey getDataTypeMinus2() {
            return dataTypeMinus2;
        }

        public final SessionKey getDataTypeMinus3() {
            return dataTypeMinus3;
        }

        public final SessionKey getDataTypeMinus4() {
            return dataTypeMinus4;
        }

        public final SessionKey getStepCalories() {
            return stepCalories;
        }

        public final SessionKey getOxygenSaturation() {
            return oxygenSaturation;
        }

        public final SessionKey getTemperature() {
            return temperature;
        }

        public final SessionKey getSystolic() {
            return systolic;
        }

        public final SessionKey getDiastolic() {
            return diastolic;
        }

        public final SessionKey getHba1c() {
            return hba1c;
        }

        public final SessionKey getGlucose() {
            return glucose;
        }
    }
}
