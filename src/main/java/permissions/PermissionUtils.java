package permissions;

import datatypes.DataType;
import healthdata.HealthPermissionManager;
import healthdata.HealthPermissionManager.PermissionKey;
import healthdata.HealthPermissionManager.PermissionType;

import java.util.Collections;

/** The Samsung Health permissions that the connector works with. */
public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private PermissionUtils() {
    }

    /** Whether the user granted reading the type; a store that is not connected throws ServiceException. */
    public final boolean isGranted(DataType type, HealthPermissionManager manager) {
        PermissionKey key = new PermissionKey(type.getDataType(), PermissionType.READ);
        return Boolean.TRUE.equals(manager.isPermissionAcquired(Collections.singleton(key)).get(key));
    }
}
