/*
 * Chooses a child image path for a given gender from the colors of two parents. The constructor
 * converts six reference skin colors from resources into CIELAB once. getFilePath writes each
 * parent's color into a reused LAB buffer, and getSkin maps each buffer to its nearest reference
 * tone. getSkinColor then merges the two tone codes through the mathWith tables, and
 * getChildrenList loads the matching JSON asset with Gson so that one entry can be picked at
 * random. The parent buffers are instance state, so each call reads whatever the latest conversion
 * wrote into them.
 */
package com.lanvimex.futurebabytest.data.color_analyzer

import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.ASIAN_SKIN
import com.lanvimex.futurebabytest.constants.BLACK_SKIN
import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.DARK_SKIN
import com.lanvimex.futurebabytest.constants.LIGHT_SKIN
import com.lanvimex.futurebabytest.constants.SWARTHY_SKIN
import com.lanvimex.futurebabytest.constants.WHITE_SKIN
import com.lanvimex.futurebabytest.data.manager.DataContract
import com.lanvimex.futurebabytest.presentation.scanner.result.child.Child
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.text.Charsets

class ColorAnalyzer(val context: Context) : DataContract.ColorAnalyzer {
    /**
     * These buffers are filled with the parents' colors in place. They keep the last values
     * written, and start zero-filled.
     */
    private val mediumColorMotherLab = DoubleArray(3)
    private val mediumColorFatherLab = DoubleArray(3)
    private val whiteLab = DoubleArray(3)
    private val lightLab = DoubleArray(3)
    private val asianLab = DoubleArray(3)
    private val swarthyLab = DoubleArray(3)
    private val darkLab = DoubleArray(3)
    private val blackLab = DoubleArray(3)

    init {
        ColorUtils.colorToLAB(ContextCompat.getColor(context, R.color.skin_white), whiteLab)
        ColorUtils.colorToLAB(ContextCompat.getColor(context, R.color.skin_light), lightLab)
        ColorUtils.colorToLAB(ContextCompat.getColor(context, R.color.skin_asian), asianLab)
        ColorUtils.colorToLAB(ContextCompat.getColor(context, R.color.skin_swarthy), swarthyLab)
        ColorUtils.colorToLAB(ContextCompat.getColor(context, R.color.skin_dark), darkLab)
        ColorUtils.colorToLAB(ContextCompat.getColor(context, R.color.skin_black), blackLab)
    }

    /**
     * Precondition: the selected asset must list at least one child, because random() on an empty
     * index range throws NoSuchElementException.
     */
    override fun getFilePath(
        child: Int,
        mediumColorMother: Int?,
        mediumColorFather: Int?
    ): String {

        // A null color skips the conversion, so that parent's buffer still holds the previous
        // call's color and is classified anyway.
        mediumColorMother?.let {
            ColorUtils.colorToLAB(it, mediumColorMotherLab)
        }

        mediumColorFather?.let {
            ColorUtils.colorToLAB(it, mediumColorFatherLab)
        }

        val childrenList = getChildrenList(child, getSkinColor(mediumColorMotherLab, mediumColorFatherLab))
        return childrenList[childrenList.indices.random()].path
    }

    /**
     * Any child code other than BOY selects the girl lists, and any skin code outside 0 to 4
     * selects the black list. Every loaded path is logged at debug level.
     */
    private fun getChildrenList(child: Int, skin: Int) = when (child) {
        BOY -> when (skin) {
            WHITE_SKIN -> getChildrenList("children_boy_white_list.json")
            LIGHT_SKIN -> getChildrenList("children_boy_light_list.json")
            ASIAN_SKIN -> getChildrenList("children_boy_asian_list.json")
            SWARTHY_SKIN -> getChildrenList("children_boy_swarthy_list.json")
            DARK_SKIN -> getChildrenList("children_boy_dark_list.json")
            else -> getChildrenList("children_boy_black_list.json")
        }
        else -> when (skin) {
            WHITE_SKIN -> getChildrenList("children_girl_white_list.json")
            LIGHT_SKIN -> getChildrenList("children_girl_light_list.json")
            ASIAN_SKIN -> getChildrenList("children_girl_asian_list.json")
            SWARTHY_SKIN -> getChildrenList("children_girl_swarthy_list.json")
            DARK_SKIN -> getChildrenList("children_girl_dark_list.json")
            else -> getChildrenList("children_girl_black_list.json")
        }
    }.also {
        it.forEach { child -> Log.d("==== Child path", child.path) }
    }

    private fun getChildrenList(childJson: String): List<Child> {
        // An IOException while opening or reading returns an empty string instead of throwing.
        val attributes = context.assets.getJsonFromAssets(childJson)
        // The anonymous TypeToken subclass keeps the generic type List<Child>, which Gson needs in
        // order to build Child objects rather than untyped maps.
        val type = object : TypeToken<List<Child>>() {}.type

        return Gson().fromJson(attributes, type)
    }

