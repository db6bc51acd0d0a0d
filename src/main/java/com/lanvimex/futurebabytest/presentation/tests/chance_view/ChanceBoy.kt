/*
 * Draws one thick, round-capped horizontal stroke whose right end stays at width minus stopX. Its
 * left end, progressStart, is animated leftwards by setChance and moved back by resetChance. A
 * single reused ValueAnimator writes progressStart on every frame and calls invalidate. Each draw
 * then builds a new paint and gradient from the current width. setSize only updates fields that
 * onMeasure and drawing read later.
 */
package com.lanvimex.futurebabytest.presentation.tests.chance_view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import com.lanvimex.futurebabytest.R

/**
 * Rounded bar pinned near the right edge whose left end, held in progressStart, moves left as the
 * chance grows.
 */
class ChanceBoy (context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var startFillColor = ContextCompat.getColor(context, R.color.blue_200)
    private var endFillColor = ContextCompat.getColor(context, R.color.blue_100)
    /**
     * Used both as the stroke width and as the height onMeasure asks for; setSize replaces this
     * default.
     */
    private var heightProgressBar = 42F
    /**
     * Sits 0.1 below stopX, so the resting line from width - startX to width - stopX is 0.1 px
     * long, which the round caps draw as a dot as wide as the stroke.
     */
    private var startX = 34.9F
    private var stopX = 35F
    private val oneHundredPercent = 100
    /**
     * Added to the target left end in setChance and subtracted from the gradient's end point.
     */
    private var roundingError = 45
    /**
     * Stays null until the first draw, because width is zero before layout; renderBorder then sets
     * it to width - startX.
     */
    private var progressStart: Float? = null
    /**
     * Shared by setChance and resetChance; each call replaces its values and listeners.
     */
    private val animator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.resolveSizeAndState(widthMeasureSpec, widthMeasureSpec, 0)
        // Asks for the stroke thickness as the height, resolved against the parent's spec.
        val heightSize = View.resolveSizeAndState(heightProgressBar.toInt(), heightMeasureSpec, 0)

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderBorder(canvas)
    }

    private fun getCenterOnY() = height / 2f

    private fun renderBorder(canvas: Canvas) {
        if (progressStart == null) progressStart = width - startX
        // Only the left end moves; the right end is fixed by stopX.
        canvas.drawLine(progressStart!!, getCenterOnY(), width - stopX, getCenterOnY(), paintFinishTick())
    }

    private fun paintFinishTick(): Paint {
        return Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            shader = createEndFillShader()
            strokeWidth = heightProgressBar
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun createEndFillShader(): Shader {
        // The gradient runs from the resting right end leftwards to just left of the middle. For
        // example, width 1000 and roundingError 45 give a span from 965.1 to 455, and CLAMP keeps
        // the colours solid outside the 0.2 and 0.6 stops.
        return LinearGradient(
            width - startX, getCenterOnY(),
            width * 0.5f - roundingError, getCenterOnY(),
            intArrayOf(startFillColor, endFillColor),
            floatArrayOf(0.2f, 0.6f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Example: width 1000, percent 30 and roundingError 45 animate progressStart from 965.1 to
     * 1000 × 0.7 + 45 = 745. The end callback runs from onAnimationEnd.
     */
    fun setChance(percent: Int, millisecond: Long, end: (() -> Unit)? = null) {
        // The bar grows leftwards from the right edge up to the remaining share of the width
        animator.setFloatValues(
            width - startX,
            width * ((oneHundredPercent - percent) / oneHundredPercent.toFloat()) + roundingError
        )
        // Clearing first leaves exactly one update listener, so repeated calls don't stack frame
        // handlers.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener {
            progressStart = it.animatedValue as Float
            invalidate()
        }
        // Also drops the end callback left by any earlier call.
        animator.removeAllListeners()
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    end?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            }
        )
        animator.duration = millisecond
        animator.start()
    }

    fun resetChance() {
        // Throws if called before the first draw has set progressStart.
        animator.setFloatValues(progressStart!!, width - startX)
        animator.removeAllUpdateListeners()
        // Clearing here means an earlier setChance callback is not carried into the reset.
        animator.removeAllListeners()
        animator.addUpdateListener {
            progressStart = it.animatedValue as Float
            invalidate()
        }
        // A 1 ms duration makes the reset almost instant while still passing through the update
        // listener.
        animator.duration = 1
        animator.start()
    }

    fun setSize(height: Int) {
        // Example with height 100: the stroke is 39, stopX is 27 + 19.5 = 46.5 so the cap's outer
        // edge sits 27 px from the right, startX is 46.4, and roundingError is 35 after truncating
        // 35.1.
        heightProgressBar = height * 0.39F
        stopX = height * 0.27F + heightProgressBar / 2
        startX = stopX - 0.1F
        roundingError = (heightProgressBar * 0.9).toInt()
    }
}
