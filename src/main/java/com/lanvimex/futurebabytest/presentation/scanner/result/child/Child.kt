package com.lanvimex.futurebabytest.presentation.scanner.result.child

/**
 * One entry of the children lists in assets: the path of a child image.
 */
data class Child(val path: String)
