/*
 * A CommandRequest subtype with no fields, validated by its own overload.
 */
package com.belnevio.navi.base.request;

public final class CheckRequest extends CommandRequest {
    public CheckRequest(String timeStamp, String cmd) {
        super(timeStamp, cmd);
    }
}
