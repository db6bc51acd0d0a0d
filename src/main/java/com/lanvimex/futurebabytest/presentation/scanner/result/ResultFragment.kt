/*
 * Shows the result screen: the mother, father and child images passed as arguments, and a panel
 * for choosing one of three backgrounds based on the child's gender. Clicks, touches and radio
 * changes all go to a presenter built in onViewCreated, and the presenter calls back into the view
 * methods here. Those methods load the images, apply backgrounds and colours, animate the
 * selection panel and pass a screenshot Uri to the hosting activity. The parent image strings are
 * also written into the previous back-stack entry's SavedStateHandle, and the toolbar menu action
 * removes them again before going back.
 */
package com.lanvimex.futurebabytest.presentation.scanner.result

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.CHILD_GENDER
import com.lanvimex.futurebabytest.constants.CHILD_IMAGE
import com.lanvimex.futurebabytest.constants.FATHER_IMAGE
import com.lanvimex.futurebabytest.constants.GIRL
import com.lanvimex.futurebabytest.constants.INDEX_ONE
import com.lanvimex.futurebabytest.constants.INDEX_TWO
import com.lanvimex.futurebabytest.constants.INDEX_ZERO
import com.lanvimex.futurebabytest.constants.MOTHER_IMAGE
import com.lanvimex.futurebabytest.databinding.FragmentResultBinding
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity

class ResultFragment: Fragment(), ResultContract.View {

    /**
     * Image sources read from arguments and handed to Glide in setImages; each stays null if its
     * key is absent.
     */
    private var imageMother: String? = null
    private var imageFather: String? = null
    private var imageChild: String? = null
    /**
     * Read with getInt, so a missing key gives 0 rather than null; it stays null only when there
     * are no arguments at all. It is compared against BOY and GIRL.
     */
    private var genderChild: Int? = null
    private lateinit var binding: FragmentResultBinding
    /**
     * -1 means nothing chosen yet. It is updated on every checked change, so reopening the panel
     * restores the last choice.
     */
    private var checkedBackground: Int = -1
    private lateinit var presenter: ResultContract.Presenter
    /**
     * Reloaded on every show or hide call; the hide listener clears fillAfter on whichever
     * instances are current.
     */
    private var animationShowBackground: Animation? = null
    private var animationHideBackground: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are copied into fields once per fragment instance, so they outlive view
        // recreation.
        arguments?.let {
            imageMother = it.getString(MOTHER_IMAGE)
            imageFather = it.getString(FATHER_IMAGE)
            imageChild = it.getString(CHILD_IMAGE)
            genderChild = it.getInt(CHILD_GENDER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created after binding is inflated and before any listener below can call it.
        presenter = ResultPresenterFactory.createPresenter(this)

        // If there is no previous back-stack entry, the safe calls skip both writes.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set(MOTHER_IMAGE, imageMother)

        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set(FATHER_IMAGE, imageFather)

        binding.toolbar.setNavigationOnClickListener {
            this@ResultFragment.activity?.onBackPressed()
        }

        binding.buttonSend.setOnClickListener {
            presenter.onButtonSendClicked()
        }

        binding.buttonSelectBackground.setOnClickListener {
            presenter.onButtonSelectBackgroundClicked()
        }

        // The presenter sees the change before checkedBackground is updated to checkedId.
        binding.backgroundList.setOnCheckedChangeListener { group, checkedId ->
            presenter.onCheckedBackgroundList(group, checkedId, genderChild)
            checkedBackground = checkedId
        }

        // Returning true marks every touch on the container as handled.
        binding.selectContainer.setOnTouchListener { _, event ->
            presenter.onSwipeSelectBackground(event)
            true
        }

        // Unlike the navigation icon, which only goes back, the menu action first clears both
        // stored images from the previous entry.
        binding.toolbar.setOnMenuItemClickListener {
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.remove<String>(MOTHER_IMAGE)

            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.remove<String>(FATHER_IMAGE)

            this@ResultFragment.activity?.onBackPressed()
            true
        }

        // Empty listeners consume clicks so they don't fall through to the views underneath
        binding.resultFragment.setOnClickListener {  }

        // Tapping the panel outside its container closes it.
        binding.selectBackground.setOnClickListener {
            hideSelectBackground()
        }

        binding.selectContainer.setOnClickListener {  }

    }

    /**
     * With nothing chosen yet, the first radio child's id is used; first() throws if
     * backgroundList has no children. check() can fire the checked-change listener, so the
     * presenter is told about this preselection too.
     */
    override fun showSelectBackground() {
        animationShowBackground = AnimationUtils.loadAnimation(context, R.anim.add_photo)
        if(checkedBackground == -1) checkedBackground = binding.backgroundList.children.first().id
        binding.backgroundList.check(checkedBackground)
        binding.selectBackground.startAnimation(animationShowBackground)
    }

    /**
     * The panel stays visible while the animation runs and is made INVISIBLE only in
     * onAnimationEnd.
     */
    override fun hideSelectBackground() {
        animationHideBackground = AnimationUtils.loadAnimation(context, R.anim.add_photo_cancel)
        animationHideBackground!!.setAnimationListener(object:Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                animationShowBackground?.fillAfter = false
                animationHideBackground?.fillAfter = false
                binding.selectBackground.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.selectBackground.startAnimation(animationHideBackground)
    }

    override fun getViewForScreenshot(): ConstraintLayout {
        return binding.viewForScreenshot
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    override fun sendScreenshot(image: Uri) {
        (this.activity as FutureBabyTestActivity)
            .sendScreenshot(image)
    }

    /**
     * Any index other than the three constants leaves the background unchanged; the text colour is
     * never touched here.
     */
    override fun setBackgroundBoy(indexItem: Int) {
        when(indexItem){
            INDEX_ZERO -> binding.viewForScreenshot.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.boy_background_1)
            INDEX_ONE -> binding.viewForScreenshot.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.boy_background_2)
            INDEX_TWO -> binding.viewForScreenshot.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.boy_background_3)
        }
    }

