// Replaces FaceDetection of ML Kit face detection (com.google.mlkit:face-detection), with only the members this
// app calls.
package com.google.mlkit.vision.face;

public final class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
