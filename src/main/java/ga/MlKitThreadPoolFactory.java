package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Stateless singleton; every call to create returns a new MlKitThreadPool and never reads the
 * container.
 */
public final class MlKitThreadPoolFactory implements ComponentFactory {

    public static final MlKitThreadPoolFactory INSTANCE = new MlKitThreadPoolFactory();

    private MlKitThreadPoolFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new MlKitThreadPool();
    }
}
