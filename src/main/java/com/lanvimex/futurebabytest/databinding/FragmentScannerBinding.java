/*
 * Gives typed access to the required views of the fragment_scanner layout. inflate creates the
 * layout and passes its root to bind. bind looks up twenty-two child ids one after another and
 * calls the private constructor only if all of them resolve; otherwise it throws
 * NullPointerException naming the first absent id. The resulting object holds final references, so
 * it keeps the views found at bind time even if the tree later changes. The root must be a
 * ConstraintLayout.
 */
package com.lanvimex.futurebabytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanvimex.futurebabytest.R;
import com.lanvimex.futurebabytest.presentation.scanner.circle_image.CircleImageView;

public final class FragmentScannerBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; unlike the other fields it is not found by id but taken from
   * the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addPhotoContainer;

  @NonNull
  public final ConstraintLayout addPhotoList;

  @NonNull
  public final ImageView buttonAddFather;

  @NonNull
  public final ImageView buttonAddMother;

  @NonNull
  public final ImageView buttonBoy;

  @NonNull
  public final TextView buttonCamera;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonGallery;

  @NonNull
  public final ImageView buttonGirl;

  @NonNull
  public final ImageView buttonPremium;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final CircleImageView imageFather;

  @NonNull
  public final CircleImageView imageMother;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout loader;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textBabyGender;

  @NonNull
  public final TextView textFather;

  @NonNull
  public final TextView textMother;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: instances come only from bind, after all twenty-two lookups returned non-null views.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPhotoContainer, @NonNull ConstraintLayout addPhotoList,
      @NonNull ImageView buttonAddFather, @NonNull ImageView buttonAddMother,
      @NonNull ImageView buttonBoy, @NonNull TextView buttonCamera, @NonNull TextView buttonCancel,
      @NonNull TextView buttonGallery, @NonNull ImageView buttonGirl,
      @NonNull ImageView buttonPremium, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull CircleImageView imageFather,
      @NonNull CircleImageView imageMother, @NonNull ImageView imageView,
      @NonNull ImageView imageView11, @NonNull ConstraintLayout loader,
      @NonNull ProgressBar progressBar2, @NonNull TextView textBabyGender,
      @NonNull TextView textFather, @NonNull TextView textMother, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addPhotoContainer = addPhotoContainer;
    this.addPhotoList = addPhotoList;
    this.buttonAddFather = buttonAddFather;
    this.buttonAddMother = buttonAddMother;
    this.buttonBoy = buttonBoy;
    this.buttonCamera = buttonCamera;
    this.buttonCancel = buttonCancel;
    this.buttonGallery = buttonGallery;
    this.buttonGirl = buttonGirl;
    this.buttonPremium = buttonPremium;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imageFather = imageFather;
    this.imageMother = imageMother;
    this.imageView = imageView;
    this.imageView11 = imageView11;
    this.loader = loader;
    this.progressBar2 = progressBar2;
    this.textBabyGender = textBabyGender;
    this.textFather = textFather;
    this.textMother = textMother;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View type declared by ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; layout attributes on the root element are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root, while passing false keeps
    // the inflater from attaching it and returning the parent instead.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout missing a required id throws instead
    // of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with id still set
    // to the failing resource.
    missingId: {
      id = R.id.add_photo_container;
      // The assignment casts findViewById's generic result, so an id bound to a view of another
      // class throws ClassCastException here rather than breaking out.
      ConstraintLayout addPhotoContainer = rootView.findViewById(id);
      if (addPhotoContainer == null) {
        break missingId;
      }

      id = R.id.add_photo_list;
      ConstraintLayout addPhotoList = rootView.findViewById(id);
      if (addPhotoList == null) {
        break missingId;
      }

      id = R.id.button_add_father;
      ImageView buttonAddFather = rootView.findViewById(id);
      if (buttonAddFather == null) {
        break missingId;
      }

      id = R.id.button_add_mother;
      ImageView buttonAddMother = rootView.findViewById(id);
      if (buttonAddMother == null) {
        break missingId;
      }

      id = R.id.button_boy;
      ImageView buttonBoy = rootView.findViewById(id);
      if (buttonBoy == null) {
        break missingId;
      }

      id = R.id.button_camera;
      TextView buttonCamera = rootView.findViewById(id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      TextView buttonGallery = rootView.findViewById(id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.button_girl;
      ImageView buttonGirl = rootView.findViewById(id);
      if (buttonGirl == null) {
        break missingId;
      }

      id = R.id.button_premium;
      ImageView buttonPremium = rootView.findViewById(id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      // image_father and image_mother must be CircleImageView instances in the layout; a plain
      // ImageView under these ids would fail the cast on assignment.
      id = R.id.image_father;
      CircleImageView imageFather = rootView.findViewById(id);
      if (imageFather == null) {
        break missingId;
      }

      id = R.id.image_mother;
      CircleImageView imageMother = rootView.findViewById(id);
      if (imageMother == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.loader;
      ConstraintLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.text_baby_gender;
      TextView textBabyGender = rootView.findViewById(id);
      if (textBabyGender == null) {
        break missingId;
      }

      id = R.id.text_father;
      TextView textFather = rootView.findViewById(id);
      if (textFather == null) {
        break missingId;
      }

      id = R.id.text_mother;
      TextView textMother = rootView.findViewById(id);
      if (textMother == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the other bindings; each search only covers this root's
      // subtree, so the match comes from this layout.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type passes
      // all the lookups and then throws ClassCastException.
      return new FragmentScannerBinding((ConstraintLayout) rootView, addPhotoContainer,
          addPhotoList, buttonAddFather, buttonAddMother, buttonBoy, buttonCamera, buttonCancel,
          buttonGallery, buttonGirl, buttonPremium, guidelineLeft, guidelineRight, imageFather,
          imageMother, imageView, imageView11, loader, progressBar2, textBabyGender, textFather,
          textMother, toolbar);
    }
    // The error shows the full resource name, for example
    // "com.lanvimex.futurebabytest:id/progressBar2".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout missing only loader lets the first sixteen lookups succeed and breaks with
    // id equal to R.id.loader. It then throws with a message ending in that id's full resource
    // name, and nothing after it is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
