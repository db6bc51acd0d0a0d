/*
 * Runs each test screen through its presenter with option pairs whose answers differ. It checks
 * the two percent texts and the result picture shown for each pair. It then calls the presenter's
 * animation callbacks directly to pin the progress bars at the edges of getProgressOffset's bands.
 * Eye, hair and blood buy premium first, since they are locked otherwise.
 */
package com.lanvimex.futurebabytest

import android.widget.SeekBar
import com.lanvimex.futurebabytest.TestScreensTest.Companion.BLOOD
import com.lanvimex.futurebabytest.TestScreensTest.Companion.EYE
import com.lanvimex.futurebabytest.TestScreensTest.Companion.HAIR
import com.lanvimex.futurebabytest.TestScreensTest.Companion.SKIN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each presenter's result and chance tables (pairs that take different branches) and its bar offsets at band edges. */
@RunWith(RobolectricTestRunner::class)
class PresenterRulesTest {

    /**
     * This class shadows Kotlin's Pair. chances is the expected "girl% boy%" text, and results
     * lists every drawable allowed for that choice.
     */
    private class Pair(val girl: Int, val boy: Int, val chances: String, vararg val results: String)

    /**
     * Each call starts a fresh app, so a purchase or an earlier screen from another test cannot
     * carry over.
     */
    private fun check(button: String, paid: Boolean, names: Array<String>, vararg pairs: Pair) {
        val host = AppHost().start()
        if (paid) host.buyPremium()
        host.click(button)
        pairs.forEach {
            host.runTest(it.girl, it.boy)
            // The percent texts and the result name are joined with spaces; a pair passes when
            // this equals chances followed by any one of its results.
            val shown = "${host.text("text_percent_girl")} ${host.text("text_percent_boy")} ${host.result(*names)}"
            assertTrue("${it.girl},${it.boy}: $shown", it.results.any { r -> shown == "${it.chances} $r" })
            // button_great leaves the result so the next pair can be chosen on the same screen.
            host.click("button_great")
        }
        // Each bar is nudged by a step that grows by one per band, the boy's mirrored around 100
        val presenter = host.screen().javaClass.getDeclaredField("presenter").apply { isAccessible = true }.get(host.screen())
        fun bar(side: String, progress: Int): Int {
            presenter.javaClass.getMethod("animationStarted$side", Int::class.java).invoke(presenter, progress)
            return (host.view(if (side == "Girl") "seek_girl" else "seek_boy") as SeekBar).progress
        }
        /**
         * The girl's inputs sit on band edges: 8 and 91 are outside 9..90, 9 and 16 start the
         * first two bands, and 90 ends the last.
         */
        assertEquals(listOf(8, 8, 10, 15, 80, 92), listOf(8, 9, 10, 16, 90, 91).map { bar("Girl", it) })
        /**
         * The boy's inputs mirror around 100 onto band edges: 17 becomes 83, the start of 83..90,
         * and 18 becomes 82, the end of 74..82.
         */
        assertEquals(listOf(10, 22, 29, 29, 92, 92), listOf(9, 10, 17, 18, 90, 91).map { bar("Boy", it) })
    }

    /**
     * Two pairs are enough here, one for each hand result.
     */
    @Test
    fun handRules() = check("button_left_of_right_test", false, arrayOf("ic_result_right_test", "ic_result_left_test"),
        Pair(1, 0, "45% 55%", "ic_result_right_test"),
        Pair(1, 1, "50% 50%", "ic_result_left_test"))

    @Test
    fun talentsRules() = check("button_talents_test", false, arrayOf("ic_t_result_music", "ic_t_result_sport", "ic_t_result_art"),
        Pair(2, 0, "60% 40%", "ic_t_result_art"),
        Pair(1, 1, "50% 50%", "ic_t_result_sport"),
        Pair(1, 2, "50% 50%", "ic_t_result_music"),
        Pair(0, 0, "50% 50%", "ic_t_result_sport"))

    @Test
    fun skinRules() = check("button_skin_test", false, SKIN,
        Pair(4, 0, "83% 17%", "ic_skin_result_swarthy"),
        Pair(5, 5, "50% 50%", "ic_skin_result_black"),
        Pair(1, 1, "50% 50%", "ic_skin_result_light"),
        Pair(2, 5, "28% 72%", "ic_skin_result_dark"))

    /**
     * Where more than one name is listed, the picture may be any of them: the same choice can show
     * different results.
     */
    @Test
    fun eyeRules() = check("button_eye_test", true, EYE,
        Pair(0, 2, "63% 37%", *EYE),
        Pair(2, 0, "37% 63%", *EYE),
        Pair(1, 1, "50% 50%", "ic_eye_result_green", "ic_eye_result_blue"),
        Pair(1, 2, "50% 50%", "ic_eye_result_blue", "ic_eye_result_brown"))

    @Test
    fun hairRules() = check("button_hair_test", true, HAIR,
        Pair(4, 0, "86% 14%", "ic_hair_result_black"),
        Pair(2, 2, "50% 50%", "ic_hair_result_red"),
        Pair(1, 0, "80% 20%", "ic_hair_result_light_bronw"),
        Pair(3, 1, "73% 27%", "ic_hair_result_chestnut"),
        Pair(0, 2, "63% 37%", "ic_hair_result_blond"))

    @Test
    fun bloodRules() = check("button_blood_test", true, BLOOD,
        Pair(1, 1, "48% 52%", "ic_blood_result_girl"),
        Pair(3, 2, "28% 72%", "ic_blood_result_boy"),
        Pair(3, 3, "78% 22%", "ic_blood_result_boy"),
        Pair(2, 0, "33% 67%", "ic_blood_result_girl"))
}
