/*
 * Draws one thick, round-capped horizontal stroke anchored at startX on the left. Its length
 * beyond stopX, progressLength, is animated by setChance and set back to 0.1 by resetChance. A
 * single reused ValueAnimator writes progressLength on every frame and invalidates. Each draw
 * builds a new paint and gradient from the current width. setSize derives the thickness, margins
 * and offset from a height, and only updates fields read later.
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

class ChanceGirl (context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var startFillColor = ContextCompat.getColor(context, R.color.pink_200)
    private var endFillColor = ContextCompat.getColor(context, R.color.pink_100)
    private var heightProgressBar = 42F
    private var startX = 35F
    private var stopX = 35F
    private val oneHundredPercent = 100
    /**
     * Subtracted from the target length in setChance and from the gradient's end point; setSize
     * sets it to 1.6 times the stroke width.
     */
    private var roundingError = 45
    /**
     * Starts at 0.1, so the resting line is 0.1 px long and the round caps draw it as a dot.
     */
    private var progressLength = 0.1F
    private val animator = ValueAnimator.ofFloat().apply {
        interpolator = AccelerateDecelerateInterpolator()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.resolveSizeAndState(widthMeasureSpec, widthMeasureSpec, 0)
        // The requested height is the stroke thickness, resolved against the parent's spec.
        val heightSize = View.resolveSizeAndState(heightProgressBar.toInt(), heightMeasureSpec, 0)

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderProgress(canvas)
    }

    private fun getCenterOnY() = height / 2f

    private fun renderProgress(canvas: Canvas) {
        // After setSize, stopX equals startX, so the drawn length is progressLength.
        canvas.drawLine(startX, getCenterOnY(), progressLength + stopX, getCenterOnY(), paintProgress())
    }

    private fun paintProgress(): Paint {
        return Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            shader = createEndFillShader()
            strokeWidth = heightProgressBar
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun createEndFillShader(): Shader {
        // Example: width 1000, startX 35 and roundingError 45 give a span from 35 to 455.
        // startFillColor holds until 60% of that span, then blends into endFillColor at its end.
        return LinearGradient(
            startX, getCenterOnY(),
            width * 0.5f - roundingError, getCenterOnY(),
            intArrayOf(startFillColor, endFillColor),
            floatArrayOf(0.6f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Example: width 1000, percent 40 and roundingError 62 give a target length of 400 − 62 = 338,
     * so the line ends at 338 + stopX. The end callback runs from onAnimationEnd.
     */
    fun setChance(percent: Int, millisecond: Long, end: (() -> Unit)? = null) {
        // Animates from the current length to the given share of the width
        animator.setFloatValues(
            width * (percent / oneHundredPercent.toFloat()) - roundingError
        )
        // Clearing first leaves one update listener and one end callback per call, so repeated
        // calls don't stack them.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener {
            progressLength = it.animatedValue as Float
            invalidate()
        }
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
        // Returns to the 0.1 resting length in 1 ms. Listeners are cleared first, so no earlier
        // end callback stays attached.
        animator.setFloatValues(progressLength, 0.1F)
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.addUpdateListener {
            progressLength = it.animatedValue as Float
            invalidate()
        }
        animator.duration = 1
        animator.start()
    }

    fun setSize(height: Int) {
        heightProgressBar = height * 0.39F
        // Example with height 100: the stroke is 39 and startX is 27 + 19.5 = 46.5, so the left
        // cap's outer edge sits 27 px in; roundingError becomes 62 after truncating 62.4.
        startX = height * 0.27F + heightProgressBar / 2
        stopX = startX
        roundingError = (heightProgressBar * 1.6).toInt()
    }
}
