package com.alnolix.mpos.sdk.response;

import java.io.Serializable;

/**
 * A base response for most operations.
 */
abstract class BaseResponse implements Serializable {

    /**
     * The response code
     */
    private int responseCode;

    BaseResponse() {
    }

    BaseResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Primitive int, so an unset code reads as 0 rather than null.
     */
    public int getResponseCode() {
        return this.responseCode;
    }

}
