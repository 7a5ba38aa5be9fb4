package request;

/** Which timestamp of a record a read's day window filters on. */
public enum RequestType {
    START_TIME,
    CREATE_TIME
}
