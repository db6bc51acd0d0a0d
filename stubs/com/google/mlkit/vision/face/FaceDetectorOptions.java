// Replaces FaceDetectorOptions of ML Kit face detection (com.google.mlkit:face-detection), with only the members
// this app calls.
package com.google.mlkit.vision.face;

/**
 * Options for {@link FaceDetection#getClient}. The OpenCV cascade behind {@link FaceDetector} has a single mode,
 * so the performance mode is accepted and ignored.
 */
public final class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    private FaceDetectorOptions() {
    }

    public static final class Builder {

        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
