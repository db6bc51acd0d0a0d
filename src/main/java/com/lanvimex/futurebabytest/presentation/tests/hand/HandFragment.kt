/*
 * Runs a hand-selection test screen: the user picks an option in each of two radio groups, a start
 * button becomes usable, and the fragment then plays view animations and drives two chance
 * indicators, two seek bars and two percent labels toward values it is given. User input goes from
 * the listeners here into HandContract.Presenter, which is built with this fragment as its view
 * and reaches the UI through the View overrides below. The presenter is created in onViewCreated,
 * and every listener and lifecycle callback that uses it relies on that having happened first.
 * Changes to seek-bar progress reposition the percent labels, the four ValueAnimators are reused
 * on every run, and purchase status shows or hides the banner and the premium button.
 */
package com.lanvimex.futurebabytest.presentation.tests.hand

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
import com.lanvimex.futurebabytest.databinding.FragmentHandBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import com.lanvimex.futurebabytest.presentation.FutureBabyTestActivity

class HandFragment : Fragment(), HandContract.View {
    private lateinit var binding: FragmentHandBinding
    private lateinit var presenter: HandContract.Presenter

    /**
     * Created empty with ofFloat(); setIntValues later replaces the values, so by the time the
     * update listeners cast animatedValue it is an Int.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHandBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onResume runs after onViewCreated, so the lateinit presenter is set before onResume uses
        // it.
        presenter = HandPresenterFactory.createPresenter(this)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }

        binding.buttonPremium.setOnClickListener {
            // Only records the place and posts EVENT_PREMIUM; this click does nothing else.
            Manager.shared?.setPlace(VALUE_PREMIUM)
            AdsHelper.postEvent(EVENT_PREMIUM)
        }

        // Passes the checked button's position in its group, so the third RadioButton gives 2. If
        // a group is cleared, checkedId is -1, findViewById returns null and indexOfChild yields
        // -1.
        binding.radioGroupGirl.setOnCheckedChangeListener { radioGroup, checkedId ->
            presenter.checkedGirl(radioGroup.indexOfChild(radioGroup.findViewById<RadioButton>(checkedId)))
        }
        binding.radioGroupBoy.setOnCheckedChangeListener { radioGroup, checkedId ->
            presenter.checkedBoy(radioGroup.indexOfChild(radioGroup.findViewById<RadioButton>(checkedId)))
        }
        binding.buttonGreat.setOnClickListener {
            presenter.onGreatButtonClicked()
        }

        // Both seek bars are disabled, so they only show progress set from code; onProgressChanged
        // fires for those programmatic changes too, which keeps the label following the bar.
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

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Purchase status is read again on every resume, so a change made while the user was away
        // shows up when the screen returns.
        Manager.shared?.setPlace(VALUE_TEST)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
        val purchase = Manager.shared?.isPurchase()!!
        presenter.purchaseStatus(purchase)
    }

    override fun onBackPressed() {
        // The presenter is notified before the activity handles back navigation.
        presenter.onBackPressed()
        activity?.onBackPressed()
    }

    /**
     * Centers the label over the progress point. For example, with width 600, progress 25, max 100
     * and a label 81 wide, the result is 600 * 0.25 - 40 = 110; width / 2 uses integer division,
     * so 81 becomes 40. Before layout both widths are 0 and x becomes 0.
     */
    private fun setPercentGirl() {
        val offsetProgress =
            (binding.seekGirl.width * (binding.seekGirl.progress.toFloat() / binding.seekGirl.max)) - binding.textPercentGirl.width / 2
        binding.textPercentGirl.x = offsetProgress
    }

    private fun setPercentBoy() {
        val offsetProgress =
            (binding.seekBoy.width * (binding.seekBoy.progress.toFloat() / binding.seekBoy.max)) - binding.textPercentBoy.width / 2
        binding.textPercentBoy.x = offsetProgress
    }

