/*
 * Log entry kinds. LogTypeConverter stores them by ordinal, so VIEW is 0 and ERROR is 3, and
 * reordering them changes the meaning of stored values.
 */
package com.belnevio.navi.base.storage;

public enum LogType {
    VIEW,
    ACTION,
    MESSAGE,
    ERROR
}
