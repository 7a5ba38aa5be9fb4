/*
 * Holds a single shared instance that checks and requests Android runtime permissions for an
 * activity. check reports whether every permission in the array is granted. request asks for the
 * whole array at once with request code 100, which the activity's permission-result callback
 * receives.
 */
package com.garlerex.connector.commons;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@Keep
public final class PermissionManager {
    public static final PermissionManager INSTANCE = new PermissionManager();
    private static final int PERMISSION_REQUEST_CODE = 100;

    private PermissionManager() {
    }

    public final boolean check(final AppCompatActivity activity, final String[] permissions) {
        for (final String permission : permissions) {
            // checkSelfPermission returns 0 when granted and -1 when denied, so any negative
            // result means denied. One denied entry returns false at once; an empty array returns
            // true.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) < 0) {
                return false;
            }
        }
        return true;
    }

    public final void request(AppCompatActivity activity, final String[] permissions) {
        for (final String permission : permissions) {
            // The whole array is requested once, as soon as one permission needs no rationale. If
            // every permission needs a rationale, or the array is empty, no request is made.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
                break;
            }
        }
    }
}
