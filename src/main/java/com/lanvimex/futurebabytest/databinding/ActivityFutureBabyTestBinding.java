/*
 * Gives typed access to the views of the activity_future_baby_test layout, so callers do not look
 * each one up themselves. Callers either use inflate, which builds the view tree and then hands it
 * to bind, or call bind directly on a tree they already have. bind finds the banner, the crop view
 * and the fragment container by id and passes them to the private constructor. All references are
 * final and kept for the life of the binding, and getRoot returns the same tree that bind
 * searched.
 */
package com.lanvimex.futurebabytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lanvimex.futurebabytest.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityFutureBabyTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityFutureBabyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout banner, @NonNull CropImageView cropImageView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.banner = banner;
    this.cropImageView = cropImageView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureBabyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureBabyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent
    // without adding the root. The root is added just below only when asked, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_future_baby_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureBabyTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.banner;
      LinearLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and any other root class
      // throws ClassCastException here.
      return new ActivityFutureBabyTestBinding((ConstraintLayout) rootView, banner, cropImageView,
          fragmentContainer);
    }
    // The id still holds the failed lookup, for example R.id.cropImageView when banner exists but
    // the crop view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
