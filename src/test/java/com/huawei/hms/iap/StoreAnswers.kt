package com.huawei.hms.iap

/** Test code only: the one way to make the store stand-in answer paid. */
object StoreAnswers {
    fun answerPaid(paid: Boolean) {
        Store.paid = paid
        Store.owned.clear()
    }
}
