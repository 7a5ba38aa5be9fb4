/*
 * Tests HealthDataReader against records that DartSide.putHealth loads into the health service,
 * using a store and reader that are rebuilt before every test. Times come from at(), which makes
 * whole-hour local times in one fixed month. record() wraps them into record JSON. daily() and
 * epochs() gather whatever readDaily or readEpoch pass to their callback into a list. Because
 * putHealth clears records and grants before loading, each test sees only the data it put itself,
 * whatever order the tests run in. The cases cover daily sums, precedence of the step daily trend,
 * values for each type, dropped duplicates, UTC day bounds, device kind and grant checks.
 */
package app.health.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.measurement.DeviceType;
import app.measurement.Measurement;
import com.example.flutter_app2.DartSide;
import com.garlerex.connector.sdk.model.data.DailyValue;
import datatypes.DataType;
import healthdata.HealthConnectionErrorResult;
import healthdata.HealthData;
import healthdata.HealthDataStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import kotlin.Pair;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import request.RequestType;

/** The health readers through HealthDataReader, on records that the Samsung Health service stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataReaderTest {
    /**
     * Connected in connect(); shared by the reader and by the tests that build a HeightReader
     * directly.
     */
    private HealthDataStore store;
    private HealthDataReader reader;

    /**
     * Runs before each test, so no reader or connection carries over from an earlier test.
     */
    @Before
    public void connect() {
        // The listener callbacks are empty because no test reacts to connection events.
        store = new HealthDataStore(RuntimeEnvironment.getApplication(), new HealthDataStore.ConnectionListener() {
            public void onConnected() {
            }

            public void onConnectionFailed(HealthConnectionErrorResult error) {
            }

            public void onDisconnected() {
            }
        });
        store.connectService(5000);
        reader = new HealthDataReader("token", store);
    }

    /** Local time on the given day of March 2024. */
    private static long at(int day, int hour) {
        // clear() also zeroes the seconds and milliseconds that getInstance() would take from the
        // clock, so equal day and hour always give equal millis.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /** A record's JSON: its start and time offset, its end one hour later, and the given properties. */
    private static String record(int day, int hour, String properties) {
        long start = at(day, hour);
        // end_time is start plus 3,600,000 ms, which is one hour. time_offset is the default
        // zone's offset at that instant, so daylight saving is included.
        return "{'start_time': " + start + ", 'end_time': " + (start + 3600000) + ", 'time_offset': "
                + TimeZone.getDefault().getOffset(start) + ", " + properties + "}";
    }

    private static void put(String records, String granted) throws Exception {
        // Both arguments are written with single quotes, which org.json's parser accepts.
        DartSide.putHealth(new JSONObject(records), new JSONObject(granted));
    }

    private List<DailyValue> daily(DataType type, int from, int to) {
        List<DailyValue> values = new ArrayList<>();
        // The window runs from noon on day from to noon on day to. The list is returned as soon as
        // readDaily returns, so only values the callback delivered by then are counted. The
        // callback returns Unit.INSTANCE to satisfy the Kotlin function type.
        reader.readDaily(type, RequestType.START_TIME, new Date(at(from, 12)), new Date(at(to, 12)), list -> {
            values.addAll(list);
            return Unit.INSTANCE;
        });
        return values;
    }

    private List<Measurement> epochs(DataType type) {
        List<Measurement> values = new ArrayList<>();
        // Both bounds are noon on day 10, and every epoch test puts its records on day 10.
        reader.readEpoch(type, RequestType.START_TIME, new Date(at(10, 12)), new Date(at(10, 12)), list -> {
            values.addAll(list);
            return Unit.INSTANCE;
        });
        return values;
    }

    @Test
    public void stepsAreSummedPerDayUntilTheDailyTrendIsGranted() throws Exception {
        // The records are 100 and 50 on day 10, 30 on day 11 and 999 on day 13, which lies outside
        // the range read below.
        String steps = "'com.samsung.health.step_count': [" + record(10, 8, "'count': 100") + ", " + record(10, 20, "'count': 50")
                + ", " + record(11, 9, "'count': 30") + ", " + record(13, 9, "'count': 999") + "]";
        put("{" + steps + "}", "{'com.samsung.health.step_count': ['READ']}");
        List<DailyValue> values = daily(DataType.STEP_COUNT, 10, 11);
        // One value per day: 100 + 50 = 150 for day 10 and 30 for day 11. Day 13's 999 is left
        // out.
        assertEquals(2, values.size());
        assertEquals(Long.valueOf(150), values.get(0).getLongValue());
        assertEquals(Long.valueOf(30), values.get(1).getLongValue());

        // Adding the zone offset to local midnight gives UTC midnight of the same date. In UTC+1,
        // local midnight is 23:00 UTC of the day before, and adding 3,600,000 gives 00:00 UTC on
        // day 10.
        long midnight = at(10, 0) + TimeZone.getDefault().getOffset(at(10, 0));
        // Two trend rows share a day: source_type 0 with count 1 and source_type -2 with count
        // 7000. The assertion below expects the -2 row's count.
        put("{" + steps + ", 'com.samsung.shealth.step_daily_trend': [{'day_time': " + midnight + ", 'source_type': 0, 'count': 1},"
                + " {'day_time': " + midnight + ", 'source_type': -2, 'count': 7000}]}",
                "{'com.samsung.health.step_count': ['READ'], 'com.samsung.shealth.step_daily_trend': ['READ']}");
        // With the trend granted as well, the STEP_COUNT daily read is expected to give nothing.
        assertTrue(daily(DataType.STEP_COUNT, 10, 11).isEmpty());
        values = daily(DataType.STEP_DAILY_TREND, 10, 11);
        assertEquals(1, values.size());
        assertEquals(Long.valueOf(7000), values.get(0).getLongValue());
    }

    @Test
    public void dailyReadersTakeTheDaysValues() throws Exception {
        // No type is granted here, yet every assertion below expects values.
        put("{'com.samsung.health.heart_rate': [" + record(10, 8, "'heart_rate': 60") + ", " + record(10, 9, "'heart_rate': 71") + "],"
                + " 'com.samsung.health.water_intake': [" + record(10, 8, "'amount': 200") + ", " + record(10, 9, "'amount': 300.5") + "],"
                + " 'com.samsung.health.exercise': [" + record(10, 8, "'calorie': 250.7") + "],"
                + " 'com.samsung.health.weight': [" + record(10, 8, "'weight': 80.5, 'body_fat_mass': 20.4, 'body_fat': 25.6") + "],"
                + " 'com.samsung.health.height': [" + record(10, 8, "'height': 180") + "],"
                + " 'com.samsung.health.waist_circum': [" + record(10, 8, "'waist_circum': 90.4") + "],"
                + " 'com.samsung.health.sleep': [" + record(10, 1, "'x': 0") + "]}", "{}");
        // 66 is the mean of 60 and 71, which is 65.5, rounded up.
        assertEquals(Long.valueOf(66), daily(DataType.HEART_RATE, 10, 10).get(0).getLongValue());
        DailyValue water = daily(DataType.WATER_INTAKE, 10, 10).get(0);
        // 200 + 300.5 = 500.5 stays a double, and its date is local midnight of day 10.
        assertEquals(Double.valueOf(500.5), water.getDoubleValue());
        assertEquals(new Date(at(10, 0)), water.getDate());
        // 250.7 comes back as 250, so the fraction is dropped.
        assertEquals(Long.valueOf(250), daily(DataType.EXERCISE, 10, 10).get(0).getLongValue());
        List<DailyValue> weight = daily(DataType.WEIGHT, 10, 10);
        assertEquals(Double.valueOf(80.5), weight.get(0).getDoubleValue());
        // Index 2 holds 26, which is body_fat 25.6 rounded. Index 1 is not checked.
        assertEquals(Long.valueOf(26), weight.get(2).getLongValue());
        assertEquals(Long.valueOf(180), daily(DataType.HEIGHT, 10, 10).get(0).getLongValue());
        // 90.4 comes back as 90.
        assertEquals(Long.valueOf(90), daily(DataType.WAIST_CIRCUMFERENCE, 10, 10).get(0).getLongValue());
        List<DailyValue> sleep = daily(DataType.SLEEP, 10, 10);
        // The record covers 01:00 to 02:00, giving 60. The second value carries the record's start
        // time as its date value.
        assertEquals(Long.valueOf(60), sleep.get(0).getLongValue());
        assertEquals(new Date(at(10, 1)), sleep.get(1).getDateValue());
    }

    @Test
    public void epochReadersGiveMeasurementsWithoutLowerDuplicates() throws Exception {
        // Two step records start at 08:00 with counts 10 and 12, one starts at 09:00 with count 5,
        // and one runs from 08:30 to 09:00 with count 11. The expected 12, 5, 11 drops the lower
        // same-start count and keeps the records' order rather than sorting by start time.
        put("{'com.samsung.health.step_count': [" + record(10, 8, "'count': 10, 'calorie': 1") + ", " + record(10, 8, "'count': 12, 'calorie': 1")
                + ", " + record(10, 9, "'count': 5, 'calorie': 1") + ", {'start_time': " + (at(10, 8) + 1_800_000L) + ", 'end_time': " + at(10, 9)
                + ", 'time_offset': " + TimeZone.getDefault().getOffset(at(10, 8)) + ", 'count': 11, 'calorie': 1}],"
                + " 'com.samsung.health.sleep_stage': [" + record(10, 2, "'stage': 40002") + "],"
                + " 'com.samsung.health.blood_pressure': [" + record(10, 8, "'pulse': 70, 'systolic': 120.4, 'diastolic': 80.6, 'pkg_name': 'com.sec.android.app.shealth'") + "],"
                + " 'com.samsung.health.exercise': [" + record(10, 8, "'exercise_type': 1002, 'distance': 5000, 'duration': 1800000,"
                + " 'calorie': 300, 'mean_heart_rate': 150, 'pkg_name': 'com.sec.android.app.shealth', 'live_data': 'x'") + "]}", "{}");
        List<Double> counts = new ArrayList<>();
        for (Measurement step : epochs(DataType.STEP_COUNT)) {
            // Only attribute id 1000 carries the counts. Measurements with other ids, such as
            // those from the calorie values, are skipped.
            if (step.getAttributeId() == 1000) {
                counts.add(step.getDoubleValue());
            }
        }
        assertEquals(List.of(12.0, 5.0, 11.0), counts);
        // One sleep stage record is expected to yield three measurements.
        assertEquals(3, epochs(DataType.SLEEP_STAGE).size());
        List<Measurement> pressure = epochs(DataType.BLOOD_PRESSURE);
        // 120.4 becomes 120 and 80.6 becomes 81, so these values are rounded to the nearest
        // integer.
        assertEquals(List.of(70L, 120L, 81L), List.of(pressure.get(0).getLongValue(), pressure.get(1).getLongValue(), pressure.get(2).getLongValue()));
        // The health app's own package without live_data maps to manualEntry, as in
        // deviceKindComesFromPackageAndLiveData.
        assertEquals(DeviceType.manualEntry, pressure.get(0).getDetails().getDeviceType());
        List<Measurement> exercise = epochs(DataType.EXERCISE);
        // One exercise record gives ten measurements. Its live_data makes the device a smartphone.
        assertEquals(10, exercise.size());
        assertEquals(DeviceType.smartphone, exercise.get(0).getDetails().getDeviceType());
    }

    @Test
    public void dayBoundsAreTheUtcDayOfTheLocalDate() {
        // 23:00 local time can fall on another UTC date, but the bounds must still follow the
        // local date.
        Date late = new Date(at(10, 23));
        Pair<Long, Long> bounds = new HeightReader("token", store, late).dayBounds(late);
        long midnight = at(10, 0) + TimeZone.getDefault().getOffset(at(10, 0));
        assertEquals(Long.valueOf(midnight), bounds.getFirst());
        // The end is 86,399,999 ms after the start, one millisecond short of a full day, so the
        // next midnight is excluded.
        assertEquals(Long.valueOf(midnight + 86399999L), bounds.getSecond());
    }

    @Test
    public void deviceKindComesFromPackageAndLiveData() {
        HeightReader heightReader = new HeightReader("token", store, new Date());
        Map<String, Object> values = new HashMap<>();
        values.put("pkg_name", "com.sec.android.app.shealth");
        // The health app's package with no live_data gives manualEntry.
        assertEquals(DeviceType.manualEntry, heightReader.toDetails(new HealthData(values)).getDeviceType());
        // live_data is still set when the package changes below, so thirdParty wins over live_data
        // for a foreign package.
        values.put("live_data", new byte[1]);
        assertEquals(DeviceType.smartphone, heightReader.toDetails(new HealthData(values)).getDeviceType());
        values.put("pkg_name", "com.example.watch");
        assertEquals(DeviceType.thirdParty, heightReader.toDetails(new HealthData(values)).getDeviceType());
    }

    @Test
    public void onlyGrantedTypesOfAConnectedStoreAreReadable() throws Exception {
        // Sleep is granted only WRITE, and isGranted is expected to need READ.
        put("{}", "{'com.samsung.health.heart_rate': ['READ'], 'com.samsung.health.sleep': ['WRITE']}");
        assertTrue(reader.isGranted(DataType.HEART_RATE));
        assertFalse(reader.isGranted(DataType.SLEEP));
        // Once disconnected, even a type granted READ reads as not granted.
        store.disconnectService();
        assertFalse(reader.isGranted(DataType.HEART_RATE));
    }
}
