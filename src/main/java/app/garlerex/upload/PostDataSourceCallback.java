/*
 * Adapts the result of a data-source post for a caller's callback: invoke passes the response on,
 * or a failed one when no response arrived.
 */
package app.garlerex.upload;

import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PostDataSourceCallback extends Lambda implements Function1 {
    public final Function1<GarlerexResponse<Boolean>, Unit> callback;

    public PostDataSourceCallback(Function1<? super GarlerexResponse<Boolean>, Unit> callback) {
        super(1);
        this.callback = (Function1<GarlerexResponse<Boolean>, Unit>) callback;
    }

    @Override
    public final Object invoke(Object result) {
        GarlerexResponse response = (GarlerexResponse) result;
        Function1<GarlerexResponse<Boolean>, Unit> target = this.callback;
        // When no callback was given, the result is dropped and Unit is still returned.
        if (target != null) {
            GarlerexResponse outcome;
            if (response != null) {
                outcome = response;
            } else {
                // A null result is reported as a network client that could not be created, with
                // code 2030 (ERROR_UNKNOWN), so the callback always gets a non-null response.
                outcome = new GarlerexResponse(Boolean.FALSE, new GarlerexError(UploadClient.Companion.ErrorCode.ERROR_UNKNOWN.getCode(), null, "network client could not be created", null, null, null, 58, null));
            }

            target.invoke(outcome);
        }

        return Unit.INSTANCE;
    }
}
