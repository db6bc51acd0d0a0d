/*
 * Lets the user choose a mother photo and a father photo from the camera or the gallery, shows
 * them, and opens the result screen with both images and a child image. An add button first
 * records in `parent` which parent is being chosen, then asks the presenter to act, and the
 * presenter calls back `openCamera` or `openGallery`. The picked URI goes to the hosting
 * activity's `startCrop`. Chosen images come back through `setMotherImage`/`setFatherImage` or
 * through the back-stack saved-state keys. The presenter then reads `isParentsLoaded`, the image
 * getters and `getContentResolver`, and finishes with `startResultFragment`.
 */
package com.lanvimex.futurebabytest.presentation.scanner

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.obrinex.preferences.PreferenceStorage
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.CHILD_GENDER
import com.lanvimex.futurebabytest.constants.CHILD_IMAGE
import com.lanvimex.futurebabytest.constants.EVENT_24_HOURS
import com.lanvimex.futurebabytest.constants.EVENT_GO_TO_SCREEN
import com.lanvimex.futurebabytest.constants.EVENT_PREMIUM
import com.lanvimex.futurebabytest.constants.FATHER_IMAGE
import com.lanvimex.futurebabytest.constants.KEY_OFFER_PLACE
import com.lanvimex.futurebabytest.constants.MOTHER_IMAGE
import com.lanvimex.futurebabytest.constants.RESULT_PHOTO_FATHER
import com.lanvimex.futurebabytest.constants.RESULT_PHOTO_MOTHER
import com.lanvimex.futurebabytest.constants.TIMESTAMP
import com.lanvimex.futurebabytest.constants.VALUE_24_HOURS_OFFER
import com.lanvimex.futurebabytest.constants.VALUE_PREMIUM
import com.lanvimex.futurebabytest.constants.VALUE_SCAN
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.FragmentScannerBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity
import java.io.File
import java.util.Date
import java.util.HashMap

/**
 * Implements the view side of ScannerContract and keeps the chosen parent URIs that the presenter
 * reads back.
 */
class ScannerFragment : Fragment(), ScannerContract.View {
    private lateinit var binding: FragmentScannerBinding
    private lateinit var presenter: ScannerContract.Presenter
    /**
     * Only `setMotherImage` writes this, so images that arrive through the saved-state observers
     * never set it.
     */
    private var imageUriMother: Uri? = null
    private var imageUriFather: Uri? = null
    /**
     * This is where the camera writes its picture; `openCamera` creates it and `onActivityResult`
     * reads it back.
     */
    private var file: File? = null
    /**
     * This chooses where `onActivityResult` takes the URI from. With EXTRA_OUTPUT the camera
     * writes to `file`, while the gallery returns its URI in the result intent.
     */
    private var isFileFromCamera = false
    /**
     * Set to RESULT_PHOTO_MOTHER or RESULT_PHOTO_FATHER just before the add panel is requested, so
     * code that gets the cropped image can tell which parent it belongs to.
     */
    internal var parent = 0

    /**
     * The animations are kept in fields so the end listener in `hideAddPhoto` can clear
     * `fillAfter` on both the show and hide animations.
     */
    private var animationHideAddPhotoList: Animation? = null
    private var animationHideContainerAddPhoto: Animation? = null
    private var animationShowAddPhotoList: Animation? = null
    private var animationShowContainerAddPhoto: Animation? = null

