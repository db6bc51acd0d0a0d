/*
 * Runs the eye test screen as a passive view. onViewCreated builds the presenter through
 * EyePresenterFactory and routes toolbar, radio, start and great clicks to it, and the presenter
 * calls back through the EyeContract.View methods. Both seek bars are disabled for touch, so their
 * progress changes only when code sets it, and each change moves the matching percent label along
 * its bar. startAnimationChance starts a result run: it fills both chance views and animates each
 * bar while a second animator counts its label up from zero. restartTest undoes that run and shows
 * the controls again.
 */
package com.lanvimex.futurebabytest.presentation.tests.eye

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
import com.lanvimex.futurebabytest.constants.ONE_AND_HALF_SECONDS
import com.lanvimex.futurebabytest.constants.VALUE_TEST
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.FragmentEyeBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper

class EyeFragment : Fragment(), EyeContract.View {

    /**
     * Set in onViewCreated, so any view callback or lifecycle call that reaches it before then
     * would throw.
     */
    private lateinit var presenter: EyeContract.Presenter

    private lateinit var binding: FragmentEyeBinding

    /**
     * Created empty; startAnimationGirl later gives it values with setIntValues, which is why its
     * update listener can cast animatedValue to Int.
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
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter;
        // attachToParent is false because the fragment manager adds the root itself.
        binding = FragmentEyeBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = EyePresenterFactory.createPresenter(this)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }

        // Sends the position of the checked button within the group, not its view id, so the
        // presenter depends on the child order in the layout.
        binding.radioGroupGirl.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
            val index = radioGroup.indexOfChild(radioButton)

            presenter.checkedGirl(index)
        }

        binding.radioGroupBoy.setOnCheckedChangeListener { radioGroup, checkedId ->
            val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
            val index = radioGroup.indexOfChild(radioButton)

            presenter.checkedBoy(index)
        }

        binding.buttonGreat.setOnClickListener {
            presenter.onGreatButtonClicked()
        }

        // Disabled so the user cannot drag it; the listener still fires for changes made in code,
        // which keeps the percent label following the progress.
        binding.seekGirl.isEnabled = false
        binding.seekGirl.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setPercentGirl()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        binding.seekBoy.isEnabled = false
        binding.seekBoy.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setPercentBoy()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told first. Then the place is recorded only if Manager.shared is not
        // null, and the screen event is posted.
        presenter.onResume()
        Manager.shared?.setPlace(VALUE_TEST)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
        // The presenter is notified before the activity performs its own back handling.
        activity?.onBackPressed()
    }

    private fun setPercentGirl() {
        // Maps progress to a horizontal offset and centres the label on it. For example, progress
        // 50 of max 100 on a 600 px bar gives 300 px; with an 80 px label, x becomes 260. The
        // label width is halved in integer arithmetic.
        val cof = binding.seekGirl.progress.toFloat() / binding.seekGirl.max
        val xPx = binding.seekGirl.width.toFloat() * cof
        val x =
            xPx - binding.textPercentGirl.width / 2
        binding.textPercentGirl.x = x
    }

    private fun setPercentBoy() {
        val cof = binding.seekBoy.progress.toFloat() / binding.seekBoy.max
        val xPx = binding.seekBoy.width.toFloat() * cof
        val x =
            xPx - binding.textPercentBoy.width / 2
        binding.textPercentBoy.x = x
    }

    override fun setChanceSize() {
        // Measures with UNSPECIFIED specs to get the image's natural height even before layout.
        // Both chance progress views are then sized to that height.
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

    override fun unblockStartButton() {
        binding.textStart.alpha = 1F
        // The start click handler is attached only here, so the start button does nothing until
        // the presenter unblocks it.
        binding.buttonStart.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    override fun startAnimationGirl(resource: Drawable?) {
        // Hides the selection controls and the start button for the duration of the run;
        // restartTest makes them visible again.
        binding.radioGroupGirl.visibility = View.INVISIBLE
        binding.radioGroupBoy.visibility = View.INVISIBLE
        binding.buttonStart.visibility = View.INVISIBLE
        binding.textStart.visibility = View.INVISIBLE

        binding.imageSelectGirlHand.setImageDrawable(resource)

        val animation = AnimationUtils.loadAnimation(context, R.anim.select_girl)
        // The same Animation instance drives both views, so the figure and its hand move in step.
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
        val animation = AnimationUtils.loadAnimation(context, R.anim.vs)
        binding.imageVs.startAnimation(animation)
    }

    override fun startAnimationVsOut() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.vs_out)
        binding.imageVs.startAnimation(animation)
    }

    override fun startAnimationHandOut() {
        // The variable is reused for the boy's exit animation after the girl's views have been
        // started.
        var animation = AnimationUtils.loadAnimation(context, R.anim.select_girl_out)
        binding.imageSelectGirl.startAnimation(animation)
        binding.imageSelectGirlHand.startAnimation(animation)

        animation = AnimationUtils.loadAnimation(context, R.anim.select_boy_out)
        binding.imageSelectBoy.startAnimation(animation)
        binding.imageSelectBoyHand.startAnimation(animation)
    }

    override fun startAnimationChance(chances: List<Int>) {
        // Needs at least two entries, with index 0 for the girl and index 1 for the boy; a shorter
        // list throws IndexOutOfBoundsException.
        binding.progressChanceGirl.setChance(chances[0], ONE_AND_HALF_SECONDS)
        binding.progressChanceBoy.setChance(chances[1], ONE_AND_HALF_SECONDS)
        startSeekBarAnimation(chances)
    }

    private fun startSeekBarAnimation(chances: List<Int>) {
        startAnimationGirl(chances[0])
        startAnimationBoy(chances[1])
    }

    private fun startAnimationGirl(chance: Int) {
        // Animates from the bar's current progress, not from zero, so a second run continues from
        // wherever the bar stands. Each frame goes to the presenter rather than straight to the
        // seek bar.
        animatorGirl.setIntValues(binding.seekGirl.progress, chance)
        // Clears the listeners from an earlier run so repeated runs do not stack duplicate
        // callbacks.
        animatorGirl.removeAllUpdateListeners()
        animatorGirl.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            presenter.animationStartedGirl(progress)
        }
        animatorGirl.duration = ONE_AND_HALF_SECONDS
        animatorGirl.start()

        // The label always counts up from 0. It shares the ONE_AND_HALF_SECONDS duration with the
        // bar animator, so both finish together.
        animatorGirlPercent.setIntValues(0, chance)
        animatorGirlPercent.removeAllUpdateListeners()
        animatorGirlPercent.addUpdateListener { valueAnimator ->
            binding.textPercentGirl.text = valueAnimator.animatedValue.toString() + "%"
        }
        animatorGirlPercent.duration = ONE_AND_HALF_SECONDS
        animatorGirlPercent.start()
    }

    private fun startAnimationBoy(chance: Int) {
        // The boy's bar is mirrored. For example, a chance of 30 animates the bar toward 70 while
        // the label counts to 30%, which matches restartTest starting this bar at 92 against the
        // girl's 8.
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
        animatorBoyPercent.addUpdateListener { valueAnimator ->
            binding.textPercentBoy.text = valueAnimator.animatedValue.toString() + "%"
        }
        animatorBoyPercent.duration = ONE_AND_HALF_SECONDS
        animatorBoyPercent.start()
    }

    override fun setProgressGirl(offsetProgress: Int) {
        // Moving the progress fires the listener set in onViewCreated, which repositions the
        // girl's percent label.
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
        // These are the starting positions of the two mirrored bars, which add up to 100; the seek
        // listeners move the labels to match.
        binding.seekGirl.progress = 8
        binding.seekBoy.progress = 92

        binding.textPercentGirl.text = context?.getString(R.string.zero_percent)
        binding.textPercentBoy.text = context?.getString(R.string.zero_percent)

        binding.progressChanceGirl.resetChance()
        binding.progressChanceBoy.resetChance()
        // Clears the great animation from the button, text and result image so none of them stays
        // in its animated state after a restart.
        binding.buttonGreat.clearAnimation()
        binding.textGreat.clearAnimation()
        binding.imageResultTest.clearAnimation()

        binding.radioGroupGirl.visibility = View.VISIBLE
        binding.radioGroupBoy.visibility = View.VISIBLE
        binding.buttonStart.visibility = View.VISIBLE
        binding.textStart.visibility = View.VISIBLE
    }

}
