/*
 * Base of every request type here. It holds a timestamp string and a command string, each rejected
 * at construction when null and fixed afterwards. Subclasses pass both through super.
 */
package com.belnevio.navi.base.request;

import kotlin.jvm.internal.Intrinsics;

public class CommandRequest {
    private final String timeStamp;
    private final String cmd;

    public CommandRequest(String timeStamp, String cmd) {
        Intrinsics.checkParameterIsNotNull(timeStamp, "timeStamp");
        Intrinsics.checkParameterIsNotNull(cmd, "cmd");
        this.timeStamp = timeStamp;
        this.cmd = cmd;
    }

    public final String getTimeStamp() {
        return this.timeStamp;
    }

    public final String getCmd() {
        return this.cmd;
    }
}
