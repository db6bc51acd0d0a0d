package com.lanvimex.futurebabytest

import com.huawei.hms.iap.TestStore
import com.obrinex.sadmanager.TestAds

/** The stand-ins' process-wide state, as a new process starts with it: no listeners, unpaid. */
object StandIns {
    fun reset() {
        TestAds.reset()
        TestStore.answerPaid(false)
    }
}
