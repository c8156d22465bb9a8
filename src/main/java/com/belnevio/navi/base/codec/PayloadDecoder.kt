/*
 * Pulls text out of a string of hex digits. It takes the span between the outer start and end
 * markers, then the span between the inner markers inside that, and turns each pair of hex digits
 * there into one character. A missing or misordered marker, or an empty span, gives an empty
 * string.
 */
package com.belnevio.navi.base.codec

import android.text.TextUtils

private const val firstMarker = "56"
private const val secondMarker = "25"
private const val thirdMarker = "5E"

private const val startMarker = "57"
private const val innerStart = "3B"
private const val innerEnd = "3D"
private const val endMarker = "58"

fun String.decode(): String {

    // Both searches take the first match in the whole receiver, so the end marker is not searched
    // for after the start marker.
    val start = this.indexOf(startMarker).plus(startMarker.length)
    val end = this.indexOf(endMarker)

    if (start >= 0 && end >= 0 && start < end) {
        val inner = this.substring(start, end)

        if (TextUtils.isEmpty(inner)) return ""

        // These indices are relative to inner, not to the receiver.
        val ins = inner.indexOf(innerStart) + innerStart.length
        val ine = inner.indexOf(innerEnd)

        if (ins >= 0 && ine >= 0 && ins < ine) {
            val ch = inner.substring(ins, ine)
            if (TextUtils.isEmpty(ch)) {
                return ""
            }
            val builder = StringBuilder()

            // Every two hex digits between the inner markers form one character
            for (index in ch.indices step 2) {
                val i = index + 2
                val part = ch.substring(index, i)

                if (!TextUtils.isEmpty(part)) {
                    builder.append(Integer.parseInt(part, 16).toChar())
                }
            }

            return builder.toString()
        }
    }

    return ""
}
