package com.garlerex.connector.sdk.model.data;

import app.measurement.SessionKey;
import app.measurement.SessionState;

public interface Epoch {

    DataTypes Companion = DataTypes.instance;

    final class DataTypes {

        static final DataTypes instance = new DataTypes();

        private static final SessionKey dataType1000;

        private static final SessionKey dataType1110;

        private static final SessionKey dataType1111;

        private static final SessionKey dataType1112;

        private static final SessionKey dataType2000;

        private static final SessionKey dataType1113;

        private static final SessionKey dataType1114;

        private static final SessionKey dataType1115;

        private static final SessionKey dataType1116;

        private static final SessionKey dataType1117;

        private static final SessionKey dataType1118;

        private static final SessionKey dataType1119;

        private static final SessionKey dataType1200;

        private static final SessionKey dataType1201;

        private static final SessionKey dataType1202;

        private static final SessionKey dataType1401;

        private static final SessionKey dataType1402;

        private static final SessionKey dataType3000;

        private static final SessionKey dataType5030;

        private static final SessionKey dataType1001;

        private static final SessionKey dataType1715;

        private static final SessionKey dataType1725;

        private static final SessionKey dataType1716;

        private static final SessionKey dataType1726;

        private static final SessionKey dataType1717;

        private static final SessionKey dataType1727;

        private static final SessionKey dataType1010;

        private static final SessionKey dataType1011;

        private static final SessionKey dataType1003;

        private static final SessionKey dataType2006;

        private static final SessionKey dataType2005;

        private static final SessionKey dataType2003;

        private static final SessionKey dataType2002;

        private static final SessionKey dataType2001;

        private static final SessionKey dataType1002;

        private static final SessionKey dataType1824;

        private static final SessionKey dataType1825;

        private static final SessionKey dataType1826;

        private static final SessionKey dataType1827;

        private static final SessionKey dataType3002;

        private static final SessionKey dataType5040;

        private static final SessionKey dataType3301;

        private static final SessionKey dataType3300;

        private static final SessionKey dataType3303;

        private static final SessionKey dataType3302;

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

        private static final SessionKey dataType5043;

        private static final SessionKey dataTypeMinus1;

        private static final SessionKey dataTypeMinus2;

        private static final SessionKey dataTypeMinus3;

        private static final SessionKey dataTypeMinus4;

        private DataTypes() {
        }

