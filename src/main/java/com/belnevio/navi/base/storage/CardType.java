/*
 * Lists the three card kinds; rows store them by ordinal, so order matters.
 */
package com.belnevio.navi.base.storage;

public enum CardType {
    CARD_ONE, MJM, MJM_DART
}
