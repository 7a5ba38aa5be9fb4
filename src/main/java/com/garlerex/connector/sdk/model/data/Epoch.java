package com.garlerex.connector.sdk.model.data;

import app.measurement.ValueKey;
import app.measurement.ValueType;

public interface Epoch {

    DataTypes Companion = DataTypes.instance;

    final class DataTypes {

        static final DataTypes instance = new DataTypes();

        private static final ValueKey dataType1000;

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

        private static final ValueKey dataType1200;

        private static final ValueKey dataType1201;

        private static final ValueKey dataType1202;

        private static final ValueKey dataType1401;

        private static final ValueKey dataType1402;

        private static final ValueKey dataType3000;

        private static final ValueKey dataType5030;

        private static final ValueKey dataType1001;

        private static final ValueKey dataType1715;

        private static final ValueKey dataType1725;

        private static final ValueKey dataType1716;

        private static final ValueKey dataType1726;

        private static final ValueKey dataType1717;

        private static final ValueKey dataType1727;

        private static final ValueKey dataType1010;

        private static final ValueKey dataType1011;

        private static final ValueKey dataType1003;

        private static final ValueKey dataType2006;

        private static final ValueKey dataType2005;

        private static final ValueKey dataType2003;

        private static final ValueKey dataType2002;

        private static final ValueKey dataType2001;

        private static final ValueKey dataType1002;

        private static final ValueKey dataType1824;

        private static final ValueKey dataType1825;

        private static final ValueKey dataType1826;

        private static final ValueKey dataType1827;

        private static final ValueKey dataType3002;

        private static final ValueKey dataType5040;

        private static final ValueKey dataType3301;

        private static final ValueKey dataType3300;

        private static final ValueKey dataType3303;

        private static final ValueKey dataType3302;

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

        private static final ValueKey dataType5043;

        private static final ValueKey dataTypeMinus1;

        private static final ValueKey dataTypeMinus2;

        private static final ValueKey dataTypeMinus3;

        private static final ValueKey dataTypeMinus4;

        private DataTypes() {
        }

        static {
            dataType1000 = new ValueKey(1000, ValueType.DOUBLE);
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
            dataType1200 = new ValueKey(1200, ValueType.LONG);
            dataType1201 = new ValueKey(1201, ValueType.LONG);
            dataType1202 = new ValueKey(1202, ValueType.LONG);
            dataType1401 = new ValueKey(1401, ValueType.DOUBLE);
            dataType1402 = new ValueKey(1402, ValueType.DOUBLE);
            dataType3000 = new ValueKey(3000, ValueType.LONG);
            dataType5030 = new ValueKey(5030, ValueType.LONG);
            dataType1001 = new ValueKey(1001, ValueType.DOUBLE);
            dataType1715 = new ValueKey(1715, ValueType.DOUBLE);
            dataType1725 = new ValueKey(1725, ValueType.DOUBLE);
            dataType1716 = new ValueKey(1716, ValueType.DOUBLE);
            dataType1726 = new ValueKey(1726, ValueType.DOUBLE);
            dataType1717 = new ValueKey(1717, ValueType.DOUBLE);
            dataType1727 = new ValueKey(1727, ValueType.DOUBLE);
            dataType1010 = new ValueKey(1010, ValueType.DOUBLE);
            dataType1011 = new ValueKey(1011, ValueType.DOUBLE);
            dataType1003 = new ValueKey(1003, ValueType.DOUBLE);
            dataType2006 = new ValueKey(2006, ValueType.BOOLEAN);
            dataType2005 = new ValueKey(2005, ValueType.BOOLEAN);
            dataType2003 = new ValueKey(2003, ValueType.BOOLEAN);
            dataType2002 = new ValueKey(2002, ValueType.BOOLEAN);
            dataType2001 = new ValueKey(2001, ValueType.BOOLEAN);
            dataType1002 = new ValueKey(1002, ValueType.LONG);
            dataType1824 = new ValueKey(1824, ValueType.LONG);
            dataType1825 = new ValueKey(1825, ValueType.LONG);
            dataType1826 = new ValueKey(1826, ValueType.LONG);
            dataType1827 = new ValueKey(1827, ValueType.LONG);
            dataType3002 = new ValueKey(3002, ValueType.DOUBLE);
            dataType5040 = new ValueKey(5040, ValueType.DOUBLE);
            dataType3301 = new ValueKey(3301, ValueType.LONG);
            dataType3300 = new ValueKey(3300, ValueType.LONG);
            dataType3303 = new ValueKey(3303, ValueType.DOUBLE);
            dataType3302 = new ValueKey(3302, ValueType.DOUBLE);
            dataType5020 = new ValueKey(5020, ValueType.DOUBLE);
            dataType5023 = new ValueKey(5023, ValueType.LONG);
            dataType5021 = new ValueKey(5021, ValueType.LONG);
            dataType5024 = new ValueKey(5024, ValueType.LONG);
            dataType8005 = new ValueKey(8005, ValueType.DOUBLE);
            dataType7010 = new ValueKey(7010, ValueType.LONG);
            dataType7012 = new ValueKey(7012, ValueType.LONG);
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
            dataType5043 = new ValueKey(5043, ValueType.DOUBLE);
            dataTypeMinus1 = new ValueKey(-1, ValueType.AGGREGATED);
            dataTypeMinus2 = new ValueKey(-2, ValueType.AGGREGATED);
            dataTypeMinus3 = new ValueKey(-3, ValueType.LONG);
            dataTypeMinus4 = new ValueKey(-4, ValueType.LONG);
        }

        public final ValueKey getDataType1000() {
            return dataType1000;
        }

        public final ValueKey getDataType1011() {
            return dataType1011;
        }

        public final ValueKey getDataType1002() {
            return dataType1002;
        }

        public final ValueKey getDataType1824() {
            return dataType1824;
        }

        public final ValueKey getDataType1825() {
            return dataType1825;
        }

        public final ValueKey getDataType1826() {
            return dataType1826;
        }

        public final ValueKey getDataType1827() {
            return dataType1827;
        }

        public final ValueKey getDataType2000() {
            return dataType2000;
        }

        public final ValueKey getDataType1200() {
            return dataType1200;
        }

        public final ValueKey getDataType1201() {
            return dataType1201;
        }

        public final ValueKey getDataType1202() {
            return dataType1202;
        }

        public final ValueKey getDataType5043() {
            return dataType5043;
        }

        public final ValueKey getDataType1001() {
            return dataType1001;
        }

        public final ValueKey getDataType1717() {
            return dataType1717;
        }

        public final ValueKey getDataType1727() {
            return dataType1727;
        }

        public final ValueKey getDataType1716() {
            return dataType1716;
        }

        public final ValueKey getDataType1726() {
            return dataType1726;
        }

        public final ValueKey getDataType1715() {
            return dataType1715;
        }

        public final ValueKey getDataType1725() {
            return dataType1725;
        }

        public final ValueKey getDataType3000() {
            return dataType3000;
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

        public final ValueKey getDataType3002() {
            return dataType3002;
        }

        public final ValueKey getDataType5040() {
            return dataType5040;
        }

        public final ValueKey getDataType3301() {
            return dataType3301;
        }

        public final ValueKey getDataType3300() {
            return dataType3300;
        }

        public final ValueKey getDataType3303() {
            return dataType3303;
        }

        public final ValueKey getDataType3302() {
            return dataType3302;
        }
    }
}
