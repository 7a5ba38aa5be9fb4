package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.sdkinternal.MlKitContext;

/**
 * Stateless singleton; every call to create builds a new zzg (the custom remote model manager) from
 * the container's MlKitContext.
 */
public final class CustomRemoteModelManagerFactory implements ComponentFactory {

    public static final CustomRemoteModelManagerFactory INSTANCE = new CustomRemoteModelManagerFactory();

    private CustomRemoteModelManagerFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new zzg(container.get(MlKitContext.class));
    }
}
