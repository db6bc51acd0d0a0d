/*
 * Uses the scanner screen to take parents' photos from the gallery and the camera and to pick the
 * child's gender. Real face detection runs on them, so the tests wait in real time. One face each
 * opens the result and saves the scan date. A missing parent, or a photo with two faces or none,
 * shows a message. A scan within a day of the last opens the offer with the time left.
 */
package com.lanvimex.futurebabytest

import android.content.Context
import android.widget.ImageView
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.presentation.scanner.ScannerFragment
import com.lanvimex.futurebabytest.presentation.scanner.result.ResultFragment
import com.obrinex.preferences.PreferenceStorage
import com.obrinex.sadmanager.OfferActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    /**
     * Consent is accepted first, because boyAndWait watches the same message id the consent uses.
     */
    private fun openScanner(): AppHost = AppHost().start().apply {
        tap("Accept")
        click("button_scanner")
        assertTrue(screen() is ScannerFragment)
    }

    private fun AppHost.addFromGallery(parent: String, photo: String) {
        click("button_add_$parent")
        if (!shows("button_gallery")) click("button_add_$parent") // the first tap asks for the storage permission
        click("button_gallery")
        // The clock runs on so the gallery intent is started and held as pending; pick then
        // answers it.
        run(500)
        pick(photo(photo))
    }

    /** Boy, then the time face detection takes in real time. */
    private fun AppHost.boyAndWait() {
        click("button_boy")
        // At most 40 waits of 250 ms, about ten seconds, ending early once a message or the result
        // screen shows.
        repeat(40) { if (!shows("message") && screen() !is ResultFragment) settle(250) }
    }

    @Test
    fun scanWithOneFaceEachOpensTheResultWithABoyPicture() {
        val host = openScanner()
        host.addFromGallery("mother", "one_astronaut.jpg")
        host.click("button_add_father")
        host.click("button_camera")
        host.run(500)
        // The camera file is written where the app's capture intent asked.
        host.camera(photo("one_man_beard.jpg"))
        assertNotNull((host.view("image_father") as ImageView).drawable)

        host.boyAndWait()

        val result = host.screen() as ResultFragment
        assertEquals("Boy", host.text("text_child"))
        // The child path passed to the result must appear, quoted, in one of the boy lists.
        val child = result.requireArguments().getString("child")!!
        val lists = host.app.assets.list("")!!.filter { it.startsWith("children_boy_") }
        assertTrue(child, lists.any { host.app.assets.open(it).reader().readText().contains("\"$child\"") })
        assertTrue(Manager.shared!!.getDateScanner() > 0)
    }

    @Test
    fun photosWithoutExactlyOneFaceOrAMissingParentAreRefused() {
        val host = openScanner()
        host.addFromGallery("mother", "one_astronaut.jpg")
        host.click("button_boy")
        // With one parent missing, this message comes before any face detection.
        assertEquals("Add the photos of both parents first.", host.text("message"))
        host.tap("OK")

        // A photo with two faces, and then one with none, both give the face_no message.
        host.addFromGallery("father", "two_tracking_left_crop.jpg")
        host.boyAndWait()
        assertEquals(host.app.getString(R.string.face_no), host.text("message"))
        host.tap("OK")

        host.addFromGallery("father", "none_lake.jpg")
        host.boyAndWait()
        assertEquals(host.app.getString(R.string.face_no), host.text("message"))
        assertTrue(host.screen() is ScannerFragment)
    }

    @Test
    fun secondScanWithin24HoursPostsTheOfferWithTheTimeLeft() {
        val host = openScanner()
        // The last scan is set one hour ago, so 86,400,000 minus 3,600,000 leaves 82,800,000 ms;
        // the range allows 100 seconds of test time.
        Manager.shared!!.saveDateScanCompleted(System.currentTimeMillis() - 3_600_000)
        host.addFromGallery("mother", "one_astronaut.jpg")
        host.addFromGallery("father", "one_man_beard.jpg")
        host.click("button_boy")

        assertTrue(host.events().contains("24h_offer {place=24h_offer}"))
        assertTrue(host.top is OfferActivity)
        // The time left is read from the timestamp key of the cross-promo preferences.
        val left = host.app.getSharedPreferences(PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT, Context.MODE_PRIVATE).getInt("timestamp", 0)
        assertTrue("$left", left in 82_700_000..82_800_000)
        // Back closes the offer and returns to the scanner, not the main list.
        host.back()
        assertTrue(host.screen() is ScannerFragment)
    }
}
