/*
 * Each constant pairs an id, running 1 to 16 in declaration order, with its type name string.
 * DataTypeRegistry.getDefaultTypes returns every constant, so a constant added here joins the
 * default set.
 */
package datatypes;

/** The Samsung Health data types that the connector reads, each with its id and its type name. */
public enum DataType {
    STEP_COUNT(1, "com.samsung.health.step_count"),
    /**
     * This name uses the shealth prefix rather than health, unlike the others, so it is kept
     * exactly as written.
     */
    STEP_DAILY_TREND(2, "com.samsung.shealth.step_daily_trend"),
    WEIGHT(3, "com.samsung.health.weight"),
    WAIST_CIRCUMFERENCE(4, "com.samsung.health.waist_circum"),
    HEART_RATE(5, "com.samsung.health.heart_rate"),
    WATER_INTAKE(6, "com.samsung.health.water_intake"),
    HEIGHT(7, "com.samsung.health.height"),
    SLEEP(8, "com.samsung.health.sleep"),
    SLEEP_STAGE(9, "com.samsung.health.sleep_stage"),
    EXERCISE(10, "com.samsung.health.exercise"),
    FLOORS_CLIMBED(11, "com.samsung.health.floors_climbed"),
    HBA1C(12, "com.samsung.health.hba1c"),
    BODY_TEMPERATURE(13, "com.samsung.health.body_temperature"),
    BLOOD_GLUCOSE(14, "com.samsung.health.blood_glucose"),
    BLOOD_PRESSURE(15, "com.samsung.health.blood_pressure"),
    OXYGEN_SATURATION(16, "com.samsung.health.oxygen_saturation");

    private final int id;
    private final String dataType;

    DataType(int id, String dataType) {
        this.id = id;
        this.dataType = dataType;
    }

    public final int getId() {
        return this.id;
    }

    public final String getDataType() {
        return this.dataType;
    }
}
