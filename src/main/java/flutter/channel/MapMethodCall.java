/*
 * Serves a method call whose arguments come from a plain map, with the method name stored under
 * the "method" key, and records the outcome instead of sending it. After the handler writes to
 * RecordingResult, the caller can turn the outcome into a map with toErrorMap or toResultMap. It
 * can append that map to a list unless the call is silent, or forward a recorded error to a
 * channel Result with sendError.
 */
package flutter.channel;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMethodCall extends MethodCallAccess {
  final Map<String, Object> arguments;
  final RecordingResult result = new RecordingResult();
  final boolean isSilent;

  public MapMethodCall(Map<String, Object> arguments, boolean isSilent) {
    this.arguments = arguments;
    this.isSilent = isSilent;
  }

  @Override
  public <T> T getArgument(String key) {
    // Unchecked cast: a type mismatch surfaces as ClassCastException where the caller uses the
    // value, not here.
    return (T) arguments.get(key);
  }

  @Override
  public boolean isSilent() {
    return isSilent;
  }

  @Override
  public boolean hasArgument(String key) {
    // Also true when the key is present but maps to null.
    return arguments.containsKey(key);
  }

  @Override
  public String getMethod() {
    return (String) arguments.get("method");
  }

  @Override
  public ResultSink getResult() {
    return result;
  }

  /**
   * Keeps only the latest call of each kind. The success and error fields are independent, so both
   * may end up set.
   */
  public class RecordingResult implements ResultSink {
    Object successValue;

    String errorCode;
    String errorMessage;
    Object errorDetails;

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
      this.errorCode = errorCode;
      this.errorMessage = errorMessage;
      this.errorDetails = errorDetails;
    }

    @Override
    public void success(Object o) {
      this.successValue = o;
    }
  }


  /**
   * Nests the recorded error under the key error as a map with code, message and data; any field
   * never set is null there.
   */
  public Map<String, Object> toErrorMap() {
    Map<String, Object> map = new HashMap<>();
    Map<String, Object> errMap = new HashMap<>();
    errMap.put("code", result.errorCode);
    errMap.put("message", result.errorMessage);
    errMap.put("data", result.errorDetails);
    map.put("error", errMap);
    return map;
  }

  public Map<String, Object> toResultMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("result", result.successValue);
    return map;
  }

  public void sendError(MethodChannel.Result sink) {
    sink.error(result.errorCode, result.errorMessage, result.errorDetails);
  }

  public void addErrorTo(List<Map<String, Object>> resultList) {
    if (!isSilent()) {
      resultList.add(toErrorMap());
    }
  }

  public void addResultTo(List<Map<String, Object>> resultList) {
    if (!isSilent()) {
      resultList.add(toResultMap());
    }
  }
}
