package com.lanvimex.futurebabytest.data.manager

import android.content.Context
import com.lanvimex.futurebabytest.constants.TWENTY_FOUR_HOURS
import com.lanvimex.futurebabytest.data.color_analyzer.ColorAnalyzerFactory
import com.lanvimex.futurebabytest.data.shared_pref.SharedPrefFactory
import com.lanvimex.futurebabytest.domain.DomainContract

/**
 * Process-wide data access: the stored settings and the colour analyzer, both made from the
 * application context on every initService call.
 */
object Manager : DomainContract.Manager {

    var shared: DataContract.Shared? = null
    private var colorAnalyzer: DataContract.ColorAnalyzer? = null

    override fun initService(context: Context) {
        shared = SharedPrefFactory.createSharedPref(context.applicationContext)
        colorAnalyzer = ColorAnalyzerFactory.createColorAnalyzer(context.applicationContext)
    }

    override fun scanCompleted() {
        shared?.saveDateScanCompleted(System.currentTimeMillis())
    }

    /**
     * Milliseconds left until 24 hours have passed since the saved scan.
     */
    override fun getRemainingTimeBeforeScanning(): Int {
        return (TWENTY_FOUR_HOURS - (System.currentTimeMillis() - shared!!.getDateScanner())).toInt()
    }

    /**
     * True when no scan was saved yet or the saved one is at least 24 hours old.
     */
    override fun isFirstStartScanner(): Boolean {
        val date = shared!!.getDateScanner()
        return date == 0L || System.currentTimeMillis() - date >= TWENTY_FOUR_HOURS
    }

    override fun getChild(child: Int, mediumColorMother: Int?, mediumColorFather: Int?): String {
        return colorAnalyzer!!.getFilePath(child, mediumColorMother, mediumColorFather)
    }
}
