/*
 * Completion callback for registering the data source, giving the request one more try. On failure
 * it asks the syncer's uploader to post the source again, passing the caller's original callback
 * rather than itself. The second outcome, success or failure, therefore goes straight to the
 * caller, and no further retry happens.
 */
package data.sync;

import com.garlerex.connector.sdk.model.GarlerexResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.garlerex.upload.DataUploader;

// Forwards a successful response; on failure runs the connect request again with the original callback.
public final class RetryCallback extends Lambda implements Function1 {
  public final Function1<GarlerexResponse<Boolean>, Unit> callback;
  public final DataSyncer syncer;

  @Override
  public final Object invoke(Object o) {
    GarlerexResponse response = (GarlerexResponse) o;
    Intrinsics.checkNotNullParameter(response, "response");
    if (response.isSuccess()) {
      Function1<GarlerexResponse<Boolean>, Unit> target = this.callback;
      if (target != null) {
        target.invoke(response);
      }
    } else {
      DataUploader uploader = DataSyncer.getUploader(this.syncer);
      uploader.postDataSource(this.callback);
    }

    return Unit.INSTANCE;
  }

  public RetryCallback(Function1<? super GarlerexResponse<Boolean>, Unit> callback, DataSyncer syncer) {
    super(1);
    this.callback = (Function1<GarlerexResponse<Boolean>, Unit>) (Function1) callback;
    this.syncer = syncer;
  }
}
