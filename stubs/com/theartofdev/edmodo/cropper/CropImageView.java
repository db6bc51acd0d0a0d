// Replaces CropImageView of the Android Image Cropper library (com.theartofdev.edmodo:android-image-cropper):
// the app only places one in a layout, so this is a plain View.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
