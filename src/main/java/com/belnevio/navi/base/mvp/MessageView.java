package com.belnevio.navi.base.mvp;

/**
 * The same view as {@link com.belnevio.navi.base.core.MessageView}, under this package's name.
 */
public interface MessageView extends com.belnevio.navi.base.core.MessageView {
}
