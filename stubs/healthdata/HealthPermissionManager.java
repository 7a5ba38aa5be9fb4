package healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in of the Samsung Health SDK's permission manager (Samsung Health is not served): answers
 * from the permissions that the user granted in the health service stand-in. The service has no
 * permission screen: a request gets the user's answers as they stand.
 */
public class HealthPermissionManager {
    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        this.store = store;
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> granted = ((HealthService) HealthDataStore.getHealthInterface(store)).permissions;
        Map<PermissionKey, Boolean> result = new HashMap<>();
        for (PermissionKey key : keys) {
            result.put(key, Boolean.TRUE.equals(granted.get(key)));
        }
        return result;
    }

    public PendingResult<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        DataListener<PermissionResult> listener = new DataListener<>(null);
        listener.onReceive(new PermissionResult(isPermissionAcquired(keys)));
        return listener;
    }

    public enum PermissionType {
        READ,
        WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PermissionKey && ((PermissionKey) o).dataType.equals(dataType)
                    && ((PermissionKey) o).permissionType == permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    /** The user's answer for each requested key. */
    public static class PermissionResult extends PendingResult.ResultStatus {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            super(1, 0);
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
