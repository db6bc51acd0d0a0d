package com.huawei.hms.iap

/** Test code only: the one way to make the store stand-in answer paid. */
object TestStore {
    fun answerPaid(paid: Boolean) {
        Store.paid = paid
        Store.owned.clear()
    }
}
