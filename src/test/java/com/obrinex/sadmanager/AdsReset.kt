package com.obrinex.sadmanager

import com.obrinex.sadmanager.support.SAdManagerStatus

/** Test code only: the ad manager stand-in as a new process has it. */
object AdsReset {
    fun reset() {
        SadManager.listeners().clear()
        SadManager.setAdStatus(SAdManagerStatus.AllElemets)
    }
}
