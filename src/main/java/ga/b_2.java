package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

/**
 * Stateless singleton; every call to create returns a new MlKitThreadPool and never reads the
 * container.
 */
public final class b_2 implements ComponentFactory {

    public static final b_2 a = new b_2();

    private b_2() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new MlKitThreadPool();
    }
}