    /**
     * Indices one and two share the text_girl_2 colour.
     */
    override fun setBackgroundGirl(indexItem: Int) {
        when(indexItem){
            INDEX_ZERO -> {
                binding.viewForScreenshot.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.girl_background_1)
                binding.textChild.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_girl_1))
            }
            INDEX_ONE -> {
                binding.viewForScreenshot.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.girl_background_2)
                binding.textChild.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_girl_2))
            }
            INDEX_TWO -> {
                binding.viewForScreenshot.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.girl_background_3)
                binding.textChild.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_girl_2))
            }
        }
    }

    /**
     * This assumes backgroundList has at least three children. A gender other than BOY or GIRL,
     * including 0 or null, leaves the items' backgrounds as they are.
     */
    override fun setItemsBackground() {
        when(genderChild){
            BOY -> {
                binding.backgroundList.getChildAt(INDEX_ZERO).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.selector_boy_b_1)
                binding.backgroundList.getChildAt(INDEX_ONE).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.selector_boy_b_2)
                binding.backgroundList.getChildAt(INDEX_TWO).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.selector_boy_b_3)
            }
            GIRL -> {
                binding.backgroundList.getChildAt(INDEX_ZERO).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.selector_girl_b_1)
                binding.backgroundList.getChildAt(INDEX_ONE).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.selector_girl_b_2)
                binding.backgroundList.getChildAt(INDEX_TWO).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.selector_girl_b_3)
            }
        }
    }

    /**
     * Only BOY sets a background (the first boy one) and white text. Every other value, null and 0
     * included, just sets the girl label. If the fragment has no context, getString yields null
     * and the text is set to null.
     */
    override fun setBackground() {
        binding.textChild.text = when (genderChild){
            BOY -> {
                binding.viewForScreenshot.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.boy_background_1)
                binding.textChild.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                context?.getString(R.string.boy)
            }
            else -> {context?.getString(R.string.girl)}
        }
    }

    /**
     * Glide.with(this) ties each of the three independent requests to this fragment's lifecycle.
     */
    override fun setImages() {
        Glide.with(this)
            .load(imageMother)
            .into(binding.imageMother)

        Glide.with(this)
            .load(imageFather)
            .into(binding.imageFather)

        Glide.with(this)
            .load(imageChild)
            .into(binding.imageChild)
    }

}
