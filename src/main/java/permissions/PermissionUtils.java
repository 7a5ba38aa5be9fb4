package permissions;

import datatypes.DataType;
import healthdata.HealthPermissionManager;
import healthdata.HealthPermissionManager.PermissionKey;
import healthdata.HealthPermissionManager.PermissionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The Samsung Health permissions that the connector works with. */
public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    private static final Set<PermissionKey> permissionKeys = new LinkedHashSet<>();

    private PermissionUtils() {
    }

    /** The read permissions that the connector asks for, in the order they were added. */
    public static Set<PermissionKey> permissionKeys() {
        return permissionKeys;
    }

    public static void addTypes(List<DataType> types) {
        for (DataType type : types) {
            permissionKeys.add(new PermissionKey(type.getDataType(), PermissionType.READ));
        }
    }

    /** The types of the current permission keys. */
    public static List<DataType> dataTypes() {
        List<DataType> types = new ArrayList<>();
        for (PermissionKey key : permissionKeys) {
            DataType type = typeOf(key);
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }

    /** Drops the keys of a Samsung Health data type that the user declined. */
    public static void removeDeclined(String dataType) {
        permissionKeys.removeIf(key -> key.getDataType().equals(dataType));
    }

    /** The type whose Samsung Health name the key holds, or null. */
    public static DataType typeOf(PermissionKey key) {
        for (DataType type : DataType.values()) {
            if (type.getDataType().equals(key.getDataType())) {
                return type;
            }
        }
        return null;
    }

    /** Whether the user granted reading the type; a store that is not connected throws ServiceException. */
    public static boolean isGranted(DataType type, HealthPermissionManager manager) {
        PermissionKey key = new PermissionKey(type.getDataType(), PermissionType.READ);
        return Boolean.TRUE.equals(manager.isPermissionAcquired(Collections.singleton(key)).get(key));
    }
}
