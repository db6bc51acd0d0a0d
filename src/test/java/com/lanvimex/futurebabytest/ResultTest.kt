/*
 * Opens the result screen through the scanner with two test photos and a child asset. For both
 * genders, it checks the child's label and that each background choice sets the screenshot view's
 * background. It then checks that send shares an image as wide as that view through a chooser.
 */
package com.lanvimex.futurebabytest

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.GIRL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultTest {

    /** The result screen as the scanner opens it, with the parents' and the child's pictures. */
    private fun openResult(host: AppHost, gender: Int) {
        // Both routes are taken in order, so the result screen sits above the scanner; the
        // arguments are strings plus the gender int.
        val navigation = NavHostFragment.findNavController(host.screen())
        navigation.navigate(R.id.action_allTestFragment_to_scannerFragment)
        navigation.navigate(R.id.action_scannerFragment_to_resultFragment, bundleOf(
            "mother" to Uri.fromFile(photo("one_astronaut.jpg")).toString(),
            "father" to Uri.fromFile(photo("one_man_beard.jpg")).toString(),
            "child" to "file:///android_asset/children/boy_white_1.png", "childGender" to gender))
        // The 300 ms lets the pictures load before the checks.
        host.settle(300)
    }

    @Test
    fun backgroundsFollowTheChoiceAndSendSharesTheScreenshot() {
        val host = AppHost().start()
        host.tap("Accept")
        // Each gender has its own background set, named with the set's prefix.
        for ((gender, set) in mapOf(BOY to "boy", GIRL to "girl")) {
            openResult(host, gender)
            assertEquals(if (gender == BOY) "Boy" else "Girl", host.text("text_child"))
            // Each choice differs from the one before it, so a background left over from the last
            // click would fail.
            for (item in listOf(2, 3, 1)) {
                host.click("button_select_background")
                host.click("background_$item")
                val expected = ContextCompat.getDrawable(host.app, host.app.resources.getIdentifier("${set}_background_$item", "drawable", host.app.packageName))
                // Drawables are compared by constantState, since the view holds its own instance.
                assertEquals("$set $item", expected!!.constantState, host.view("view_for_screenshot").background.constantState)
            }
            // Two backs leave the result and the scanner, so the next openResult starts from the
            // main list again.
            host.back()
            host.back()
        }

        openResult(host, BOY)
        host.click("button_send")
        // The chooser has no activity to answer it, so AppHost records it; the shared image is
        // read back through the content resolver.
        val chooser = host.opened.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val screenshot = host.app.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!
            .use { BitmapFactory.decodeStream(it) }
        // The shared image must be as wide as the view it is drawn from.
        assertEquals(host.view("view_for_screenshot").width, screenshot.width)
        assertNotNull(share.type)
    }
}
