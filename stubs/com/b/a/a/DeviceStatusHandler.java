// Stands in for the card reader library's status handler given to the native layer (com.b.a.a.b_2).
package com.b.a.a;

public interface b_2 {
    /** The device is connected. */
    void a();

    /** The connection failed, with the reader's message. */
    void a(String message);

    /** The device is disconnected. */
    void b();
}
