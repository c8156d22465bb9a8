/*
 * Looks up string resources by id, with or without format arguments, through a Resources reference
 * that clear drops. After clear, or when built with null, both lookups return an empty string
 * instead of throwing.
 */
package com.belnevio.navi.base.core;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class ResourceStringProvider implements StringProvider {

    private Resources resources;

    @Override
    public String getString(int id) {
        Resources resources = this.resources;
        if (resources != null) {
            String string = resources.getString(id);
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    @Override
    public String getString(int id, Object... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Resources resources = this.resources;
        if (resources != null) {
            // The arguments are copied into a new array before formatting; for example, a "%1$d
            // km" resource with 5 gives "5 km".
            String string = resources.getString(id, Arrays.copyOf(params, params.length));
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    public ResourceStringProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void clear() {
        this.resources = (Resources) null;
    }
}
