package com.obrinex.sadmanager

import com.obrinex.sadmanager.support.SAdManagerStatus

/** Test code only: the ad manager stand-in as a new process has it. */
object AdsReset {
    fun reset() {
        SadManager.listeners().clear()
        SadManager.setAdStatus(SAdManagerStatus.AllElemets)
    }
}

/** Test code only: the ad SDK closing its full-screen ad shown at [placement] (the start offer is shown by the SDK alone). */
fun closeFullScreen(placement: String) = SadManager.listeners().forEach { it.fullScreenContentDidDisappear(placement) }
