package com.belnevio.navi.base.mvp;

/**
 * The same view as {@link com.belnevio.navi.base.core.BaseView}, under this package's name.
 */
public interface BaseView extends com.belnevio.navi.base.core.BaseView {
}
