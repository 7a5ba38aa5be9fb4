/*
 * Wraps one epoch upload as a call with no arguments: invoke runs the stored upload step on the
 * stored measurement list and returns what the step returns.
 */
package app.garlerex.upload;

import com.garlerex.connector.sdk.model.GarlerexResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import java.util.List;

import app.measurement.Measurement;

import kotlin.jvm.internal.Lambda;

public final class EpochUploadCall extends Lambda implements Function0 {
    public final Function1<List<Measurement>, GarlerexResponse<Boolean>> uploadStep;
    public final List<Measurement> measurements;

    public EpochUploadCall(Function1<? super List<Measurement>, ? extends GarlerexResponse<Boolean>> uploadStep, List<Measurement> measurements) {
        super(0);
        this.uploadStep = (Function1<List<Measurement>, GarlerexResponse<Boolean>>) uploadStep;
        this.measurements = measurements;
    }

    @Override
    public final Object invoke() {
        GarlerexResponse response = this.uploadStep.invoke(this.measurements);
        // A null response from the step becomes a failed response with no error attached, so
        // callers of invoke always get a non-null response whose value is false.
        return response != null ? response : new GarlerexResponse(Boolean.FALSE, null, 2, null);
    }
}
