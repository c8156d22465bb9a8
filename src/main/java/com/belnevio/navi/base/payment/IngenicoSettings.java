/*
 * Immutable connection settings: five final fields exposed through getters. The mask constructor
 * stands in for Kotlin default arguments: bit 1 is the URL, 2 the API key, 4 the client version, 8
 * the clerk id and 16 the credentials, and each set bit swaps the passed argument for a built-in
 * default before delegating.
 */
package com.belnevio.navi.base.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Where and as whom the card reader's SDK works: gateway URL, API key, client version, clerk and
 * login. The mask constructor puts the default in place of each argument whose bit is set.
 */
public final class IngenicoSettings {

    private final String url;
    private final String apiKey;
    private final String clientVersion;
    private final String clerkId;
    private final IngenicoCredentials credentials;

    public IngenicoSettings(String url, String apiKey, String clientVersion, String clerkId, IngenicoCredentials credentials) {
        this.url = url;
        this.apiKey = apiKey;
        this.clientVersion = clientVersion;
        this.clerkId = clerkId;
        this.credentials = credentials;
    }

    public IngenicoSettings(String url, String apiKey, String clientVersion, String clerkId, IngenicoCredentials credentials,
                            int mask, DefaultConstructorMarker marker) {
        // For example, mask 24 (8 + 16) keeps the passed URL, key and version but takes the
        // default clerk id and a freshly built default credentials object.
        this((mask & 1) != 0 ? "https://mpos.example/" : url,
                (mask & 2) != 0 ? "navi-pim" : apiKey,
                (mask & 4) != 0 ? "1.0" : clientVersion,
                (mask & 8) != 0 ? "1" : clerkId,
                (mask & 16) != 0 ? new IngenicoCredentials("navi", "navi") : credentials);
    }

    public final String getUrl() {
        return url;
    }

    public final String getApiKey() {
        return apiKey;
    }

    public final String getClientVersion() {
        return clientVersion;
    }

    public final String getClerkId() {
        return clerkId;
    }

    public final IngenicoCredentials getCredentials() {
        return credentials;
    }
}
