package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

/**
 * Stateless singleton; every call to create builds a new ModelFileHelper from the container's
 * MlKitContext.
 */
public final class ModelFileHelperFactory implements ComponentFactory {

    public static final ModelFileHelperFactory INSTANCE = new ModelFileHelperFactory();

    private ModelFileHelperFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new ModelFileHelper(container.get(MlKitContext.class));
    }
}
