package com.lanvimex.futurebabytest

import com.huawei.hms.iap.StoreAnswers
import com.obrinex.sadmanager.AdsReset

/** The stand-ins' process-wide state, as a new process starts with it: no listeners, unpaid. */
object StandIns {
    fun reset() {
        AdsReset.reset()
        StoreAnswers.answerPaid(false)
    }
}
