/*
 * Starts the app from its launcher intent and checks the first screen it shows. That screen is the
 * main list with every test title, the scanner and the premium button, and the eye, hair and blood
 * tests are locked. A trial flag is written into the cross-promo preferences, and a consent
 * message closes on Accept after the analytics events are logged in order.
 */
package com.lanvimex.futurebabytest

import android.content.Context
import com.lanvimex.futurebabytest.presentation.main.AllTestFragment
import com.obrinex.preferences.PreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startShowsTheMainListLockedAndAsksForConsent() {
        // start also settles the looper, so the first screen and the consent message are already
        // drawn before the checks.
        val host = AppHost().start()

        assertTrue(host.screen() is AllTestFragment)
        listOf("title_hand_test", "title_talents_test", "title_skin_test", "title_eye_test", "title_hair_test",
            "title_blood_test", "text_scanner", "button_premium").forEach { assertTrue(it, host.shows(it)) }
        // Each locked test needs both its lock image and a button reading "Open"; the ids are
        // built from the test's name.
        listOf("eye", "hair", "blood").forEach {
            assertTrue(host.shows("image_lock_${it}_test"))
            assertEquals("Open", host.text("text_button_${it}_test"))
        }
        // The trial value is compared as the exact stored string, spaces included.
        val trial = host.app.getSharedPreferences(PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT, Context.MODE_PRIVATE)
        assertEquals("{\"hasTrial\": true }", trial.getString("trial", null))

        assertTrue(host.shows("message"))
        host.tap("Accept")
        assertFalse(host.shows("message"))
        // Only InitBalance and gdpr events are kept, so other analytics lines logged in between do
        // not break the order check.
        assertEquals(listOf("InitBalance", "gdpr.show", "gdpr.accepted"),
            host.events().filter { it == "InitBalance" || it.startsWith("gdpr") })
    }
}
