/*
 * Builds a new ColorAnalyzer for the given context on each call and exposes it only as
 * DataContract.ColorAnalyzer.
 */
package com.lanvimex.futurebabytest.data.color_analyzer

import android.content.Context
import com.lanvimex.futurebabytest.data.manager.DataContract

class ColorAnalyzerFactory {
    companion object {
        fun createColorAnalyzer(context: Context) : DataContract.ColorAnalyzer {
            return ColorAnalyzer(context)
        }
    }
}
