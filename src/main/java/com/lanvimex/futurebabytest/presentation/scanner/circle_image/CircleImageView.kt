package com.lanvimex.futurebabytest.presentation.scanner.circle_image

import android.content.Context
import android.util.AttributeSet

/**
 * Round image view for the parents' and the child's photos.
 */
class CircleImageView(context: Context, attrs: AttributeSet) :
    de.hdodenhof.circleimageview.CircleImageView(context, attrs)
