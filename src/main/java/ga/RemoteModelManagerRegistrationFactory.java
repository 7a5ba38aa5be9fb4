/*
 * Supplies the registration that ties CustomRemoteModel to the zzg that
 * CustomRemoteModelManagerFactory builds. RemoteModelManagerFactory collects registrations of this
 * type into RemoteModelManager.
 */
package ga;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.CustomRemoteModel;
import com.google.mlkit.common.model.RemoteModelManager;

/**
 * Stateless singleton; builds a RemoteModelManagerRegistration keyed by CustomRemoteModel.class
 * around the container's provider of zzg.
 */
public final class RemoteModelManagerRegistrationFactory implements ComponentFactory {

    public static final RemoteModelManagerRegistrationFactory INSTANCE = new RemoteModelManagerRegistrationFactory();

    private RemoteModelManagerRegistrationFactory() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The raw Provider cast drops the provider's generic type so it can be passed to the
        // registration's constructor. The zzg is obtained through it only when asked for, not
        // built here.
        return new RemoteModelManager.RemoteModelManagerRegistration(CustomRemoteModel.class, (Provider) container.getProvider(zzg.class));
    }
}
