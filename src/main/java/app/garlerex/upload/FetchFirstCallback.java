package app.garlerex.upload;

import com.garlerex.connector.sdk.model.GarlerexError;
import com.garlerex.connector.sdk.model.GarlerexResponse;

import core.UnitValue;

import functions.Callback;

import runtime.FunctionLambda;

public final class FetchFirstCallback extends FunctionLambda implements Callback {
    public final Callback<GarlerexResponse<Boolean>, UnitValue> callback;

    public FetchFirstCallback(Callback<? super GarlerexResponse<Boolean>, UnitValue> callback) {
        super(1);
        this.callback = (Callback<GarlerexResponse<Boolean>, UnitValue>) callback;
    }

    @Override
    public final Object invoke(Object result) {
        GarlerexResponse response = (GarlerexResponse) result;
        Callback<GarlerexResponse<Boolean>, UnitValue> target = this.callback;
        if (target != null) {
            GarlerexResponse outcome;
            if (response != null) {
                outcome = response;
            } else {
                outcome = new GarlerexResponse(Boolean.FALSE, new GarlerexError(UploadClient.Companion.ErrorCode.ERROR_UNKNOWN.getCode(), null, "network client could not be created", null, null, null, 58, null));
            }

            target.invoke(outcome);
        }

        return UnitValue.INSTANCE;
    }
}