    /**
     * UNSPECIFIED specs make measuredHeight the image's natural height even before layout, and
     * both chance views are sized to it.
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
     * buttonStart has no click listener until this runs, and full alpha on textStart makes it look
     * active; calling it again replaces the listener.
     */
    override fun unblockStartButton() {
        binding.textStart.alpha = 1f
        binding.buttonStart.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    /**
     * Hides the selection controls and the start button for the run, and restartTest shows them
     * again. One Animation instance is shared by both views, so they move together.
     */
    override fun startAnimationGirl(resource: Drawable?) {
        binding.radioGroupGirl.visibility = View.INVISIBLE
        binding.radioGroupBoy.visibility = View.INVISIBLE
        binding.buttonStart.visibility = View.INVISIBLE
        binding.textStart.visibility = View.INVISIBLE

        binding.imageSelectGirlHand.setImageDrawable(resource)
        val girlAnimation = AnimationUtils.loadAnimation(context, R.anim.select_girl)
        binding.imageSelectGirl.startAnimation(girlAnimation)
        binding.imageSelectGirlHand.startAnimation(girlAnimation)
    }

    override fun startAnimationBoy(resource: Drawable?) {
        binding.imageSelectBoyHand.setImageDrawable(resource)
        val boyAnimation = AnimationUtils.loadAnimation(context, R.anim.select_boy)
        binding.imageSelectBoy.startAnimation(boyAnimation)
        binding.imageSelectBoyHand.startAnimation(boyAnimation)
    }

    override fun startAnimationVs() {
        val vsAnimation = AnimationUtils.loadAnimation(context, R.anim.vs)
        binding.imageVs.startAnimation(vsAnimation)
    }

    /**
     * Plays the exit animation on the same imageVs view that startAnimationVs animates in.
     */
    override fun startAnimationVsOut() {
        val vsAnimationOut = AnimationUtils.loadAnimation(context, R.anim.vs_out)
        binding.imageVs.startAnimation(vsAnimationOut)
    }

    override fun startAnimationHandOut() {
        val girlAnimation = AnimationUtils.loadAnimation(context, R.anim.select_girl_out)
        binding.imageSelectGirl.startAnimation(girlAnimation)
        binding.imageSelectGirlHand.startAnimation(girlAnimation)
        val boyAnimation = AnimationUtils.loadAnimation(context, R.anim.select_boy_out)
        binding.imageSelectBoy.startAnimation(boyAnimation)
        binding.imageSelectBoyHand.startAnimation(boyAnimation)
    }

    /**
     * chances needs at least two entries, index 0 for the girl and index 1 for the boy; a shorter
     * list throws IndexOutOfBoundsException.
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
     * The bar value runs from the current progress to chance, but each frame goes to
     * presenter.animationStartedGirl rather than onto seekGirl; the bar moves only when
     * setProgressGirl is called. removeAllUpdateListeners stops listeners from earlier runs from
     * piling up and reporting each frame more than once.
     */
    private fun startAnimationGirl(chance: Int) {
        animatorGirl.setIntValues(binding.seekGirl.progress, chance)
        animatorGirl.removeAllUpdateListeners()
        animatorGirl.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            presenter.animationStartedGirl(animatedValue)
        }
        animatorGirl.duration = ONE_AND_HALF_SECONDS
        animatorGirl.start()

        // The label always counts up from 0, whatever the bar's starting progress.
        animatorGirlPercent.setIntValues(0, chance)
        animatorGirlPercent.removeAllUpdateListeners()
        animatorGirlPercent.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue.toString() + "%"
            binding.textPercentGirl.text = animatedValue
        }
        animatorGirlPercent.duration = ONE_AND_HALF_SECONDS
        animatorGirlPercent.start()
    }

    private fun startAnimationBoy(chance: Int) {
        // The boy bar targets 100 - chance while its label counts to chance itself. For example,
        // chance 30 sends the bar to 70 and the label to "30%".
        animatorBoy.setIntValues(binding.seekBoy.progress, 100 - chance)
        animatorBoy.removeAllUpdateListeners()
        animatorBoy.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            presenter.animationStartedBoy(animatedValue)
        }
        animatorBoy.duration = ONE_AND_HALF_SECONDS
        animatorBoy.start()

        animatorBoyPercent.setIntValues(0, chance)
        animatorBoyPercent.removeAllUpdateListeners()
        animatorBoyPercent.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue.toString() + "%"
            binding.textPercentBoy.text = animatedValue
        }
        animatorBoyPercent.duration = ONE_AND_HALF_SECONDS
        animatorBoyPercent.start()
    }

    /**
     * The only place seekGirl's progress is written apart from restartTest; it triggers the
     * listener that moves textPercentGirl.
     */
    override fun setProgressGirl(offsetProgress: Int) {
        binding.seekGirl.progress = offsetProgress
    }

    override fun setProgressBoy(offsetProgress: Int) {
        binding.seekBoy.progress = offsetProgress
    }

    /**
     * One Animation drives the button, text and result image so they appear in step; restartTest
     * clears all three.
     */
    override fun startAnimationGreat(resource: Drawable?) {
        binding.imageResultTest.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.great)
        binding.buttonGreat.startAnimation(animation)
        binding.textGreat.startAnimation(animation)
        binding.imageResultTest.startAnimation(animation)
    }

    override fun restartTest() {
        // The starting positions follow the same pairing as startAnimationBoy: 92 = 100 - 8.
        binding.seekGirl.progress = 8
        binding.seekBoy.progress = 92
        binding.textPercentGirl.text = context?.getString(R.string.zero_percent)
        binding.textPercentBoy.text = context?.getString(R.string.zero_percent)
        // The chance views, labels and seek bars are all reset here, so a new run starts from the
        // same state as the first.
        binding.progressChanceGirl.resetChance()
        binding.progressChanceBoy.resetChance()
        binding.buttonGreat.clearAnimation()
        binding.textGreat.clearAnimation()
        binding.imageResultTest.clearAnimation()
        binding.radioGroupGirl.visibility = View.VISIBLE
        binding.radioGroupBoy.visibility = View.VISIBLE
        binding.buttonStart.visibility = View.VISIBLE
        binding.textStart.visibility = View.VISIBLE
    }

    /**
     * Reaches the host's banner through a cast, so the fragment must be attached to a
     * FutureBabyTestActivity; otherwise the cast throws.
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
