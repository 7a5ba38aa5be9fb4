package flutter.channel;

/**
 * A method call read the same way whether it came over the channel or from a map, with the sink its
 * reply goes to.
 */
public abstract class MethodCallAccess {
  public abstract String getMethod();

  public abstract <T> T getArgument(String key);

  public abstract boolean hasArgument(String key);

  public abstract ResultSink getResult();

  /**
   * A silent call adds no reply to a batch's results; a single call always has its reply.
   */
  public boolean isSilent() {
    return false;
  }
}
