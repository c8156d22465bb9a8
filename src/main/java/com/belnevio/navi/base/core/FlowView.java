/*
 * Flow control contract: advance with startFlow, abort with stopFlow, and release references
 * through the inherited clear.
 */
package com.belnevio.navi.base.core;

public interface FlowView extends Clearable {

    void startFlow();

    void stopFlow();

}
