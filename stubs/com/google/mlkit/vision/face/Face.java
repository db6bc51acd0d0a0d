// Replaces Face of ML Kit face detection (com.google.mlkit:face-detection), with only the members this app calls.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/** One detected face. */
public final class Face {

    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** Where the face is, in the image's pixels. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