        static {
            dataType1000 = new SessionKey(1000, SessionState.DOUBLE);
            dataType1110 = new SessionKey(1110, SessionState.BOOLEAN);
            dataType1111 = new SessionKey(1111, SessionState.BOOLEAN);
            dataType1112 = new SessionKey(1112, SessionState.BOOLEAN);
            dataType2000 = new SessionKey(2000, SessionState.BOOLEAN);
            dataType1113 = new SessionKey(1113, SessionState.BOOLEAN);
            dataType1114 = new SessionKey(1114, SessionState.BOOLEAN);
            dataType1115 = new SessionKey(1115, SessionState.BOOLEAN);
            dataType1116 = new SessionKey(1116, SessionState.BOOLEAN);
            dataType1117 = new SessionKey(1117, SessionState.BOOLEAN);
            dataType1118 = new SessionKey(1118, SessionState.BOOLEAN);
            dataType1119 = new SessionKey(1119, SessionState.BOOLEAN);
            dataType1200 = new SessionKey(1200, SessionState.LONG);
            dataType1201 = new SessionKey(1201, SessionState.LONG);
            dataType1202 = new SessionKey(1202, SessionState.LONG);
            dataType1401 = new SessionKey(1401, SessionState.DOUBLE);
            dataType1402 = new SessionKey(1402, SessionState.DOUBLE);
            dataType3000 = new SessionKey(3000, SessionState.LONG);
            dataType5030 = new SessionKey(5030, SessionState.LONG);
            dataType1001 = new SessionKey(1001, SessionState.DOUBLE);
            dataType1715 = new SessionKey(1715, SessionState.DOUBLE);
            dataType1725 = new SessionKey(1725, SessionState.DOUBLE);
            dataType1716 = new SessionKey(1716, SessionState.DOUBLE);
            dataType1726 = new SessionKey(1726, SessionState.DOUBLE);
            dataType1717 = new SessionKey(1717, SessionState.DOUBLE);
            dataType1727 = new SessionKey(1727, SessionState.DOUBLE);
            dataType1010 = new SessionKey(1010, SessionState.DOUBLE);
            dataType1011 = new SessionKey(1011, SessionState.DOUBLE);
            dataType1003 = new SessionKey(1003, SessionState.DOUBLE);
            dataType2006 = new SessionKey(2006, SessionState.BOOLEAN);
            dataType2005 = new SessionKey(2005, SessionState.BOOLEAN);
            dataType2003 = new SessionKey(2003, SessionState.BOOLEAN);
            dataType2002 = new SessionKey(2002, SessionState.BOOLEAN);
            dataType2001 = new SessionKey(2001, SessionState.BOOLEAN);
            dataType1002 = new SessionKey(1002, SessionState.LONG);
            dataType1824 = new SessionKey(1824, SessionState.LONG);
            dataType1825 = new SessionKey(1825, SessionState.LONG);
            dataType1826 = new SessionKey(1826, SessionState.LONG);
            dataType1827 = new SessionKey(1827, SessionState.LONG);
            dataType3002 = new SessionKey(3002, SessionState.DOUBLE);
            dataType5040 = new SessionKey(5040, SessionState.DOUBLE);
            dataType3301 = new SessionKey(3301, SessionState.LONG);
            dataType3300 = new SessionKey(3300, SessionState.LONG);
            dataType3303 = new SessionKey(3303, SessionState.DOUBLE);
            dataType3302 = new SessionKey(3302, SessionState.DOUBLE);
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
            dataType5043 = new SessionKey(5043, SessionState.DOUBLE);
            dataTypeMinus1 = new SessionKey(-1, SessionState.AGGREGATED);
            dataTypeMinus2 = new SessionKey(-2, SessionState.AGGREGATED);
            dataTypeMinus3 = new SessionKey(-3, SessionState.LONG);
            dataTypeMinus4 = new SessionKey(-4, SessionState.LONG);
        }

        public final SessionKey getDataType1000() {
            return dataType1000;
        }

        public final SessionKey getDataType1011() {
            return dataType1011;
        }

        public final SessionKey getDataType1002() {
            return dataType1002;
        }

        public final SessionKey getDataType1824() {
            return dataType1824;
        }

        public final SessionKey getDataType1825() {
            return dataType1825;
        }

        public final SessionKey getDataType1826() {
            return dataType1826;
        }

        public final SessionKey getDataType1827() {
            return dataType1827;
        }

        public final SessionKey getDataType2000() {
            return dataType2000;
        }

        public final SessionKey getDataType1200() {
            return dataType1200;
        }

        public final SessionKey getDataType1201() {
            return dataType1201;
        }

        public final SessionKey getDataType1202() {
            return dataType1202;
        }

        public final SessionKey getDataType5043() {
            return dataType5043;
        }

        public final SessionKey getDataType1001() {
            return dataType1001;
        }

        public final SessionKey getDataType1717() {
            return dataType1717;
        }

        public final SessionKey getDataType1727() {
            return dataType1727;
        }

        public final SessionKey getDataType1716() {
            return dataType1716;
        }

        public final SessionKey getDataType1726() {
            return dataType1726;
        }

        public final SessionKey getDataType1715() {
            return dataType1715;
        }

        public final SessionKey getDataType1725() {
            return dataType1725;
        }

        public final SessionKey getDataType3000() {
            return dataType3000;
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

        public final SessionKey getDataType1112() {
            return dataType1112;
        }

        public final SessionKey getDataType3002() {
            return dataType3002;
        }

        public final SessionKey getDataType5040() {
            return dataType5040;
        }

        public final SessionKey getDataType3301() {
            return dataType3301;
        }

        public final SessionKey getDataType3300() {
            return dataType3300;
        }

        public final SessionKey getDataType3303() {
            return dataType3303;
        }

        public final SessionKey getDataType3302() {
            return dataType3302;
        }
    }
}
