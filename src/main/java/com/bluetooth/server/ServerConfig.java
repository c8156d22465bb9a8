/*
 * Holds the service name and UUID that AcceptThread passes to the socket factory when listening.
 */
package com.bluetooth.server;

import java.util.UUID;

public class ServerConfig {

    private String name;

    private UUID uuid;

    public ServerConfig(String name, UUID uuid) {

        this.name = name;
        this.uuid = uuid;
    }

    public String getName() {

        return name;
    }

    public UUID getUuid() {

        return uuid;
    }
}
