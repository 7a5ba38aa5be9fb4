/*
 * Turns each DataType that is emitted for an SHealthManager into an immediate service run, and
 * logs the result at debug level under the manager's name.
 */
package app.shealth2;

import scheduling.SubscriptionResult;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;

import datatypes.DataType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class TypeChangeRunner extends Lambda implements Function1 {
    public final SHealthManager manager;

    public TypeChangeRunner(SHealthManager sHealthManager) {
        super(1);
        this.manager = sHealthManager;
    }

    /**
     * Runs the service job for the emitted type right away, by its id, and logs whether it was
     * scheduled.
     */
    @Override
    public final Object invoke(Object obj) {
        DataType dataType = (DataType) obj;
        // A null type throws here, before the service is asked to do anything.
        Intrinsics.checkNotNullParameter(dataType, "type");
        // The service comes from the manager given at construction, and it is looked up again on
        // each call rather than kept.
        SubscriptionResult result = SHealthManager.getShealthService(this.manager).runNow(dataType.getId());
        Logger.debug(LoggingExtensionsKt.simpleNameOf(this.manager), "onNext::now: " + dataType + ", scheduled: " + result.isScheduled(), null, 4, null);
        return Unit.INSTANCE;
    }
}
