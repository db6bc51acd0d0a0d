/*
 * Checks that each parent's photo holds exactly one face, then reduces each photo to one blended
 * colour and asks the use cases for a child image of the chosen gender. Boy and girl clicks go
 * through onAlert, which needs loaded parents and either an unlocked purchase status or a first
 * scan; otherwise it reports the wait time. Face detection runs in an IO coroutine that blocks
 * until ML Kit finishes, and the later view calls run inside Main launches. purchaseStatus sets
 * the flag that onAlert reads.
 */
package com.lanvimex.futurebabytest.presentation.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.ActivityCompat

import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.GIRL
import com.lanvimex.futurebabytest.domain.DomainContract
import com.lanvimex.futurebabytest.domain.UseCasesFactory
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScannerPresenter(
    val view: ScannerContract.View
) : ScannerContract.Presenter {

    /**
     * The view's context is read once, when the presenter is constructed.
     */
    private val useCases: DomainContract.UseCases =
        UseCasesFactory.createUseCases(view.getContext())
    private var handler: Handler? = null
    var bitmapMother: Bitmap? = null
    var bitmapFather: Bitmap? = null
    /**
     * Holds the last value passed to purchaseStatus; when true, a scan starts without the
     * first-start or wait-time check.
     */
    private var status = false

    private val runnableOpenCamera = Runnable { view.openCamera() }
    private val runnableOpenGallery = Runnable { view.openGallery() }

    override fun isPermission(): Boolean {
        val context = view.getContext()!!
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onButtonAddClicked() {
        view.showAddPhoto()
    }

    override fun onBackgroundAddPhotoClicked() {
        view.hideAddPhoto()
    }

    override fun onButtonCancelClicked() {
        view.hideAddPhoto()
    }

    override fun onButtonCameraClicked() {
        view.hideAddPhoto()
        // The camera opens 400 ms after the panel is hidden, on the main thread; each click makes
        // a new handler, and no earlier post is removed.
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(runnableOpenCamera, 400)
    }

    override fun onButtonGalleryClicked() {
        view.hideAddPhoto()
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(runnableOpenGallery, 400)
    }

    override fun onButtonBoyClicked() {
        onAlert(BOY)
    }

    override fun onButtonGirlClicked() {
        onAlert(GIRL)
    }

    private fun onAlert(child: Int) {
        if (view.isParentsLoaded()) {
            // Example: parents are loaded, status is false and this is not the first start, so the
            // view gets the remaining time instead of a scan.
            if (status || useCases.isFirstStartScanner()) {
                onContinue(child)
            } else {
                view.sendEvent(useCases.getRemainingTimeBeforeScanning())
            }
        } else {
            view.showAlertParentsLoaded()
        }
    }

    private fun onContinue(child: Int) {
        view.showLoader()
        // Both detections run one after another on an IO thread, and the view is only touched
        // inside the Main launches.
        GlobalScope.launch(Dispatchers.IO) {
            bitmapMother = findFace(view.getImageMother())
            bitmapFather = findFace(view.getImageFather())
            if (bitmapMother != null && bitmapFather != null) {
                launch(Dispatchers.Main) {
                    view.hideLoader()
                    // getChild runs on the main thread with the two blended colours; a null result
                    // hides the loader but opens nothing.
                    val imageChild = useCases.getChild(
                        child,
                        getMediumColor(bitmapMother),
                        getMediumColor(bitmapFather)
                    )
                    imageChild?.let { view.startResultFragment(it, child) }
                }
            } else {
                launch(Dispatchers.Main) {
                    view.hideLoader()
                    view.showAlertFaceNo()
                }
            }
        }

    }

    /**
     * Reads the URI's path as a file path and returns the decoded bitmap only when ML Kit finds
     * one face in it; a null URI or path gives null. It blocks the calling thread, which is why
     * onContinue calls it from the IO coroutine.
     */
    fun findFace(imageUri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        imageUri?.let {
            it.path?.let { path ->
                bitmap = BitmapFactory.decodeFile(path)
                val img = InputImage.fromBitmap(bitmap!!, 0)
                val options = FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .build()
                val detector = FaceDetection.getClient(options)
                val result = detector.process(img)
                    .addOnFailureListener { e ->
                        Log.e("====1", "Labeling failure: ${e.localizedMessage}")
                    }
                    .addOnCompleteListener { img.mediaImage?.close() }
                // Block this worker thread until face detection has finished
                while (true) {
                    if (!result.isComplete) {
                        Thread.sleep(500)
                    } else {
                        break
                    }
                }
                // Only a photo with exactly one face is accepted; a failed detection finds none
                if (!result.isSuccessful || result.result.size > 1 || result.result.size == 0) bitmap = null
                detector.close()
            }
        }
        return bitmap
    }

    /**
     * Scaling with filtering to a 1×1 bitmap leaves one pixel whose ARGB int is returned as the
     * image's blended colour; a null image gives null. The scaled copy is recycled once the pixel
     * is read.
     */
    fun getMediumColor(image: Bitmap?): Int? {
        var imageAverageColor: Bitmap? = null
        if (image != null)
            imageAverageColor = Bitmap.createScaledBitmap(image, 1, 1, true)
        val pixel = imageAverageColor?.getPixel(0, 0)
        imageAverageColor?.recycle()
        return pixel
    }

    /**
     * Also opens or closes access in the view to match the new flag.
     */
    override fun purchaseStatus(status: Boolean) {
        this.status = status
        if (status) view.openAccess() else view.closeAccess()
    }
}
