/*
 * Adds nothing to CommandRequest; the separate type selects its own validate overload.
 */
package com.belnevio.navi.base.request;

public final class BasicRequest extends CommandRequest {
    public BasicRequest(String timeStamp, String cmd) {
        super(timeStamp, cmd);
    }
}
