/*
 * Calls Manager directly after initService to test two things. The first is the scan rule: free
 * when no scan date is saved or the saved one is at least a day old. The second is which children
 * asset list the colour analyzer's path comes from for given parents' skin colours.
 */
package com.lanvimex.futurebabytest

import androidx.core.content.ContextCompat
import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.GIRL
import com.lanvimex.futurebabytest.data.manager.Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds; the assertions below expect Manager's 24-hour window to be this
     * long.
     */
    private val day = 86_400_000L

    /**
     * Runs before each test, so shared and colorAnalyzer are set before Manager's !! calls would
     * throw on null.
     */
    @Before
    fun initManager() = Manager.initService(app)

    @Test
    fun scannerIsFreeOncePer24Hours() {
        // A fresh test app has no saved scan date, so the check starts true.
        assertTrue(Manager.isFirstStartScanner())

        Manager.scanCompleted()
        assertFalse(Manager.isFirstStartScanner())
        // Just after scanCompleted, the time left is a day minus the few milliseconds passed; the
        // 5-second slack absorbs that.
        assertTrue(Manager.getRemainingTimeBeforeScanning() in day - 5_000..day)

        // A date one day and one minute old passes the at-least-24-hours check again.
        Manager.shared!!.saveDateScanCompleted(System.currentTimeMillis() - day - 60_000)
        assertTrue(Manager.isFirstStartScanner())
    }

    private fun skin(name: String) = ContextCompat.getColor(app, app.resources.getIdentifier("skin_$name", "color", app.packageName))

    /**
     * Returns the one asset file whose text holds the path in quotes; single throws if no file or
     * more than one lists it.
     */
    private fun listOf(child: Int, mother: String, father: String): String {
        val path = Manager.getChild(child, skin(mother), skin(father))
        return app.assets.list("")!!.single { app.assets.open(it).reader().readText().contains("\"$path\"") }
    }

    @Test
    fun childPictureFollowsTheParentsSkinClasses() {
        // These string arguments cannot match the private listOf, whose first parameter is an Int,
        // so Kotlin's own listOf is used here.
        listOf("white", "light", "asian", "swarthy", "dark", "black").forEach {
            assertEquals("children_boy_${it}_list.json", listOf(BOY, it, it))
        }
        // Mixed parents map to one list chosen by the analyzer, e.g. a white mother and a black
        // father give the girl dark list.
        assertEquals("children_girl_dark_list.json", listOf(GIRL, "white", "black"))
        assertEquals("children_girl_dark_list.json", listOf(GIRL, "light", "dark"))
        assertEquals("children_boy_swarthy_list.json", listOf(BOY, "dark", "light"))
        assertEquals("children_boy_asian_list.json", listOf(BOY, "asian", "white"))
        assertEquals("children_girl_black_list.json", listOf(GIRL, "black", "dark"))
    }
}
