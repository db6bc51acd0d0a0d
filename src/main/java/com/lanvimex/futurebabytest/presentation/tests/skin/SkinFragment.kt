/*
 * Shows the skin test screen as the passive view of a presenter from SkinPresenterFactory,
 * forwarding clicks, radio choices, resume and back events to it and carrying out the UI commands
 * it sends back. The presenter is created in onViewCreated, so each presenter call, including the
 * one in onResume, relies on that having run first. Results are shown in two parallel tracks: the
 * chance progress views animate on their own, while four reusable ValueAnimators drive the seek
 * bars through the presenter and drive the percent labels directly. restartTest returns these
 * widgets to their starting state so the test can be run again.
 */
package com.lanvimex.futurebabytest.presentation.tests.skin

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.EVENT_GO_TO_SCREEN
import com.lanvimex.futurebabytest.constants.EVENT_PREMIUM
import com.lanvimex.futurebabytest.constants.ONE_AND_HALF_SECONDS
import com.lanvimex.futurebabytest.constants.VALUE_PREMIUM
import com.lanvimex.futurebabytest.constants.VALUE_TEST
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.FragmentSkinBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity

class SkinFragment : Fragment(), SkinContract.View {
    
    /**
     * The four animators are built once with no values and reused for every run; each run gives
     * them integer values with setIntValues before starting, which is what makes animatedValue an
     * Int for the casts below.
     */
    private val animatorGirl: ValueAnimator = ValueAnimator.ofFloat().apply { 
        interpolator = AccelerateDecelerateInterpolator()
    }
    private val animatorGirlPercent: ValueAnimator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    private val animatorBoy: ValueAnimator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    private val animatorBoyPercent: ValueAnimator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }

    private lateinit var presenter: SkinContract.Presenter
    private lateinit var binding: FragmentSkinBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSkinBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = SkinPresenterFactory.createPresenter(this)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }

        binding.buttonPremium.setOnClickListener {
            Manager.shared?.setPlace(VALUE_PREMIUM)
            AdsHelper.postEvent(EVENT_PREMIUM)
        }

        // Turns the checked button's view id into its position in the group, so the presenter gets
        // 0 for the first radio button, 1 for the second and so on; when the check is cleared the
        // id is -1, findViewById gives null and indexOfChild returns -1.
        binding.radioGroupGirl.setOnCheckedChangeListener { group, idx ->
            val index = group.indexOfChild(group.findViewById<RadioButton>(idx))

            presenter.checkedGirl(index)
        }

        binding.radioGroupBoy.setOnCheckedChangeListener { group, idx ->
            val index = group.indexOfChild(group.findViewById<RadioButton>(idx))

            presenter.checkedBoy(index)
        }

        binding.buttonGreat.setOnClickListener {
            presenter.onGreatButtonClicked()
        }

        // The seek bar is disabled so only code moves it; every progress change, from
        // setProgressGirl or restartTest, re-centres the girl's percent label over the new
        // position.
        binding.seekGirl.isEnabled = false
        binding.seekGirl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentGirl()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { }
        })

        // Same as the girl's bar: disabled, and each progress change re-centres the boy's label.
        binding.seekBoy.isEnabled = false
        binding.seekBoy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentBoy()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()

        Manager.shared?.setPlace(VALUE_TEST)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)

        // Read on every resume and handed to the presenter; the !! makes this throw if
        // Manager.shared is null.
        val boolean = Manager.shared?.isPurchase()!!
        presenter.purchaseStatus(boolean)
    }

    /**
     * Lets the presenter react before the host activity performs its own back handling.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        activity?.onBackPressed()
    }

    // Centers the percent label over the seek bar's current progress position.
    private fun setPercentGirl() {
        // Example: progress 30 of max 100 gives 0.3; on a 500 px bar that is 150 px, and a 60 px
        // label is placed at x = 120 so its middle sits at 150.
        val result = binding.seekGirl.progress.toFloat() / binding.seekGirl.max
        val width = binding.seekGirl.width * result

        binding.textPercentGirl.x = width - (binding.textPercentGirl.width / 2)
    }

    /**
     * Same placement as setPercentGirl, for the boy's bar and label.
     */
    private fun setPercentBoy() {
        val result = binding.seekBoy.progress.toFloat() / binding.seekBoy.max
        val width = binding.seekBoy.width * result

        binding.textPercentBoy.x = width - (binding.textPercentBoy.width / 2)
    }

    /**
     * Measures the chance background image with no size limits, which gives its natural height
     * even before layout, and uses that height as the size of both chance progress views.
     */
    override fun setChanceSize() {
        binding.imageBackgroundChance.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        binding.progressChanceGirl.setSize(binding.imageBackgroundChance.measuredHeight)
        binding.progressChanceBoy.setSize(binding.imageBackgroundChance.measuredHeight)
    }

    override fun setPercent() {
        setPercentGirl()
        setPercentBoy()
    }

    /**
     * The start button has no click listener until this runs, so it stays inert until the
     * presenter unlocks it; calling this again only replaces the listener.
     */
    override fun unblockStartButton() {
        binding.textStart.alpha = 1f
        binding.buttonStart.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    /**
     * Hides the choice controls and the start button for the result sequence; restartTest shows
     * them again. One Animation instance is shared by both views so they move in step.
     */
    override fun startAnimationGirl(resource: Drawable?) {
        binding.radioGroupGirl.visibility = View.INVISIBLE
        binding.radioGroupBoy.visibility = View.INVISIBLE
        binding.buttonStart.visibility = View.INVISIBLE
        binding.textStart.visibility = View.INVISIBLE

        binding.imageSelectGirlHand.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.select_girl)

        binding.imageSelectGirl.startAnimation(animation)
        binding.imageSelectGirlHand.startAnimation(animation)
    }

    /**
     * Unlike the girl's version, this leaves control visibility alone and only sets the hand image
     * and runs one shared animation on both boy views.
     */
    override fun startAnimationBoy(resource: Drawable?) {
        binding.imageSelectBoyHand.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.select_boy)

        binding.imageSelectBoy.startAnimation(animation)
        binding.imageSelectBoyHand.startAnimation(animation)
    }

    override fun startAnimationVs() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.vs)
        binding.imageVs.startAnimation(animation)
    }

    override fun startAnimationVsOut() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.vs_out)
        binding.imageVs.startAnimation(animation)
    }

    /**
     * Each side gets its own out animation, shared by the figure and its hand.
     */
    override fun startAnimationHandOut() {
        val animationGirl = AnimationUtils.loadAnimation(context, R.anim.select_girl_out)
        val animationBoy = AnimationUtils.loadAnimation(context, R.anim.select_boy_out)

        binding.imageSelectGirl.startAnimation(animationGirl)
        binding.imageSelectGirlHand.startAnimation(animationGirl)

        binding.imageSelectBoy.startAnimation(animationBoy)
        binding.imageSelectBoyHand.startAnimation(animationBoy)
    }

    /**
     * Index 0 is the girl's chance and index 1 the boy's; a list with fewer than two entries
     * throws IndexOutOfBoundsException. The chance views and the seek bar animations use the same
     * ONE_AND_HALF_SECONDS duration.
     */
    override fun startAnimationChance(chances: List<Int>) {
        binding.progressChanceGirl.setChance(chances[0], ONE_AND_HALF_SECONDS)
        binding.progressChanceBoy.setChance(chances[1], ONE_AND_HALF_SECONDS)

        startSeekBarAnimation(chances)
    }

    private fun startSeekBarAnimation(chances: List<Int>) {
        // Calls the private Int overloads, not the Drawable ones from the view contract.
        startAnimationGirl(chances[0])
        startAnimationBoy(chances[1])
    }

    private fun startAnimationGirl(chance: Int) {
        animatorGirl.apply {
            // Starts from the bar's current progress, and old listeners are dropped so repeated
            // runs do not report each frame twice. Frames go to the presenter, not to the bar; in
            // this class the bar moves only through setProgressGirl or restartTest.
            setIntValues(binding.seekGirl.progress, chance)
            removeAllUpdateListeners()
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                presenter.animationStartedGirl(animatedValue)
            }
            duration = ONE_AND_HALF_SECONDS
            start()
        }

        animatorGirlPercent.apply {
            // The label counts from 0 up to the chance whatever the bar's start point, for example
            // 0% to 35%.
            setIntValues(0, chance)
            removeAllUpdateListeners()
            addUpdateListener { animator ->
                binding.textPercentGirl.text = animator.animatedValue.toString() + "%"
            }
            duration = ONE_AND_HALF_SECONDS
            start()
        }
    }

    private fun startAnimationBoy(chance: Int) {
        animatorBoy.apply {
            // The boy's bar runs the other way: a chance of 35 drives it toward 65, while its
            // label still counts up to 35%.
            setIntValues(binding.seekBoy.progress, 100 - chance)
            removeAllUpdateListeners()
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                presenter.animationStartedBoy(animatedValue)
            }
            duration = ONE_AND_HALF_SECONDS
            start()
        }

        animatorBoyPercent.apply {
            setIntValues(0, chance)
            removeAllUpdateListeners()
            addUpdateListener { animator ->
                binding.textPercentBoy.text = animator.animatedValue.toString() + "%"
            }
            duration = ONE_AND_HALF_SECONDS
            start()
        }
    }

    override fun setProgressGirl(offsetProgress: Int) {
        binding.seekGirl.progress = offsetProgress
    }

    override fun setProgressBoy(offsetProgress: Int) {
        binding.seekBoy.progress = offsetProgress
    }

    override fun startAnimationGreat(resource: Drawable?) {
        binding.imageResultTest.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.great)

        binding.buttonGreat.startAnimation(animation)
        binding.textGreat.startAnimation(animation)
        binding.imageResultTest.startAnimation(animation)
    }

    override fun restartTest() {
        // Puts both bars back at fixed starting positions; these assignments also fire the seek
        // bar listeners, which re-centre the labels.
        binding.seekGirl.progress = 8
        binding.seekBoy.progress = 92

        binding.textPercentGirl.text = context?.getString(R.string.zero_percent)
        binding.textPercentBoy.text = context?.getString(R.string.zero_percent)

        binding.progressChanceGirl.resetChance()
        binding.progressChanceBoy.resetChance()

        // Stops any great animation still attached to the result views before the choice controls
        // return.
        binding.buttonGreat.clearAnimation()
        binding.textGreat.clearAnimation()
        binding.imageResultTest.clearAnimation()

        binding.radioGroupGirl.visibility = View.VISIBLE
        binding.radioGroupBoy.visibility = View.VISIBLE
        binding.buttonStart.visibility = View.VISIBLE
        binding.textStart.visibility = View.VISIBLE
    }

    /**
     * Requires the host activity to be a FutureBabyTestActivity, or the cast throws; hides its
     * banner and this screen's premium button, and closeAccess shows both again.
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
