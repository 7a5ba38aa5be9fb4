/*
 * Supplies ExecutorSelector to the container, wired to the MlKitThreadPool component that
 * MlKitThreadPoolFactory creates.
 */
package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Stateless singleton; builds a new ExecutorSelector around the container's provider of
 * MlKitThreadPool.
 */
public final class ExecutorSelectorFactory implements ComponentFactory {

    public static final ExecutorSelectorFactory INSTANCE = new ExecutorSelectorFactory();

    private ExecutorSelectorFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // getProvider passes a Provider rather than the pool itself, so the selector obtains the
        // pool through it when it calls get().
        return new ExecutorSelector(container.getProvider(MlKitThreadPool.class));
    }
}
