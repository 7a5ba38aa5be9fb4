package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;
import com.google.mlkit.common.sdkinternal.CloseGuard;

/**
 * Stateless singleton; every call to create builds a new CloseGuard.Factory from the container's
 * Cleaner.
 */
public final class CloseGuardFactoryFactory implements ComponentFactory {

    public static final CloseGuardFactoryFactory INSTANCE = new CloseGuardFactoryFactory();

    private CloseGuardFactoryFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new CloseGuard.Factory(container.get(Cleaner.class));
    }
}
