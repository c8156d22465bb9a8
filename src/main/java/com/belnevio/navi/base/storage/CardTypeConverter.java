/*
 * Maps card kinds to and from ordinals; an out-of-range ordinal throws
 * ArrayIndexOutOfBoundsException.
 */
package com.belnevio.navi.base.storage;

public final class CardTypeConverter {
    public final int toOrdinal(CardType type) {
        return type.ordinal();
    }

    public final CardType toCardType(int ordinal) {
        return CardType.values()[ordinal];
    }
}
