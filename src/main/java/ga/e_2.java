package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.Cleaner;

/**
 * Stateless singleton; returns whatever Cleaner.create() yields and ignores the container.
 */
public final class e_2 implements ComponentFactory {

    public static final e_2 a = new e_2();

    private e_2() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return Cleaner.create();
    }
}
