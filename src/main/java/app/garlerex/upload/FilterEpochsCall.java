package app.garlerex.upload;

import com.garlerex.connector.sdk.model.GarlerexResponse;

import functions.Callback;
import functions.Callback0;

import java.util.List;

import app.measurement.Measurement;

import runtime.FunctionLambda;

public final class FilterEpochsCall extends FunctionLambda implements Callback0 {
    public final Callback<List<Measurement>, GarlerexResponse<Boolean>> uploadStep;
    public final List<Measurement> measurements;

    public FilterEpochsCall(Callback<? super List<Measurement>, ? extends GarlerexResponse<Boolean>> uploadStep, List<Measurement> measurements) {
        super(0);
        this.uploadStep = (Callback<List<Measurement>, GarlerexResponse<Boolean>>) uploadStep;
        this.measurements = measurements;
    }

    @Override
    public final Object invoke() {
        GarlerexResponse response = this.uploadStep.invoke(this.measurements);
        return response != null ? response : new GarlerexResponse(Boolean.FALSE, null, 2, null);
    }
}
