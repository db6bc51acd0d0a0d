/*
 * Runs a two-sided test screen: the user picks one option in a girl group and one in a boy group,
 * then animations, two chance indicators, two disabled seek bars and their percent labels show the
 * outcome. onViewCreated builds the presenter through TalentsPresenterFactory and sends every
 * click and radio change to it, while the overridden TalentsContract.View methods are the entry
 * points that change the screen. startAnimationChance starts four ValueAnimators; the two seek-bar
 * animators pass each step to the presenter, and each seek bar progress change moves its label.
 * restartTest puts the screen back to its starting state.
 */
package com.lanvimex.futurebabytest.presentation.tests.talents

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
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
import com.lanvimex.futurebabytest.databinding.FragmentTalentsBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity

class TalentsFragment : Fragment(), TalentsContract.View {
    private lateinit var binding: FragmentTalentsBinding
    private lateinit var presenter: TalentsContract.Presenter

    /**
     * The four animators are created once per fragment instance with no values; every run sets new
     * int values, listeners and duration, so the same objects are reused.
     */
    private val animatorGirl = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    private val animatorGirlPercent = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    private val animatorBoy = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }
    private val animatorBoyPercent = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTalentsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every listener below and onResume call the presenter, so it has to exist before any of
        // them fires.
        presenter = TalentsPresenterFactory.createPresenter(this)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }

        // Only records the premium place and posts an event; the shown code does nothing else on
        // this click.
        binding.buttonPremium.setOnClickListener {
            val manager = Manager.shared
            manager?.setPlace(VALUE_PREMIUM)
            AdsHelper.postEvent(EVENT_PREMIUM)
        }

        // The number sent to the presenter is the checked button's index among all children of the
        // group, so any extra child view in the layout shifts it.
        binding.radioGroupGirl.setOnCheckedChangeListener { group, checkedId ->
            val radioButton =
                group.findViewById<RadioButton>(checkedId)
            val numberGirl = group.indexOfChild(radioButton)
            presenter.checkedGirl(numberGirl)
        }

        binding.radioGroupBoy.setOnCheckedChangeListener { group, checkedId ->
            val radioButton =
                group.findViewById<RadioButton>(checkedId)
            val numberBoy = group.indexOfChild(radioButton)
            presenter.checkedBoy(numberBoy)
        }

        binding.buttonGreat.setOnClickListener {
            presenter.onGreatButtonClicked()
        }

        // The seek bars are disabled so the user cannot drag them; progress changes only from
        // code, and each change moves the matching label.
        binding.seekGirl.isEnabled = false
        binding.seekGirl.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentGirl()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBoy.isEnabled = false
        binding.seekBoy.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentBoy()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * On each resume the screen place and event are reported again and the current purchase status
     * goes to the presenter, so premium access can be shown or hidden again after returning.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        val manager = Manager.shared
        manager?.setPlace(VALUE_TEST)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
        val purchase = Manager.shared?.isPurchase()!!
        presenter.purchaseStatus(purchase)
    }

    /**
     * The presenter is told first, then the activity carries out the back navigation.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        activity?.onBackPressed()
    }

    // Centers the percent label above the current seek bar position
    private fun setPercentGirl() {
        // Fraction of the bar covered, e.g. progress 25 of max 100 gives 0.25.
        val offsetProgressPercentGirl: Float =
            binding.seekGirl.progress.toFloat() / binding.seekGirl.max
        val offsetPercentGirl: Float =
            (binding.seekGirl.width) * offsetProgressPercentGirl
        // With bar width 400 the point is 100; a label 60 wide is shifted left by 30, so its x
        // becomes 70 and its center sits over the thumb. Before layout the widths are 0 and the
        // label goes to x 0.
        val offsetBounds: Int = binding.textPercentGirl.width / 2
        binding.textPercentGirl.x = (offsetPercentGirl - offsetBounds)
    }

    // Centers the percent label above the current seek bar position
    private fun setPercentBoy() {
        val offsetProgressPercentBoy: Float =
            binding.seekBoy.progress.toFloat() / binding.seekBoy.max
        val offsetPercentBoy: Float =
            (binding.seekBoy.width) * offsetProgressPercentBoy
        val offsetBounds: Int = binding.textPercentBoy.width / 2
        binding.textPercentBoy.x = (offsetPercentBoy - offsetBounds)
    }

    override fun setChanceSize() {
        // Measuring with UNSPECIFIED specs gives the image's own height even if it has not been
        // laid out yet; that height then sizes both chance indicators.
        binding.imageBackgroundChance.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        binding.progressChanceGirl.setSize(binding.imageBackgroundChance.measuredHeight)
        binding.progressChanceBoy.setSize(binding.imageBackgroundChance.measuredHeight)
    }

    override fun setPercent() {
        setPercentGirl()
        setPercentBoy()
    }

    /**
     * Until this runs, the shown code sets no click listener on buttonStart, so the start button
     * does nothing before the presenter unblocks it.
     */
    override fun unblockStartButton() {
        binding.textStart.alpha = 1f
        binding.buttonStart.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    /**
     * Hides the choice controls and the start button for the run; restartTest makes them visible
     * again. One Animation object drives both views so they move together.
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

    override fun startAnimationBoy(resource: Drawable?) {
        binding.imageSelectBoyHand.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.select_boy)
        binding.imageSelectBoy.startAnimation(animation)
        binding.imageSelectBoyHand.startAnimation(animation)
    }

    override fun startAnimationVs() {
        val animVs = AnimationUtils.loadAnimation(context, R.anim.vs)
        binding.imageVs.startAnimation(animVs)
    }

    override fun startAnimationVsOut() {
        val animVs = AnimationUtils.loadAnimation(context, R.anim.vs_out)
        binding.imageVs.startAnimation(animVs)
    }

    /**
     * Plays the exit animations on both images and both hands.
     */
    override fun startAnimationHandOut() {
        val animationGirl = AnimationUtils.loadAnimation(context, R.anim.select_girl_out)
        binding.imageSelectGirl.startAnimation(animationGirl)
        binding.imageSelectGirlHand.startAnimation(animationGirl)
        val animationBoy = AnimationUtils.loadAnimation(context, R.anim.select_boy_out)
        binding.imageSelectBoy.startAnimation(animationBoy)
        binding.imageSelectBoyHand.startAnimation(animationBoy)
    }

    /**
     * chances must hold at least two values, index 0 for the girl side and index 1 for the boy
     * side; a shorter list throws IndexOutOfBoundsException. Both indicators and the seek bars
     * share the same duration.
     */
    override fun startAnimationChance(chances: List<Int>) {
        binding.progressChanceGirl.setChance(chances[0], ONE_AND_HALF_SECONDS)
        binding.progressChanceBoy.setChance(chances[1], ONE_AND_HALF_SECONDS)
        startSeekBarAnimation(chances)
    }

    private fun startSeekBarAnimation(chances: List<Int>) {
        startAnimationGirl(chances[0])
        startAnimationBoy(chances[1])
    }

    /**
     * The seek animator starts from the current progress, not from 0. Old update listeners are
     * removed before a new one is added, so repeated runs do not stack callbacks. The value
     * reaches the seek bar only through the presenter.
     */
    private fun startAnimationGirl(chance: Int) {
        animatorGirl.setIntValues(binding.seekGirl.progress, chance)
        animatorGirl.removeAllUpdateListeners()
        animatorGirl.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            presenter.animationStartedGirl(progress)
        }
        animatorGirl.duration = ONE_AND_HALF_SECONDS
        animatorGirl.start()
        // The label counts up from 0 to the chance while the seek bar moves.
        animatorGirlPercent.setIntValues(0, chance)
        animatorGirlPercent.removeAllUpdateListeners()
        animatorGirlPercent.addUpdateListener {
            binding.textPercentGirl.text = "${it.animatedValue}%"
        }
        animatorGirlPercent.duration = ONE_AND_HALF_SECONDS
        animatorGirlPercent.start()
    }

    private fun startAnimationBoy(chance: Int) {
        // The boy bar is mirrored: a chance of 70 moves it from its current progress, e.g. 92, to
        // 30, while its label still counts up to 70%.
        animatorBoy.setIntValues(binding.seekBoy.progress, 100 - chance)
        animatorBoy.removeAllUpdateListeners()
        animatorBoy.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            presenter.animationStartedBoy(progress)
        }
        animatorBoy.duration = ONE_AND_HALF_SECONDS
        animatorBoy.start()
        animatorBoyPercent.setIntValues(0, chance)
        animatorBoyPercent.removeAllUpdateListeners()
        animatorBoyPercent.addUpdateListener {
            binding.textPercentBoy.text = "${it.animatedValue}%"
        }
        animatorBoyPercent.duration = ONE_AND_HALF_SECONDS
        animatorBoyPercent.start()
    }

    /**
     * Setting progress triggers the seek bar listener, which moves the percent label to the new
     * position.
     */
    override fun setProgressGirl(offsetProgress: Int) {
        binding.seekGirl.progress = offsetProgress
    }

    override fun setProgressBoy(offsetProgress: Int) {
        binding.seekBoy.progress = offsetProgress
    }

    /**
     * One animation is applied to the button, its text and the result image together.
     */
    override fun startAnimationGreat(resource: Drawable?) {
        binding.imageResultTest.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.great)
        binding.buttonGreat.startAnimation(animation)
        binding.textGreat.startAnimation(animation)
        binding.imageResultTest.startAnimation(animation)
    }

    /**
     * The start positions mirror each other (8 + 92 = 100), like the 100 - chance target of the
     * boy bar; setting them also moves both labels through the seek bar listeners.
     */
    override fun restartTest() {
        binding.seekGirl.progress = 8
        binding.seekBoy.progress = 92
        binding.textPercentGirl.text = context?.getString(R.string.zero_percent)
        binding.textPercentBoy.text = context?.getString(R.string.zero_percent)
        binding.progressChanceGirl.resetChance()
        binding.progressChanceBoy.resetChance()
        // Clearing the animations removes the result views' animation state left from the previous
        // run.
        binding.buttonGreat.clearAnimation()
        binding.textGreat.clearAnimation()
        binding.imageResultTest.clearAnimation()
        binding.radioGroupGirl.visibility = View.VISIBLE
        binding.radioGroupBoy.visibility = View.VISIBLE
        binding.buttonStart.visibility = View.VISIBLE
        binding.textStart.visibility = View.VISIBLE
    }

    /**
     * The host must be a FutureBabyTestActivity, or the cast throws ClassCastException. Opening
     * access hides both the activity banner and the premium button.
     */
    override fun openAccess() {
        val activity = this.activity as FutureBabyTestActivity
        activity.binding.banner.visibility = LinearLayout.GONE
        binding.buttonPremium.visibility = LinearLayout.GONE
    }

    /**
     * The reverse of openAccess: the banner and premium button are shown again.
     */
    override fun closeAccess() {
        val activity = this.activity as FutureBabyTestActivity
        activity.binding.banner.visibility = LinearLayout.VISIBLE
        binding.buttonPremium.visibility = LinearLayout.VISIBLE
    }
}
