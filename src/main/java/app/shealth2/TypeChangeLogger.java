package app.shealth2;

import scheduling.SubscriptionResult;

import com.garlerex.connector.sdk.logger.Logger;
import com.garlerex.connector.sdk.logger.LoggingExtensionsKt;

import types.DataType;

import lang.Unit;

import callbacks.Callback;

import internal.FunctionLambda;
import internal.Intrinsics;

public final class TypeChangeLogger extends FunctionLambda implements Callback {
    public final SHealthManager manager;

    public TypeChangeLogger(SHealthManager sHealthManager) {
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
        Intrinsics.checkNotNullParameter(dataType, "type");
        SubscriptionResult result = SHealthManager.getShealthService(this.manager).runNow(dataType.getId());
        Logger.debug(LoggingExtensionsKt.simpleNameOf(this.manager), "onNext::now: " + dataType + ", scheduled: " + result.isScheduled(), null, 4, null);
        return Unit.INSTANCE;
    }
}
