/*
 * Supplies the Cleaner component to the container. CloseGuardFactoryFactory later takes that
 * Cleaner from the container to build its CloseGuard.Factory.
 */
package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;

/**
 * Stateless singleton; returns whatever Cleaner.create() yields and ignores the container.
 */
public final class CleanerFactory implements ComponentFactory {

    public static final CleanerFactory INSTANCE = new CleanerFactory();

    private CleanerFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return Cleaner.create();
    }
}
