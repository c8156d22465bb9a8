// Stands in for the card reader library's device status handler (com.b.a.a.a_2).
package com.b.a.a;

public interface a_2 {
    /** The device is connected. */
    void a();

    /** The connection failed, with the reader's message. */
    void a(String message);

    /** The device is disconnected. */
    void b();
}
