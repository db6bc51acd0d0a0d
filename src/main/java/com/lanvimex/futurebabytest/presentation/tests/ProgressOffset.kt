package com.lanvimex.futurebabytest.presentation.tests

/**
 * Correction the test screens apply to a bar's shown progress. It grows by one per band:
 * seven-wide bands from 9 to 64, then 65..73, 74..82 and 83..90. Outside 9..90 it is 0.
 */
internal fun getProgressOffset(progress: Int): Int {
    return when (progress) {
        in 9..15 -> 1
        in 16..22 -> 2
        in 23..29 -> 3
        in 30..36 -> 4
        in 37..43 -> 5
        in 44..50 -> 6
        in 51..57 -> 7
        in 58..64 -> 8
        in 65..73 -> 9
        in 74..82 -> 10
        in 83..90 -> 11
        else -> 0
    }
}
