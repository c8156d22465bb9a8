/*
 * Reports whether a context holds every runtime permission in the given list.
 */
package com.belnevio.navi.base.codec;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionExtensionsKt {

    public static final boolean hasAllPermissions(Context context, String... permissions) {
        Intrinsics.checkParameterIsNotNull(context, "$receiver");
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        String firstDenied = null;
        boolean check = true;
        for (String selectedPermission : permissions) {
            // A nonzero result is anything other than PERMISSION_GRANTED (0). The loop stops at
            // the first denied permission, and an empty list leaves firstDenied null, so the
            // result is true.
            check = context.checkSelfPermission(selectedPermission) != 0;
            if (check) {
                firstDenied = selectedPermission;
                break;
            }
        }
        check = (firstDenied == null);
        return check;
    }
}
