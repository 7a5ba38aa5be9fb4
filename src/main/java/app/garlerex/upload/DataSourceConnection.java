package app.garlerex.upload;

import android.content.Context;

import com.garlerex.connector.sdk.model.Response;
import com.garlerex.connector.sdk.network.Connection;
import com.garlerex.connector.sdk.network.Http;
import com.garlerex.connector.sdk.network.Source;

public final class DataSourceConnection extends Connection {

    public DataSourceConnection(Context context) {
        super(context);
    }

    /**
     * Posting and deleting share one endpoint and body; only the HTTP method differs.
     */
    public final Response postDataSource(String accessToken, String appId, String appSecret, Source dataSource) {
        return requestDataSource(Http.Method.POST, accessToken, appId, appSecret, dataSource);
    }

    public final Response deleteDataSource(String accessToken, String appId, String appSecret, Source dataSource) {
        return requestDataSource(Http.Method.DELETE, accessToken, appId, appSecret, dataSource);
    }

    public final Response requestDataSource(Http.Method method, String accessToken, String appId, String appSecret, Source dataSource) {
        // The request must be configured before l sends the body. Unlike the device update, the
        // access token travels in the form body, not in a header.
        k(this, "v5/", "sdkDataSource", method, Http.HeaderValue.URL_FORM_ENCODED, appId, appSecret, null, 64, null);
        return l("authenticationToken=" + accessToken + "&dataSource=" + dataSource.r());
    }
}
