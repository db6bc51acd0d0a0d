/*
 * Hosts the app's screens in one activity. On creation it inflates the layout, posts an
 * initialization event, starts the shared Manager service and the purchase helper, and shows the
 * GDPR policy, turning its shown and accepted callbacks into analytics events. A photo chosen in
 * ScannerFragment goes through startCrop, and the cropped result returns in onActivityResult.
 * There it goes to the visible ScannerFragment as the mother or father image, depending on that
 * fragment's parent value. Back presses are ignored while a ScannerFragment shows its loader.
 */
package com.lanvimex.futurebabytest.presentation

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.obrinex.gdpr.GDPRManager
import com.obrinex.gdpr.PolicyListener
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.EVENT_GDPR_ACCEPTED
import com.lanvimex.futurebabytest.constants.EVENT_GDPR_SHOW
import com.lanvimex.futurebabytest.constants.EVENT_INITIALIZATION
import com.lanvimex.futurebabytest.constants.REQUEST_SCANNER
import com.lanvimex.futurebabytest.constants.RESULT_PHOTO_MOTHER
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.ActivityFutureBabyTestBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.ecosystem.PurchaseHelper
import com.lanvimex.futurebabytest.presentation.main.AllTestContract
import com.lanvimex.futurebabytest.presentation.scanner.ScannerFragment
import com.theartofdev.edmodo.cropper.CropImage

class FutureBabyTestActivity : AppCompatActivity(), AllTestContract.View {

    internal lateinit var binding: ActivityFutureBabyTestBinding
    /**
     * Returns the application context rather than the activity, so holders of this reference do
     * not keep the activity alive.
     */
    override fun getContext() = applicationContext

    internal var gdprManager: GDPRManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        binding = ActivityFutureBabyTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdsHelper.postEvent(EVENT_INITIALIZATION)
        Manager.initService(this)
        // Manager.shared is force-unwrapped here, so it must be non-null once initService returns,
        // or onCreate throws NullPointerException.
        PurchaseHelper.initPurchase(this, Manager.shared!!, object : PurchaseHelper.OnPurchaseCompleteListener {
            override fun onComplete() {
            }
        })

        gdprManager = GDPRManager()
        // The listener is attached only after content is requested, so any callback fired during
        // showPolicyContent itself does not reach it.
        gdprManager?.showPolicyContent()
        gdprManager?.addPolicyListener(object : PolicyListener {
            override fun onPolicyShown() {
                AdsHelper.postEvent(EVENT_GDPR_SHOW)
            }

            override fun onPolicyReady() {

            }

            override fun onPolicyAccepted(policy: String) {
                AdsHelper.postEvent(EVENT_GDPR_ACCEPTED)
            }

            override fun onPolicyRevoked(policy: String) {

            }

            override fun onPolicyError(error: String) {

            }

        })
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so it is called again each time the activity comes back to
        // the foreground.
        AdsHelper.initSadManagerListener(applicationContext)
    }

    override fun onBackPressed() {
        // Only the direct children of a NavHostFragment are checked, so a ScannerFragment nested
        // deeper does not block the back press.
        supportFragmentManager.fragments.forEach {
            if (it is NavHostFragment) {
                it.childFragmentManager.fragments.forEach { fragment ->
                    if (fragment is ScannerFragment && fragment.isShowLoader()) {
                        // Блокирует кнопку назад всплывающей загрузку
                        return
                    }
                }
            }
        }
        // This is reached only when no ScannerFragment is showing its loader.
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code are ignored here, and a cancelled crop, where
        // resultCode is not RESULT_OK, leaves both images unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == RESULT_OK) {
                supportFragmentManager.fragments.forEach {
                    if (it is NavHostFragment) {
                        it.childFragmentManager.fragments.forEach { fragment ->
                            if (fragment is ScannerFragment) {
                                // Any parent value other than RESULT_PHOTO_MOTHER is treated as
                                // the father's photo.
                                if (fragment.parent == RESULT_PHOTO_MOTHER) {
                                    fragment.setMotherImage(result.uri)
                                } else {
                                    fragment.setFatherImage(result.uri)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The crop is started against this activity, so its result arrives in onActivityResult above
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE. Flipping and rotation are disabled and the aspect
     * ratio is fixed.
     */
    internal fun startCrop(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setAllowFlipping(false)
            .setAllowRotation(false)
            .setFixAspectRatio(true)
            .setBorderCornerColor(ContextCompat.getColor(applicationContext, R.color.clear))
            .start(this)
    }

    /**
     * Opens the system chooser with no title, passing the image as EXTRA_STREAM with a wildcard
     * image type.
     */
    fun sendScreenshot(image: Uri) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_STREAM, image)
        share.type = "image/*"
        startActivity(Intent.createChooser(share, null))
    }

    /**
     * Both storage permissions are asked for together, and the user's answer comes back under the
     * request code REQUEST_SCANNER.
     */
    fun requestPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            ), REQUEST_SCANNER
        )
    }

    /**
     * The AllTestContract view callbacks below have empty bodies here, so a presenter calling them
     * causes nothing in this activity.
     */
    override fun closeAccess() {

    }

    override fun openAccess() {

    }

    override fun openScanner() {

    }

    override fun sendEvent(time: Int) {

    }
}
