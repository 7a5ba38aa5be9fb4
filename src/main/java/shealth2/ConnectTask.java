package shealth2;

import com.garlerex.connector.sdk.auth.CachedPreferences;
import com.garlerex.connector.sdk.model.GarlerexResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The answer to the data source connect: unless the backend refused it, marks the integration
 * active (the flag that SHealthManager.isActive reads), then hands the answer on.
 */
public final class ConnectTask extends Lambda implements Function1 {
    private final Function1<? super GarlerexResponse<Boolean>, Unit> handler;

    public ConnectTask(Function1<? super GarlerexResponse<Boolean>, Unit> handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        GarlerexResponse<Boolean> response = (GarlerexResponse<Boolean>) obj;
        if (!Boolean.FALSE.equals(response.getData())) {
            CachedPreferences.INSTANCE.putPreference("UndgesundConnectorPrefSHealth", Boolean.TRUE);
        }
        return this.handler.invoke(response);
    }
}
