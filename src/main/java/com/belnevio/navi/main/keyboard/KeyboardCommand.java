/*
 * Lists the keypad keys in grid order. Digits carry their numeric value, and DELETE and OK carry
 * -1, which the adapter and presenter never use as a digit.
 */
package com.belnevio.navi.main.keyboard;

public enum KeyboardCommand {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    /**
     * In a three-column grid, declaration order gives rows 1 2 3, 4 5 6, 7 8 9, then DELETE 0 OK.
     */
    DELETE(-1),
    ZERO(0),
    OK(-1);

    private final int value;

    public final int getValue() {
        return this.value;
    }

    private KeyboardCommand(int value) {
        this.value = value;
    }
}
