/*
 * A CommandRequest subtype with no added state, given its own validate overload.
 */
package com.belnevio.navi.base.request;

public final class AckRequest extends CommandRequest {
    public AckRequest(String timeStamp, String cmd) {
        super(timeStamp, cmd);
    }
}
