/*
 * Drives the blood test screen as the View side of a presenter contract: the presenter is built in
 * onViewCreated, and from then on every tap, radio choice, resume and back press is handed to it.
 * The presenter calls back into the layout and animation methods below. startAnimationChance fills
 * the two chance views and runs four ValueAnimators. The seek bar animators pass each frame to the
 * presenter rather than moving the bars themselves, and any progress change on a bar moves its
 * percent label. restartTest puts the bars, labels and controls back to their starting state.
 */
package com.lanvimex.futurebabytest.presentation.tests.blood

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
import com.lanvimex.futurebabytest.databinding.FragmentBloodBinding
import com.lanvimex.futurebabytest.ecosystem.AdsHelper

class BloodFragment: Fragment(), BloodContract.View {
    private lateinit var binding: FragmentBloodBinding

    private lateinit var presenter: BloodContract.Presenter

    /**
     * The animators are kept as fields so each run reuses them with the same interpolator. Their
     * int values and update listeners are replaced on every run.
     */
    private val animatorGirl: ValueAnimator = ValueAnimator.ofFloat().apply { interpolator = AccelerateDecelerateInterpolator() }
    private val animatorGirlPercent: ValueAnimator = ValueAnimator.ofFloat().apply { interpolator = AccelerateDecelerateInterpolator() }
    private val animatorBoy = ValueAnimator.ofFloat().apply { interpolator = AccelerateDecelerateInterpolator() }
    private val animatorBoyPercent: ValueAnimator = ValueAnimator.ofFloat().apply { interpolator = AccelerateDecelerateInterpolator() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBloodBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the listeners below can fire and before onResume, since every handler
        // goes through this lateinit presenter.
        presenter = BloodPresenterFactory.createPresenter(this)

        binding.toolbar.setNavigationOnClickListener {
            presenter.onBackClicked()
        }

        binding.radioGroupGirl.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            // The presenter gets the button's position among the group's children, not its view
            // id, so reordering or inserting children in the layout changes the index it sees.
            val index = group.indexOfChild(radioButton)
            presenter.checkedGirl(index)
        }

