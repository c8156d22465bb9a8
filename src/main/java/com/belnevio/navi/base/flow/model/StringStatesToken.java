/*
 * Used by FlowConfig.parseStates; it describes the same map type as AssetStatesToken.
 */
package com.belnevio.navi.base.flow.model;

import java.util.Map;

// Captures the generic map type for Gson.
public final class StringStatesToken extends com.google.gson.reflect.TypeToken<Map<String, ? extends Screen>> {
    StringStatesToken() {
    }
}
