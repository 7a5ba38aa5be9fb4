package scheduling;

/** What became of a request to the background sync service: whether work is scheduled, and the scheduler's answer. */
public final class SubscriptionResult {
    private final boolean scheduled;
    private final Object result;

    public SubscriptionResult(boolean scheduled, Object result) {
        this.scheduled = scheduled;
        this.result = result;
    }

    public final boolean isScheduled() {
        return this.scheduled;
    }

    public final Object getResult() {
        return this.result;
    }
}
