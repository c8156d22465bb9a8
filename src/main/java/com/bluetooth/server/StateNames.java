/*
 * Integer state codes shared by the controller and both worker threads; toStateName turns them
 * into log text.
 */
package com.bluetooth.server;

public class StateNames {

    public static String toStateName(int state) {

        switch (state) {
            case STATE_STOPPED: {

                return "STATE_STOPPED";
            }

            case STATE_LISTENING: {

                return "STATE_LISTENING";
            }

            case STATE_CONNECTED: {

                return "STATE_CONNECTED";
            }

            default: {

                // Any code outside the three known values prints UNDEFINED instead of failing.
                return "UNDEFINED";
            }
        }
    }

    /**
     * Equal to an int field's default, so a new controller begins stopped.
     */
    public static final int STATE_STOPPED = 0;
    public static final int STATE_LISTENING = 1;
    public static final int STATE_CONNECTED = 2;
}