    private fun AssetManager.getJsonFromAssets(fileName: String) = try {
        open(fileName).run {
            val json =
                ByteArray(available()).also { read(it) }.let { String(it, Charsets.UTF_8) }

            close()
            json
        }
    } catch (e: IOException) {
        ""
    }

    /**
     * The mother's tone picks the table and the father's tone picks the row. For example, mother
     * ASIAN (2) with father WHITE (0) goes to mathWithAsian, whose else branch returns ASIAN;
     * mother WHITE with father ASIAN also gives ASIAN.
     */
    private fun getSkinColor(colorMotherLab: DoubleArray, colorFatherLab: DoubleArray): Int {
        val checkedGirl = getSkin(colorMotherLab)
        val checkedBoy = getSkin(colorFatherLab)

        return when (checkedGirl) {
            WHITE_SKIN -> mathWithWhite(checkedBoy)
            LIGHT_SKIN -> mathWithLight(checkedBoy)
            ASIAN_SKIN -> mathWithAsian(checkedBoy)
            SWARTHY_SKIN -> mathWithSwarthy(checkedBoy)
            DARK_SKIN -> mathWithDark(checkedBoy)
            BLACK_SKIN -> mathWithBlack(checkedBoy)
            else -> 0
        }
    }

    /**
     * For example, a WHITE mother with a BLACK father (5) yields DARK_SKIN (4).
     */
    private fun mathWithWhite(checkedBoy: Int) = when (checkedBoy) {
        WHITE_SKIN -> WHITE_SKIN
        LIGHT_SKIN -> LIGHT_SKIN
        ASIAN_SKIN -> ASIAN_SKIN
        SWARTHY_SKIN, DARK_SKIN -> SWARTHY_SKIN
        BLACK_SKIN -> DARK_SKIN
        else -> WHITE_SKIN
    }

    private fun mathWithLight(checkedBoy: Int) = when (checkedBoy) {
        LIGHT_SKIN -> LIGHT_SKIN
        ASIAN_SKIN -> ASIAN_SKIN
        SWARTHY_SKIN -> SWARTHY_SKIN
        DARK_SKIN, BLACK_SKIN -> DARK_SKIN
        else -> LIGHT_SKIN
    }

    private fun mathWithAsian(checkedBoy: Int) = when (checkedBoy) {
        ASIAN_SKIN -> ASIAN_SKIN
        SWARTHY_SKIN -> SWARTHY_SKIN
        DARK_SKIN, BLACK_SKIN -> DARK_SKIN
        else -> ASIAN_SKIN
    }

    private fun mathWithSwarthy(checkedBoy: Int) = when (checkedBoy) {
        SWARTHY_SKIN -> SWARTHY_SKIN
        DARK_SKIN, BLACK_SKIN -> DARK_SKIN
        else -> SWARTHY_SKIN
    }

    private fun mathWithDark(checkedBoy: Int) = when (checkedBoy) {
        BLACK_SKIN -> BLACK_SKIN
        // WHITE and LIGHT fathers bring a DARK mother down to SWARTHY, while ASIAN, SWARTHY and
        // DARK fathers keep DARK.
        WHITE_SKIN, LIGHT_SKIN -> SWARTHY_SKIN
        else -> DARK_SKIN
    }

    private fun mathWithBlack(checkedBoy: Int) = when (checkedBoy) {
        DARK_SKIN, BLACK_SKIN -> BLACK_SKIN
        else -> DARK_SKIN
    }

    /**
     * Picks the reference tone at the smallest Euclidean distance in LAB space. Ties go to the
     * first match in the order white, light, asian, swarthy, dark, so black wins only when it is
     * strictly closest.
     */
    private fun getSkin(colorLab: DoubleArray): Int {
        val whiteDistance = ColorUtils.distanceEuclidean(colorLab, whiteLab)
        val lightDistance = ColorUtils.distanceEuclidean(colorLab, lightLab)
        val asianDistance = ColorUtils.distanceEuclidean(colorLab, asianLab)
        val swarthyDistance = ColorUtils.distanceEuclidean(colorLab, swarthyLab)
        val darkDistance = ColorUtils.distanceEuclidean(colorLab, darkLab)
        val blackDistance = ColorUtils.distanceEuclidean(colorLab, blackLab)

        val minDistance = minOf(whiteDistance, lightDistance, asianDistance, swarthyDistance, darkDistance, blackDistance)

        // minOf returns one of the six values unchanged, so an exact Double comparison finds which
        // distance it came from.
        return when (minDistance) {
            whiteDistance -> WHITE_SKIN
            lightDistance -> LIGHT_SKIN
            asianDistance -> ASIAN_SKIN
            swarthyDistance -> SWARTHY_SKIN
            darkDistance -> DARK_SKIN
            else -> BLACK_SKIN
        }
    }
}
