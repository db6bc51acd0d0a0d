/*
 * Declares the two sides of the result screen's view–presenter split. The presenter takes user
 * input (clicks, swipes, background choices), and the view exposes its screenshot root and context
 * along with its display operations.
 */
package com.lanvimex.futurebabytest.presentation.scanner.result

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout

interface ResultContract{

    interface View{
        fun getViewForScreenshot(): ConstraintLayout
        fun getContext(): Context?
        fun sendScreenshot(image: Uri)
        fun setBackgroundBoy(indexItem: Int)
        fun setBackgroundGirl(indexItem: Int)
        fun setItemsBackground()
        fun setBackground()
        fun showSelectBackground()
        fun hideSelectBackground()
        fun setImages()


    }

    interface Presenter{
        fun onButtonSelectBackgroundClicked()
        fun onButtonSendClicked()
        fun onSwipeSelectBackground(event: MotionEvent)
        /**
         * checkedId is the id of the newly checked button in group; genderChild is whatever the
         * view holds and may be null.
         */
        fun onCheckedBackgroundList(group: RadioGroup?, checkedId: Int, genderChild: Int?)

    }
}
