/*
 * Robolectric tests that drive the app through an AppHost, with a fresh host per case. runOnce
 * holds the steps shared by the six test screens. The other cases check two things: leaving a
 * screen after a pause mid-run still ends on the main list, and the eye, hair and blood buttons,
 * unpaid, keep the main list and record a test.locked event.
 */
package com.lanvimex.futurebabytest

import androidx.fragment.app.Fragment
import com.lanvimex.futurebabytest.presentation.main.AllTestFragment
import com.lanvimex.futurebabytest.presentation.tests.blood.BloodFragment
import com.lanvimex.futurebabytest.presentation.tests.eye.EyeFragment
import com.lanvimex.futurebabytest.presentation.tests.hair.HairFragment
import com.lanvimex.futurebabytest.presentation.tests.hand.HandFragment
import com.lanvimex.futurebabytest.presentation.tests.skin.SkinFragment
import com.lanvimex.futurebabytest.presentation.tests.talents.TalentsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

/** Each test screen opened from the main list, run once for a pair of choices, then reset with Great. */
@RunWith(RobolectricTestRunner::class)
class TestScreensTest {

    /**
     * The chances argument is matched against the girl and boy percentage texts joined by one
     * space, as "55% 45%". The results argument lists the candidate image names handed to
     * host.result, and its answer must be in the result set. A one-element set therefore fixes the
     * outcome, and a larger one allows a random pick.
     */
    private fun runOnce(button: String, screen: KClass<out Fragment>, paid: Boolean, girl: Int, boy: Int,
                        chances: String, result: Set<String>, vararg results: String) {
        val host = AppHost().start()
        // Only paid runs open the eye, hair and blood screens; unpaid, those buttons leave the
        // main list showing (see lockedTestsOnlyPostTheirPlace).
        if (paid) host.buyPremium()
        host.click(button)
        assertTrue(screen.isInstance(host.screen()))
        // Great must be hidden before a run and shown after it, so its appearance marks the end of
        // the run.
        assertFalse(host.shows("button_great"))

        host.runTest(girl, boy)
        assertEquals(chances, "${host.text("text_percent_girl")} ${host.text("text_percent_boy")}")
        assertTrue(host.result(*results) in result)
        assertTrue(host.shows("button_great"))

        host.click("button_great")
        // After Great, both percentages read 0% again and the choices and Start show, so the
        // screen is back in its starting state.
        assertEquals("0% 0%", "${host.text("text_percent_girl")} ${host.text("text_percent_boy")}")
        assertTrue(host.shows("radioGroupGirl") && host.shows("button_start"))
        assertFalse(host.shows("button_great"))
    }

    @Test
    fun handTest() = runOnce("button_left_of_right_test", HandFragment::class, false, 0, 1, "55% 45%",
        setOf("ic_result_right_test"), "ic_result_right_test", "ic_result_left_test")

    @Test
    fun talentsTest() = runOnce("button_talents_test", TalentsFragment::class, false, 0, 2, "40% 60%",
        setOf("ic_t_result_art"), "ic_t_result_music", "ic_t_result_sport", "ic_t_result_art")

    @Test
    fun skinTest() = runOnce("button_skin_test", SkinFragment::class, false, 0, 4, "17% 83%",
        setOf("ic_skin_result_swarthy"), *SKIN)

    @Test // the eye colour is drawn at random: green with blue gives green or blue, never brown
    fun eyeTestWhenPaid() = runOnce("button_eye_test", EyeFragment::class, true, 0, 1, "50% 50%",
        setOf("ic_eye_result_green", "ic_eye_result_blue"), *EYE)

    @Test
    fun hairTestWhenPaid() = runOnce("button_hair_test", HairFragment::class, true, 0, 4, "14% 86%",
        setOf("ic_hair_result_black"), *HAIR)

    @Test
    fun bloodTestWhenPaid() = runOnce("button_blood_test", BloodFragment::class, true, 0, 1, "36% 64%",
        setOf("ic_blood_result_boy"), *BLOOD)

    @Test // a pause mid-run resumes the screen; leaving it then must still stop the run's steps
    fun leavingAfterAPauseStopsTheRun() {
        val host = AppHost().start()
        host.buyPremium()
        // Each name completes a button id, as left_of_right giving button_left_of_right_test. The
        // loop relies on each pass ending on the main list, where the next button is.
        for (test in listOf("left_of_right", "talents", "skin", "eye", "hair", "blood")) {
            host.click("button_${test}_test")
            host.runTest(0, 1, 2000)
            host.pauseAndResume()
            host.navigationIcon()
            host.run(7000)
            assertTrue(test, host.screen() is AllTestFragment)
        }
    }

    @Test
    fun lockedTestsOnlyPostTheirPlace() {
        val host = AppHost().start()
        // Keys complete the button ids and values are the expected place, which differs for eye:
        // its event reads place=eyes.
        mapOf("eye" to "eyes", "hair" to "hair", "blood" to "blood").forEach { (test, place) ->
            host.click("button_${test}_test")
            assertTrue(host.screen() is AllTestFragment)
            assertEquals("test.locked {place=$place}", host.events().last())
        }
    }

    companion object {
        /**
         * Prefixed names, as white giving ic_skin_result_white, made into an array so runOnce can
         * take them spread as its vararg.
         */
        val SKIN = arrayOf("white", "light", "asian", "swarthy", "dark", "black").map { "ic_skin_result_$it" }.toTypedArray()
        val EYE = arrayOf("ic_eye_result_green", "ic_eye_result_blue", "ic_eye_result_brown")
        val HAIR = arrayOf("blond", "light_bronw", "red", "chestnut", "black").map { "ic_hair_result_$it" }.toTypedArray()
        val BLOOD = arrayOf("ic_blood_result_boy", "ic_blood_result_girl")
    }
}
