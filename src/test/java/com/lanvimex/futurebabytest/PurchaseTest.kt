/*
 * Drives the premium offer and the store through the app's screens. An unpaid answer leaves the
 * three tests locked, and a paid one unlocks them, hides the banner and stops the offer opening
 * again. A saved purchase the store no longer owns is cleared at start. Settings open the policy
 * page and the same offer.
 */
package com.lanvimex.futurebabytest

import android.content.Intent
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.main.AllTestFragment
import com.lanvimex.futurebabytest.presentation.settings.SettingsFragment
import com.obrinex.sadmanager.OfferActivity
import com.obrinex.sadmanager.closeFullScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    /**
     * Returns one Boolean for all three locks; distinct().single() throws when the lock images
     * disagree, so a half-unlocked list fails.
     */
    private fun AppHost.locked() = listOf("eye", "hair", "blood").map { shows("image_lock_${it}_test") }.distinct().single()

    @Test
    fun premiumOfferAnsweredUnpaidLeavesTheAppLocked() {
        val host = AppHost().start()
        host.click("button_premium")
        assertTrue(host.top is OfferActivity)

        // The store is not set to paid, so this purchase is cancelled, and back then closes the
        // offer.
        host.subscribe("1motrial")
        host.back()

        assertTrue(host.screen() is AllTestFragment)
        // Event names are cut at the first space, dropping their parameters, and only premium,
        // offer and IAP events are kept, in order.
        assertEquals(listOf("premium", "offer.show", "IAP.buy", "IAP.buy.cancel", "offer.close"),
            host.events().map { it.substringBefore(' ') }.filter { it == "premium" || it.startsWith("offer") || it.startsWith("IAP") })
        assertTrue(host.events().contains("offer.show {source=premium, place=premium}"))
        assertFalse(Manager.shared!!.isPurchase())
        assertTrue(host.locked())
        assertTrue(host.shows("button_premium"))
    }

    @Test
    fun premiumBoughtTurnsAdsOffAndOpensTheLockedTests() {
        val host = AppHost().start()
        // buyPremium sets the store's answer to paid before the offer's subscription is tapped.
        host.buyPremium()

        assertTrue(host.screen() is AllTestFragment)
        assertTrue(host.events().any { it.startsWith("IAP.buy.success") })
        assertTrue(Manager.shared!!.isPurchase())
        assertFalse(host.locked())
        listOf("eye", "hair", "blood").forEach { assertEquals("Start", host.text("text_button_${it}_test")) }
        assertFalse(host.shows("button_premium"))
        assertFalse(host.shows("banner"))
        // After purchase, a premium event leaves the main activity on top: no offer activity is
        // started.
        AdsHelper.postEvent("premium")
        host.settle()
        assertTrue(host.top === host.main)
    }

    @Test
    fun closingTheStartOfferIsLogged() {
        val host = AppHost().start()
        // The start offer is closed directly, without its screen; the last event must be its close
        // with that source.
        closeFullScreen("start_offer")
        assertTrue(host.events().last().startsWith("offer.close {source=start_offer,"))
    }

    @Test
    fun savedPurchaseThatTheStoreNoLongerOwnsIsCleared() {
        val host = AppHost()
        // The purchase flag is written before start, and start's reset leaves the store owning
        // nothing, so the app must clear the flag.
        host.app.getSharedPreferences("shared", 0).edit().putBoolean("purchase", true).commit()
        host.start()

        assertFalse(Manager.shared!!.isPurchase())
        // Settings and back return to the main list, where the locks and the premium button are
        // checked.
        host.navigationIcon()
        host.back()
        assertTrue(host.locked())
        assertTrue(host.shows("button_premium"))
    }

    @Test
    fun settingsOpenThePrivacyPolicyAndOfferPremium() {
        val host = AppHost().start()
        host.navigationIcon()
        assertTrue(host.screen() is SettingsFragment)
        assertTrue(host.shows("button_premium"))

        host.click("button_policy")
        // The policy button opens an intent no activity here answers, so AppHost keeps it as the
        // single opened intent.
        val web = host.opened.single()
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://privacy-cn.vendor.example/api/v3/privacy/", web.dataString)

        // The offer opened from settings logs the same source and place as from the main list.
        host.click("button_premium")
        assertTrue(host.events().contains("offer.show {source=premium, place=premium}"))
        host.back()
        host.navigationIcon()
        assertTrue(host.screen() is AllTestFragment)
    }
}
