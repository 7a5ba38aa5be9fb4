package healthdata;

/** Stand-in of the Samsung Health SDK (not served): why a store could not connect. */
public class HealthConnectionErrorResult {
    private final String reason;

    public HealthConnectionErrorResult(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "HealthConnectionErrorResult(" + reason + ")";
    }
}
