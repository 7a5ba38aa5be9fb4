/*
 * Supplies RemoteModelManager to the container, built from registrations such as the one
 * RemoteModelManagerRegistrationFactory makes for CustomRemoteModel.
 */
package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.Set;

/**
 * Stateless singleton; builds RemoteModelManager from the whole set of registrations the container
 * returns.
 */
public final class RemoteModelManagerFactory implements ComponentFactory {

    public static final RemoteModelManagerFactory INSTANCE = new RemoteModelManagerFactory();

    private RemoteModelManagerFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // setOf gathers every registration contributed for this type, and the set goes to the
        // constructor as returned, even when it is empty.
        Set set = container.setOf(RemoteModelManager.RemoteModelManagerRegistration.class);
        return new RemoteModelManager(set);
    }
}
