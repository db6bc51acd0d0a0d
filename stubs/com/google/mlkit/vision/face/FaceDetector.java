// Replaces FaceDetector of ML Kit face detection (com.google.mlkit:face-detection): the detection is done by
// OpenCV's frontal-face Haar cascade (org.openpnp:opencv, cascade file from Debian's opencv-data).
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.objdetect.CascadeClassifier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds frontal faces in an {@link InputImage} made from a bitmap. Detection runs on one background thread, so
 * the returned task completes off the main thread.
 */
public final class FaceDetector {

    static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FaceDetector");
        thread.setDaemon(true);
        return thread;
    });

    /** Loaded on first use, on the detection thread only. */
    private static CascadeClassifier classifier;

    FaceDetector() {
    }

    /** A task with one {@link Face} per face found; it fails when the image holds no bitmap. */
    @SuppressWarnings("deprecation") // Tasks.call: the plain way to run a callable on an executor
    public Task<List<Face>> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        return Tasks.call(EXECUTOR, () -> detect(bitmap));
    }

    /** Releases the detector; here each one holds nothing of its own (the cascade is shared). */
    public void close() {
    }

    private static List<Face> detect(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Only InputImage.fromBitmap images are supported");
        }
        if (classifier == null) {
            nu.pattern.OpenCV.loadLocally();
            CascadeClassifier loaded = new CascadeClassifier(CASCADE);
            if (loaded.empty()) {
                throw new IllegalStateException("Cannot load the face cascade " + CASCADE);
            }
            classifier = loaded;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luma = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Same weights and rounding as OpenCV's RGB to grey conversion
            luma[i] = (byte) ((((p >> 16) & 0xff) * 4899 + ((p >> 8) & 0xff) * 9617 + (p & 0xff) * 1868 + 8192) >> 14);
        }
        Mat grey = new Mat(height, width, CvType.CV_8UC1);
        grey.put(0, 0, luma);

        double min = Math.max(24, 0.15 * Math.min(width, height));
        MatOfRect found = new MatOfRect();
        classifier.detectMultiScale(grey, found, 1.15, 8, 0, new Size(min, min), new Size());
        List<Face> faces = new ArrayList<>();
        for (org.opencv.core.Rect r : found.toArray()) {
            faces.add(new Face(new Rect(r.x, r.y, r.x + r.width, r.y + r.height)));
        }
        grey.release();
        found.release();
        return faces;
    }
}
