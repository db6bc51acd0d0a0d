/*
 * Holds file-private constants: two trial strings, a request code and a tag.
 */
package com.lanvimex.futurebabytest.ecosystem

private const val ONE_MO_TRIAL = "1motrial"
private const val YEAR_TRIAL = "12motrial"
private const val REQUEST_CODE = 4002
private const val TAG = "PurchaseHelper"
