/*
 * Two lifecycle hooks, both void and argument-free, called start first and destroy last.
 */
package com.belnevio.navi.base.ui;

/**
 * A presenter started once its view exists and destroyed with it.
 */
public interface BasePresenter {

    void start();

    void destroy();
}
