package com.belnevio.navi.base.core;

/**
 * The common view of the screens' fragments; every one is a BaseFragment, which shows messages.
 */
public interface BaseView extends MessageView {
}
