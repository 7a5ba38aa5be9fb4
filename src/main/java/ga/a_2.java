package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper;

/**
 * Stateless singleton; every call to create builds a new ModelFileHelper from the container's
 * MlKitContext.
 */
public final class a_2 implements ComponentFactory {

    public static final a_2 a = new a_2();

    private a_2() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new ModelFileHelper(container.get(MlKitContext.class));
    }
}
