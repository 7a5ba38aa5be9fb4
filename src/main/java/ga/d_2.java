package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Stateless singleton; builds a new ExecutorSelector around the container's provider of
 * MlKitThreadPool.
 */
public final class d_2 implements ComponentFactory {

    public static final d_2 a = new d_2();

    private d_2() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new ExecutorSelector(container.getProvider(MlKitThreadPool.class));
    }
}
