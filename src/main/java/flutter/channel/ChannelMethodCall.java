/*
 * Adapts a live Flutter MethodCall and its Result to MethodCallAccess. Arguments and the method
 * name are read straight from the call, and results pass through ResultForwarder to the Flutter
 * Result immediately, without being stored.
 */
package flutter.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ChannelMethodCall extends MethodCallAccess {
  final MethodCall call;
  public final ResultForwarder result;

  public ChannelMethodCall(MethodCall call, MethodChannel.Result result) {
    this.call = call;
    this.result = new ResultForwarder(result);
  }

  @Override
  public <T> T getArgument(String key) {
    return call.argument(key);
  }

  @Override
  public boolean hasArgument(String key) {
    return call.hasArgument(key);
  }

  @Override
  public String getMethod() {
    return call.method;
  }

  @Override
  public ResultSink getResult() {
    return result;
  }


  /**
   * Thin wrapper so that handlers work against ResultSink; each error or success goes to the
   * channel's Result unchanged.
   */
  class ResultForwarder implements ResultSink {
    final MethodChannel.Result result;

    ResultForwarder(MethodChannel.Result result) {
      this.result = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      result.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void success(Object o) {
      result.success(o);
    }
  }
}
