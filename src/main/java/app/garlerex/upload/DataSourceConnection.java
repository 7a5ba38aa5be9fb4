/*
 * Registers or removes a data source on the remote service over HTTP. Both public calls go through
 * requestDataSource and differ only in the HTTP method. It sets up the v5 sdkDataSource request
 * with form encoding and the app credentials, then sends a form body holding the token and the
 * source name.
 */
package app.garlerex.upload;

import android.content.Context;
import android.net.Uri;

import com.garlerex.connector.sdk.model.Response;
import com.garlerex.connector.sdk.network.Connection;
import com.garlerex.connector.sdk.network.Http;
import com.garlerex.connector.sdk.network.Source;

import java.util.Collections;

public final class DataSourceConnection extends Connection {

    public DataSourceConnection(Context context) {
        super(context);
    }

    public final Response postDataSource(String accessToken, String appId, String appSecret, Source dataSource) {
        return requestDataSource(Http.Method.POST, accessToken, appId, appSecret, dataSource);
    }

    public final Response deleteDataSource(String accessToken, String appId, String appSecret, Source dataSource) {
        return requestDataSource(Http.Method.DELETE, accessToken, appId, appSecret, dataSource);
    }

    public final Response requestDataSource(Http.Method method, String accessToken, String appId, String appSecret, Source dataSource) {
        // The request must be configured before sendRequest sends the body. Unlike the device
        // update, the access token travels in the form body, not in a header.
        prepareRequest("v5/", "sdkDataSource", method, Http.HeaderValue.URL_FORM_ENCODED, appId, appSecret, Collections.emptySet());
        // Both values are URL-encoded, so characters such as & or = in the token or the source
        // name cannot split or corrupt the form fields.
        return sendRequest("authenticationToken=" + Uri.encode(accessToken) + "&dataSource=" + Uri.encode(dataSource.getSourceName()));
    }
}
