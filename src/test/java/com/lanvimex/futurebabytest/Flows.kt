package com.lanvimex.futurebabytest

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.huawei.hms.iap.StoreAnswers
import java.io.File

/** What a user does in the tests, through the screens. */

fun AppHost.text(idName: String): String = (view(idName) as TextView).text.toString()

fun AppHost.shows(idName: String): Boolean = views().any { name(it) == idName }

/** The toolbar's navigation icon (back, or settings on the main list). */
fun AppHost.navigationIcon() {
    (view("toolbar") as ViewGroup).let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }
        .first { it is ImageButton }.performClick()
    settle()
}

/** Taps the offer's button for that subscription. */
fun AppHost.subscribe(product: String) {
    views().first { (it as? TextView)?.text?.startsWith("$product ") == true }.performClick()
    settle()
}

/** Premium bought with the store set to paid, which only test code can do. */
fun AppHost.buyPremium() {
    StoreAnswers.answerPaid(true)
    click("button_premium")
    subscribe("1motrial")
}

/** Picks the mother's and the father's option on a test screen, starts it and runs [ms] of its 6-second sequence. */
fun AppHost.runTest(girl: Int, boy: Int, ms: Long = 7000) {
    (view("radioGroupGirl") as RadioGroup).getChildAt(girl).performClick()
    (view("radioGroupBoy") as RadioGroup).getChildAt(boy).performClick()
    click("button_start")
    run(ms)
}

/** The result picture shown, as the name of its drawable among [names]. */
fun AppHost.result(vararg names: String): String {
    val shown = (view("image_result_test") as ImageView).drawable.constantState
    return names.single { shown == ContextCompat.getDrawable(app, app.resources.getIdentifier(it, "drawable", app.packageName))!!.constantState }
}

fun photo(name: String): File = File(AppHost::class.java.getResource("/photos/$name")!!.toURI())
