package flutter.channel;

/**
 * Where a call's reply goes: sent on at once, or recorded for a batch.
 */
public interface ResultSink {
  void success(Object result);

  void error(String errorCode, String errorMessage, Object errorDetails);
}
