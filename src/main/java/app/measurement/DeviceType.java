package app.measurement;

/**
 * The kind of device that recorded a value.
 */
public enum DeviceType {
    smartphone, thirdParty, tracker, manualEntry
}
