package app.measurement;

/** Where a value comes from, as sent with its details. */
public enum DeviceType {
    smartphone,
    thirdParty,
    tracker,
    manualEntry
}