    /**
     * Registered in a property initializer because Activity Result registration must happen before
     * the fragment is started. Both the camera and gallery flows launch this one launcher.
     */
    private val register =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }

    /**
     * Ignored unless the result is RESULT_OK. For the camera the URI comes from `file`; for the
     * gallery it comes from `data.data`. If there is no URI, nothing is cropped.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = if (isFileFromCamera) file?.toUri() else result.data?.data
            uri?.let { (activity as FutureBabyTestActivity).startCrop(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentScannerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is created here, and `onResume` runs later and needs it.
        presenter = ScannerPresenterFactory.createPresenter(this)

        // Observes a string that comes back on this back-stack entry and loads it into
        // `imageMother` with Glide; this changes only the view, not `imageUriMother`.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>(MOTHER_IMAGE)?.observe(viewLifecycleOwner) {
                Glide.with(this)
                    .load(it)
                    .into(binding.imageMother)
            }

        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>(FATHER_IMAGE)?.observe(viewLifecycleOwner) {
                Glide.with(this)
                    .load(it)
                    .into(binding.imageFather)
            }

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Records the premium place before posting the event, in the same order `onResume` uses
        // for the scan place.
        binding.buttonPremium.setOnClickListener {
            Manager.shared?.setPlace(VALUE_PREMIUM)
            AdsHelper.postEvent(EVENT_PREMIUM)
        }

        // Without permission it only asks the activity for it, and `parent` stays as it was. With
        // permission, `parent` is set even when the click is then dropped because the panel
        // animation is still running.
        binding.buttonAddMother.setOnClickListener {
            if (presenter.isPermission()) {
                parent = RESULT_PHOTO_MOTHER
                if (binding.addPhotoContainer.animation != null && !binding.addPhotoContainer.animation.hasEnded()) {
                    return@setOnClickListener
                } else {
                    presenter.onButtonAddClicked()
                }
            } else {
                (activity as FutureBabyTestActivity).requestPermission()
            }
        }

        binding.buttonAddFather.setOnClickListener {
            if (presenter.isPermission()) {
                parent = RESULT_PHOTO_FATHER
                if (binding.addPhotoContainer.animation != null && !binding.addPhotoContainer.animation.hasEnded()) {
                    return@setOnClickListener
                } else {
                    presenter.onButtonAddClicked()
                }
            } else {
                (activity as FutureBabyTestActivity).requestPermission()
            }
        }

        binding.buttonBoy.setOnClickListener {
            presenter.onButtonBoyClicked()
        }

        binding.buttonGirl.setOnClickListener {
            presenter.onButtonGirlClicked()
        }

        binding.buttonCamera.setOnClickListener {
            presenter.onButtonCameraClicked()
        }

        binding.buttonGallery.setOnClickListener {
            presenter.onButtonGalleryClicked()
        }

        // A tap on the backdrop counts only once its animation has finished. A view with no
        // animation attached ignores the tap.
        binding.addPhotoContainer.setOnClickListener { view ->
            Log.d("OnButtonCancelClicked", "add: ${view.animation}")
            if (view.animation != null && view.animation.hasEnded()) {
                presenter.onBackgroundAddPhotoClicked()
            } else {
                return@setOnClickListener
            }
        }

        binding.buttonCancel.setOnClickListener { view ->
            presenter.onButtonCancelClicked()
            if (view.animation != null && view.animation.hasEnded()) {
                presenter.onButtonCancelClicked()
            } else {
                return@setOnClickListener
            }
        }
        // Empty listeners make these views consume clicks. A tap on the list then does not reach
        // the backdrop, and the visible loader blocks the views under it.
        binding.addPhotoList.setOnClickListener { }

        binding.loader.setOnClickListener { }
    }

    /**
     * Runs on every resume, so the place, the screen event and the purchase status are refreshed
     * each time the user returns here.
     */
    override fun onResume() {
        super.onResume()
        Manager.shared?.setPlace(VALUE_SCAN)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
        presenter.purchaseStatus(Manager.shared?.isPurchase()!!)
    }

    override fun openCamera() {
        // Set before launching so `onActivityResult` reads the captured file instead of the intent
        // data.
        isFileFromCamera = true
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file goes in the app-specific Pictures folder. Its name is the current time
        // formatted with the `destination` pattern, followed by the `image_ext` suffix.
        file = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            DateFormat.format(context?.getString(R.string.destination), Date())
                .toString() + context?.getString(R.string.image_ext)
        )
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared in the manifest or `getUriForFile` throws.
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                requireContext(),
                context?.applicationContext?.packageName.toString() + ".provider",
                file!!
            )
        )
        register.launch(intent)
    }

    override fun openGallery() {
        isFileFromCamera = false
        // ACTION_PICK on external images returns the chosen item's content URI in
        // `result.data.data`.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        register.launch(intent)
    }

    /**
     * The stored URI feeds `isParentsLoaded`, `getImageMother` and `startResultFragment`; passing
     * null clears it.
     */
    internal fun setMotherImage(imageUri: Uri?) {
        imageUriMother = imageUri
        binding.imageMother.setImageURI(imageUri)
    }

    internal fun setFatherImage(imageUri: Uri?) {
        imageUriFather = imageUri
        binding.imageFather.setImageURI(imageUri)
    }

    /**
     * Both must be set. For example, mother set and father null gives false.
     */
    override fun isParentsLoaded(): Boolean {
        return imageUriFather != null && imageUriMother != null
    }

    override fun showAlertParentsLoaded() {
        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setMessage(R.string.parent_loaded)
        alertBuilder.setPositiveButton(R.string.ok, null)
        alertBuilder.create()
        alertBuilder.show()
    }

    override fun showAlertFaceNo() {
        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setMessage(R.string.face_no)
        alertBuilder.setPositiveButton(R.string.ok, null)
        alertBuilder.create()
        alertBuilder.show()
    }

    override fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        // INVISIBLE keeps the loader's layout space, and `isShowLoader` treats anything other than
        // VISIBLE as hidden.
        binding.loader.visibility = View.INVISIBLE
    }

    override fun isShowLoader(): Boolean {
        return binding.loader.visibility == View.VISIBLE
    }

    /**
     * Fresh animations are loaded on each call. Starting one attaches it as the view's
     * `animation`, which the click handlers check with `hasEnded`.
     */
    override fun showAddPhoto() {
        animationShowAddPhotoList = AnimationUtils.loadAnimation(context, R.anim.add_photo)
        animationShowContainerAddPhoto =
            AnimationUtils.loadAnimation(context, R.anim.fragment_add_photo)
        binding.addPhotoList.startAnimation(animationShowAddPhotoList)
        binding.addPhotoContainer.startAnimation(animationShowContainerAddPhoto)
    }

    override fun hideAddPhoto() {
        animationHideContainerAddPhoto =
            AnimationUtils.loadAnimation(context, R.anim.fragment_add_photo_cancel)
        animationHideAddPhotoList = AnimationUtils.loadAnimation(context, R.anim.add_photo_cancel)
        // Only the container's hide animation has a listener. When it ends, it turns off
        // `fillAfter` everywhere and resets both views' animations so the panel does not keep its
        // last animated state.
        animationHideContainerAddPhoto!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                animationShowAddPhotoList?.fillAfter = false
                animationShowContainerAddPhoto?.fillAfter = false
                animationHideAddPhotoList?.fillAfter = false
                animationHideContainerAddPhoto?.fillAfter = false
                binding.addPhotoList.animation.reset()
                binding.addPhotoContainer.animation.reset()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        binding.addPhotoList.startAnimation(animationHideAddPhotoList)
        binding.addPhotoContainer.startAnimation(animationHideContainerAddPhoto)
    }

    /**
     * `toString` on a null URI gives the text "null", so the result screen gets that string for
     * any parent not chosen.
     */
    override fun startResultFragment(imageChild: String, childGender: Int) {
        val args = Bundle()
        args.putString(MOTHER_IMAGE, imageUriMother.toString())
        args.putString(FATHER_IMAGE, imageUriFather.toString())
        args.putString(CHILD_IMAGE, imageChild)
        args.putInt(CHILD_GENDER, childGender)
        findNavController().navigate(R.id.action_scannerFragment_to_resultFragment, args)
    }

    override fun getImageFather(): Uri? {
        return imageUriFather
    }

    override fun getImageMother(): Uri? {
        return imageUriMother
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    override fun getContentResolver(): ContentResolver? {
        return activity?.contentResolver
    }

    /**
     * Saves `time` under TIMESTAMP in preference storage, then posts the 24-hour offer event with
     * the offer place as a parameter.
     */
    override fun sendEvent(time: Int) {
        PreferenceStorage.putInt(context, PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT, TIMESTAMP, time)
        val parameters: HashMap<String, Any> = HashMap<String, Any>()
        parameters[KEY_OFFER_PLACE] = VALUE_24_HOURS_OFFER
        AdsHelper.postEventWithParameters(EVENT_24_HOURS, parameters)
    }

    /**
     * Hides both the activity banner and the premium button; `closeAccess` shows both again.
     */
    override fun openAccess() {
        (activity as FutureBabyTestActivity).binding.banner.visibility = View.GONE
        binding.buttonPremium.visibility = View.GONE
    }

    override fun closeAccess() {
        (activity as FutureBabyTestActivity).binding.banner.visibility = View.VISIBLE
        binding.buttonPremium.visibility = View.VISIBLE
    }
}
