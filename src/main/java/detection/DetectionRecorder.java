package detection;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;

import java.util.Date;

/**
 * Records in the connector's log each upload that a user's data source made, with its kind.
 */
public final class DetectionRecorder {
    public static final DetectionRecorder instance = new DetectionRecorder();

    private DetectionRecorder() {
    }

    public final void record(String accessToken, Date date, String tag) {
        Logger.info(LoggingExtensionsKt.simpleNameOf(this), "upload of " + tag + " for user " + accessToken + " at " + date.getTime());
    }
}