        binding.radioGroupBoy.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            val index = group.indexOfChild(radioButton)
            presenter.checkedBoy(index)
        }

        binding.buttonGreat.setOnClickListener {
            presenter.onGreatButtonClicked()
        }

        // The bar cannot be dragged, so its progress changes only from code. The listener still
        // fires for those changes and keeps the percent label over the bar.
        binding.seekGirl.isEnabled = false
        binding.seekGirl.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentGirl()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.seekBoy.isEnabled = false
        binding.seekBoy.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setPercentBoy()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()

        //маркетинг
        Manager.shared?.setPlace(VALUE_TEST)
        AdsHelper.postEvent(EVENT_GO_TO_SCREEN)
    }

    /**
     * The presenter is told first, then the activity performs the normal back action.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
        activity?.onBackPressed()
    }

    private fun setPercentGirl() {
        // The label's centre is placed at the progress fraction of the bar's width. Example:
        // progress 8 of max 100 on a 1000 px bar with a 120 px label gives 0.08 * 1000 - 60 = 20.
        // Before layout both widths are 0, so x becomes 0.
        val percent = binding.seekGirl.progress / binding.seekGirl.max.toFloat()
        val horizontalBias = binding.seekGirl.width * percent - binding.textPercentGirl.width / 2
        binding.textPercentGirl.x = horizontalBias
    }

    private fun setPercentBoy() {
        val percent = binding.seekBoy.progress / binding.seekBoy.max.toFloat()
        val horizontalBias = binding.seekBoy.width * percent - binding.textPercentBoy.width / 2
        binding.textPercentBoy.x = horizontalBias
    }

    /**
     * Sets the size of the girl and boy chance views
     */
    override fun setChanceSize() {
        // An UNSPECIFIED measure gives the image's natural height without waiting for a layout
        // pass. That height then sizes both chance views.
        binding.imageBackgroundChance.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = binding.imageBackgroundChance.measuredHeight

        binding.progressChanceGirl.setSize(height)
        binding.progressChanceBoy.setSize(height)

        setPercentGirl()
    }

    /**
     * Positions the percent labels over the SeekBars
     */
    override fun setPercent() {
        setPercentGirl()
        setPercentBoy()
    }

    /**
     * Until this runs, the start button has no click listener, so tapping it does nothing. The
     * dimmed start text is also raised to full opacity here.
     */
    override fun unblockStartButton() {
        binding.textStart.alpha = 1.0F

        binding.buttonStart.setOnClickListener {
            presenter.onStartButtonClicked()
        }
    }

    override fun startAnimationGirl(resource: Drawable?) {
        // The selection controls and start button are hidden while the animation runs. restartTest
        // is what makes them visible again.
        binding.radioGroupGirl.visibility = View.INVISIBLE
        binding.radioGroupBoy.visibility = View.INVISIBLE
        binding.buttonStart.visibility = View.INVISIBLE
        binding.textStart.visibility = View.INVISIBLE

        binding.imageSelectGirlHand.setImageDrawable(resource)

        // One Animation instance drives both views, so the figure and its hand move in step.
        val animationGirl = AnimationUtils.loadAnimation(context,
            R.anim.select_girl
        )
        binding.imageSelectGirl.startAnimation(animationGirl)
        binding.imageSelectGirlHand.startAnimation(animationGirl)
    }

    override fun startAnimationBoy(resource: Drawable?) {
        binding.imageSelectBoyHand.setImageDrawable(resource)

        val animationBoy = AnimationUtils.loadAnimation(context,
            R.anim.select_boy
        )

        binding.imageSelectBoy.startAnimation(animationBoy)
        binding.imageSelectBoyHand.startAnimation(animationBoy)
    }

    override fun startAnimationVs() {
        val animationVs = AnimationUtils.loadAnimation(context,
            R.anim.vs
        )
        binding.imageVs.startAnimation(animationVs)
    }

    override fun startAnimationVsOut() {
        val animationVs = AnimationUtils.loadAnimation(context,
            R.anim.vs_out
        )
        binding.imageVs.startAnimation(animationVs)
    }

    /**
     * The girl and boy sides use separate exit animations, each shared by the figure and its hand.
     */
    override fun startAnimationHandOut() {
        val animationGirl = AnimationUtils.loadAnimation(context,
            R.anim.select_girl_out
        )
        binding.imageSelectGirl.startAnimation(animationGirl)
        binding.imageSelectGirlHand.startAnimation(animationGirl)

        val animationBoy = AnimationUtils.loadAnimation(context,
            R.anim.select_boy_out
        )
        binding.imageSelectBoy.startAnimation(animationBoy)
        binding.imageSelectBoyHand.startAnimation(animationBoy)
    }

    /**
     * List with chances for girl and boy.
     * @param chances [0] - chance for girl, [1] - chance for boy
     */
    override fun startAnimationChance(chances: List<Int>) {
        // The list must hold at least two entries, or indexing throws. Both chance views animate
        // over the same duration as the seek bar animators.
        binding.progressChanceGirl.setChance(chances[0], ONE_AND_HALF_SECONDS)
        binding.progressChanceBoy.setChance(chances[1], ONE_AND_HALF_SECONDS)

        startSeekBarAnimation(chances)
    }

    private fun startSeekBarAnimation(chances: List<Int>) {
        startAnimationGirl(chances[0])
        startAnimationBoy(chances[1])
    }
    private fun startAnimationGirl(chance: Int) {
        // Runs from the bar's current progress to the chance. Clearing old listeners first stops
        // frames from earlier runs from reaching the presenter twice.
        animatorGirl.setIntValues(binding.seekGirl.progress, chance)
        animatorGirl.removeAllUpdateListeners()
        animatorGirl.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            presenter.animationStartedGirl(progress = value)
        }
        animatorGirl.duration = ONE_AND_HALF_SECONDS
        animatorGirl.start()

        // The label counts up from 0 whatever the bar's current progress is, showing for example
        // "0%" through "37%".
        animatorGirlPercent.setIntValues(0, chance)
        animatorGirlPercent.removeAllUpdateListeners()
        animatorGirlPercent.addUpdateListener { animation ->
            val value = animation.animatedValue.toString() + "%"
            binding.textPercentGirl.text = value
        }
        animatorGirlPercent.duration = ONE_AND_HALF_SECONDS
        animatorGirlPercent.start()
    }

    private fun startAnimationBoy(chance: Int) {
        // The boy bar's target is mirrored while its label still counts up to the chance itself.
        // Example: chance 30 sends the bar toward 70, and the label ends at "30%". The starting
        // values 8 and 92 in restartTest follow the same mirroring.
        animatorBoy.setIntValues(binding.seekBoy.progress, 100 - chance)
        animatorBoy.removeAllUpdateListeners()
        animatorBoy.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            presenter.animationStartedBoy(progress = value)
        }
        animatorBoy.duration = ONE_AND_HALF_SECONDS
        animatorBoy.start()

        animatorBoyPercent.setIntValues(0, chance)
        animatorBoyPercent.removeAllUpdateListeners()
        animatorBoyPercent.addUpdateListener { animation ->
            val value = animation.animatedValue.toString() + "%"
            binding.textPercentBoy.text = value
        }
        animatorBoyPercent.duration = ONE_AND_HALF_SECONDS
        animatorBoyPercent.start()
    }

    override fun setProgressBoy(offsetProgress: Int) {
        // Setting progress fires the bar's change listener, which moves the percent label to
        // match.
        binding.seekBoy.progress = offsetProgress
    }

    override fun setProgressGirl(offsetProgress: Int) {
        binding.seekGirl.progress = offsetProgress
    }

    override fun startAnimationGreat(resource: Drawable?) {
        // A single animation is shared by the button, its text and the result image, so all three
        // run together.
        binding.imageResultTest.setImageDrawable(resource)
        val animationGreat = AnimationUtils.loadAnimation(context,
            R.anim.great
        )
        binding.buttonGreat.startAnimation(animationGreat)
        binding.textGreat.startAnimation(animationGreat)
        binding.imageResultTest.startAnimation(animationGreat)
    }

    /**
     * Resets the test
     */
    override fun restartTest() {
        // These assignments also fire the change listeners, so the labels move back to the
        // starting positions.
        binding.seekGirl.progress = 8
        binding.seekBoy.progress = 92

        binding.textPercentGirl.text = context?.getString(R.string.zero_percent)
        binding.textPercentBoy.text = context?.getString(R.string.zero_percent)

        binding.progressChanceGirl.resetChance()
        binding.progressChanceBoy.resetChance()

        // The result views are stopped so they show no leftover animation after the reset.
        binding.buttonGreat.clearAnimation()
        binding.textGreat.clearAnimation()
        binding.imageResultTest.clearAnimation()

        binding.radioGroupGirl.visibility = View.VISIBLE
        binding.radioGroupBoy.visibility = View.VISIBLE
        binding.buttonStart.visibility = View.VISIBLE
        binding.textStart.visibility = View.VISIBLE
    }
}
