/*
 * Runs a test screen where the user picks one option for a girl and one for a boy, then watches
 * animated chance results and can restart. Every user action (toolbar, radio choices, start,
 * great, back) goes to a presenter built in onViewCreated, and the presenter calls back into the
 * view methods to run animations and set progress. Four reused ValueAnimators drive the result:
 * two pass animated values to the presenter, and two write the percent labels directly. Each
 * disabled seek bar's change listener moves its percent label, so label placement follows whatever
 * progress is set.
 */
package com.lanvimex.futurebabytest.presentation.tests.hair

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
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.EVENT_GO_TO_SCREEN
import com.lanvimex.futurebabytest.constants.ONE_AND_HALF_SECONDS
import com.lanvimex.futurebabytest.constants.VALUE_TEST
import com.lanvimex.futurebabytest.data.manager.Manager
import com.lanvimex.futurebabytest.databinding.FragmentHairBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper
import androidx.fragment.app.Fragment

class HairFragment : Fragment(), HairContract.View {

    private lateinit var binding: FragmentHairBinding
    private lateinit var presenter: HairContract.Presenter

    /**
     * Created with no values, because values are set on every run through setIntValues and the
     * same instance is reused for each run.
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHairBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // presenter is lateinit and only assigned here, so every listener and onResume depends on
        // this line having run first.
        presenter = HairPresenterFactory.createPresenter(this)
        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }
        binding.radioGroupGirl.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton? = group.findViewById(checkedId)
            val index = group.indexOfChild(radio)
            presenter.checkedGirl(index)
        }
        binding.radioGroupBoy.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton? = group.findViewById(checkedId)
            val index = group.indexOfChild(radio)
            presenter.checkedBoy(index)
        }
        binding.buttonGreat.setOnClickListener {
            presenter.onGreatButtonClicked()
        }

        // GIRL
        binding.seekGirl.isEnabled = false
        // The bar is disabled, so progress changes only in code, but this listener still fires for
        // those programmatic changes and keeps the label aligned.
        binding.seekGirl.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentGirl()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // BOY
        binding.seekBoy.isEnabled = false
        binding.seekBoy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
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
        // If Manager.shared is null, the place is not recorded and the event below is still
        // posted.
        Manager.shared?.setPlace(VALUE_TEST)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
    }

    override fun onBackPressed() {
        // The presenter is notified before the activity handles the back press, so its cleanup
        // runs while the fragment is still attached.
        presenter.onBackPressed()
        activity?.onBackPressed()
    }

    private fun setPercentGirl() {
        // Centres the label on the progress fraction of the bar width. For example, progress 25 of
        // max 100 on a 400 px bar gives offset 100, and a 60 px label gets x = 100 − 30 = 70. The
        // halving of the label width is integer division.
        val offset = binding.seekGirl.progress.toFloat() / binding.seekGirl.max * binding.seekGirl.width
        binding.textPercentGirl.x = offset - binding.textPercentGirl.width / 2
    }

    private fun setPercentBoy() {
        val offset = binding.seekBoy.progress.toFloat() / binding.seekBoy.max * binding.seekBoy.width
        binding.textPercentBoy.x = offset - binding.textPercentBoy.width / 2
    }

    override fun setChanceSize() {
        // Measuring with UNSPECIFIED specs gives the background's natural height even before
        // layout, and both chance views are sized to that height.
        binding.imageBackgroundChance.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        binding.progressChanceGirl.setSize(binding.imageBackgroundChance.measuredHeight)
        binding.progressChanceBoy.setSize(binding.imageBackgroundChance.measuredHeight)
    }

    override fun setPercent() {
        // Widths are zero before layout, which puts both labels at x = 0, so the result is only
        // meaningful after the views are laid out.
        setPercentGirl()
        setPercentBoy()
    }

    override fun unblockStartButton() {
        binding.textStart.alpha = 1.0f
        // The start button has no click listener until this call, so it does nothing while it is
        // dimmed.
        binding.buttonStart.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    override fun startAnimationGirl(resource: Drawable?) {
        binding.radioGroupGirl.visibility = View.INVISIBLE
        binding.radioGroupBoy.visibility = View.INVISIBLE
        binding.buttonStart.visibility = View.INVISIBLE
        binding.textStart.visibility = View.INVISIBLE

        binding.imageSelectGirlHand.setImageDrawable(resource)

        // One Animation instance is shared by both views so they move in step. The radio groups
        // and start controls stay hidden until restartTest shows them again.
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
        val animationVs = AnimationUtils.loadAnimation(context, R.anim.vs)
        binding.imageVs.startAnimation(animationVs)
    }

    override fun startAnimationVsOut() {
        val animationVs = AnimationUtils.loadAnimation(context, R.anim.vs_out)
        binding.imageVs.startAnimation(animationVs)
    }

    override fun startAnimationHandOut() {
        val animationGirl = AnimationUtils.loadAnimation(context, R.anim.select_girl_out)
        binding.imageSelectGirl.startAnimation(animationGirl)
        binding.imageSelectGirlHand.startAnimation(animationGirl)

        val animationBoy = AnimationUtils.loadAnimation(context, R.anim.select_boy_out)
        binding.imageSelectBoy.startAnimation(animationBoy)
        binding.imageSelectBoyHand.startAnimation(animationBoy)
    }

    override fun startAnimationChance(chances: List<Int>) {
        // chances[0] is the girl's value and chances[1] the boy's. A list with fewer than two
        // items throws here.
        binding.progressChanceGirl.setChance(chances[0], ONE_AND_HALF_SECONDS)
        binding.progressChanceBoy.setChance(chances[1], ONE_AND_HALF_SECONDS)

        startSeekBarAnimation(chances)
    }

    private fun startSeekBarAnimation(chances: List<Int>) {
        startAnimationGirl(chances[0])
        startAnimationBoy(chances[1])
    }

    private fun startAnimationGirl(chance: Int) {
        // Animates from the bar's current progress to the chance. Each value goes to the presenter
        // rather than straight to the seek bar.
        animatorGirl.setIntValues(binding.seekGirl.progress, chance)
        // The animator is reused across runs, so old listeners must be removed or each run would
        // stack another callback.
        animatorGirl.removeAllUpdateListeners()
        animatorGirl.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            presenter.animationStartedGirl(animatedValue)
        }
        animatorGirl.duration = ONE_AND_HALF_SECONDS
        animatorGirl.start()

        // The label always counts up from 0, whatever progress the bar starts at.
        animatorGirlPercent.setIntValues(0, chance)
        animatorGirlPercent.removeAllUpdateListeners()
        animatorGirlPercent.addUpdateListener { valueAnimator ->
            val text = "${valueAnimator.animatedValue}%"
            binding.textPercentGirl.text = text
        }
        animatorGirlPercent.duration = ONE_AND_HALF_SECONDS
        animatorGirlPercent.start()
    }

    private fun startAnimationBoy(chance: Int) {
        // The boy bar uses an inverted scale. A chance of 30 drives the bar toward 70, while the
        // label below still counts up to 30%.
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
            val text = "${valueAnimator.animatedValue}%"
            binding.textPercentBoy.text = text
        }
        animatorBoyPercent.duration = ONE_AND_HALF_SECONDS
        animatorBoyPercent.start()
    }

    override fun setProgressGirl(offsetProgress: Int) {
        binding.seekGirl.progress = offsetProgress
    }

    override fun setProgressBoy(offsetProgress: Int) {
        binding.seekBoy.progress = offsetProgress
    }

    /**
     * One animation runs on the button, its text and the result image together.
     */
    override fun startAnimationGreat(resource: Drawable?) {
        binding.imageResultTest.setImageDrawable(resource)
        val animation = AnimationUtils.loadAnimation(context, R.anim.great)
        binding.buttonGreat.startAnimation(animation)
        binding.textGreat.startAnimation(animation)
        binding.imageResultTest.startAnimation(animation)
    }

    override fun restartTest() {
        // The starting positions 8 and 92 sum to 100, matching the boy bar's inverted scale. The
        // seek listeners also re-centre both labels as progress changes.
        binding.seekGirl.progress = 8
        binding.seekBoy.progress = 92
        binding.textPercentGirl.text = context?.getString(R.string.zero_percent)
        binding.textPercentBoy.text = context?.getString(R.string.zero_percent)
        binding.progressChanceGirl.resetChance()
        binding.progressChanceBoy.resetChance()
        // Clears the great animation so the result views drop any transform it left on them before
        // the controls reappear.
        binding.buttonGreat.clearAnimation()
        binding.textGreat.clearAnimation()
        binding.imageResultTest.clearAnimation()

        binding.radioGroupGirl.visibility = View.VISIBLE
        binding.radioGroupBoy.visibility = View.VISIBLE
        binding.buttonStart.visibility = View.VISIBLE
        binding.textStart.visibility = View.VISIBLE
    }
}
