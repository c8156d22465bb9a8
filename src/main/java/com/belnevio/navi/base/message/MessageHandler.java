/*
 * Receives raw message bytes; MessageParser decodes them as UTF-8 JSON commands.
 */
package com.belnevio.navi.base.message;

public interface MessageHandler {
    Instance Companion = Instance.INSTANCE;

    final class Instance {
        static final Instance INSTANCE = new Instance();

        private Instance() {}
    }

    void onMessage(byte[] bytes);
}
