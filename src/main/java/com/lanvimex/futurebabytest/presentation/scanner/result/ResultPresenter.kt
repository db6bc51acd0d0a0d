/*
 * Runs the scan result screen. On construction it has the view fill in its images and backgrounds,
 * and it records the finished scan through the domain use cases. The checked radio button and the
 * child's gender decide which background index the view applies, and a downward drag hides the
 * background picker. The send button renders the screenshot layout into a bitmap and saves it as a
 * JPEG, using the storage route that suits the Android version. The resulting Uri goes back to the
 * view for sending, and the touch-down y is the only state kept between calls.
 */
package com.lanvimex.futurebabytest.presentation.scanner.result

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.GIRL
import com.lanvimex.futurebabytest.constants.INDEX_ONE
import com.lanvimex.futurebabytest.constants.INDEX_TWO
import com.lanvimex.futurebabytest.constants.INDEX_ZERO
import com.lanvimex.futurebabytest.domain.DomainContract
import com.lanvimex.futurebabytest.domain.UseCasesFactory

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ResultPresenter(val view: ResultContract.View) : ResultContract.Presenter {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is ready
     * before init calls scanCompleted.
     */
    private val useCases: DomainContract.UseCases = UseCasesFactory.createUseCases(view.getContext())

    init {
        view.setImages()
        view.setBackground()
        view.setItemsBackground()
        useCases.scanCompleted()
    }

    /**
     * Starts at 0f, so a move event with no prior ACTION_DOWN hides the picker for any positive y.
     */
    private var y = 0f

    /**
     * The checked button's position in the group becomes the background index for that gender; for
     * example, with the second child checked and genderChild equal to GIRL,
     * setBackgroundGirl(INDEX_ONE) is called. A gender matching neither BOY nor GIRL makes no view
     * call.
     */
    override fun onCheckedBackgroundList(
        group: RadioGroup?,
        checkedId: Int,
        genderChild: Int?
    ) {
        // 4 selects the boy backgrounds, 5 the girl backgrounds
        if (group?.checkedRadioButtonId == group?.getChildAt(INDEX_ZERO)?.id) {
            when (genderChild) {
                BOY -> view.setBackgroundBoy(INDEX_ZERO)
                GIRL -> view.setBackgroundGirl(INDEX_ZERO)
            }
        } else if (group?.checkedRadioButtonId == group?.getChildAt(INDEX_ONE)?.id) {
            when (genderChild) {
                BOY -> view.setBackgroundBoy(INDEX_ONE)
                GIRL -> view.setBackgroundGirl(INDEX_ONE)
            }
        } else if (group?.checkedRadioButtonId == group?.getChildAt(INDEX_TWO)?.id) {
            when (genderChild) {
                BOY -> view.setBackgroundBoy(INDEX_TWO)
                GIRL -> view.setBackgroundGirl(INDEX_TWO)
            }
        }
    }

    override fun onSwipeSelectBackground(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                y = event.y
            }

            // Screen y grows downward, so a larger y than at touch-down means a downward drag;
            // upward moves are ignored.
            MotionEvent.ACTION_MOVE -> {
                if (y < event.y)
                    view.hideSelectBackground()
            }
        }
    }

    override fun onButtonSelectBackgroundClicked() {
        view.showSelectBackground()
    }

    /**
     * createBitmap throws on a zero width or height, so this only works once the layout has been
     * measured.
     */
    override fun onButtonSendClicked() {

        val viewForScreenshot: ConstraintLayout = view.getViewForScreenshot()
        val image = Bitmap.createBitmap(
            viewForScreenshot.width,
            viewForScreenshot.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(image)
        viewForScreenshot.draw(canvas)

        // Android 10 (Q) and later write through a MediaStore insert, and earlier versions write a
        // file; a null Uri means nothing is sent.
        val uri: Uri?
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            uri = saveImageInLegacy(image)
        } else {
            uri = saveImageInQ(image)
        }
        uri?.let { view.sendScreenshot(it) }
    }

    private fun saveImageInLegacy(image: Bitmap?): Uri? {
        // Named from the millisecond clock, so a clock value of 123 gives IMG_123.jpg, and two
        // saves within one millisecond get the same name.
        val fileName = "IMG_${System.currentTimeMillis()}.jpg"
        val storage = view.getContext()?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(storage, fileName)
        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.use { image?.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // Also copies the bitmap into the shared gallery; the Uri it returns is not used.
        MediaStore.Images.Media.insertImage(view.getContext()?.contentResolver, image, fileName, fileName)

        // The authority must match a FileProvider declared as the package name plus ".provider",
        // for example a.b.provider for package a.b.
        val uri = view.getContext()?.let { context ->
            FileProvider.getUriForFile(
                context,
                "${context.applicationContext?.packageName}.provider",
                file
            )
        }

        return uri
    }

    private fun saveImageInQ(image: Bitmap?): Uri {
        val fileName = "IMG_${System.currentTimeMillis()}.jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // While IS_PENDING is 1, other apps cannot see the entry as its bytes are written.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = view.getContext()?.contentResolver
        val uri: Uri? = resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        val fos: OutputStream? = uri?.let { resolver?.openOutputStream(it) }
        fos?.use { image?.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        fos?.flush()
        fos?.close()
        // Clearing first makes the update below change only IS_PENDING, which publishes the image.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        uri?.let { resolver?.update(it, contentValues, null, null) }
        return uri!!
    }
}
