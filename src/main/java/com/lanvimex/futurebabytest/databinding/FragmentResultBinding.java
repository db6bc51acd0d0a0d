/*
 * Holds typed references to every required view of the fragment_result layout so callers can reach
 * them without repeated lookups. Either inflate overload inflates R.layout.fragment_result and
 * hands the root to bind. bind finds each child by id in a fixed order and only then calls the
 * private constructor; bind can also be called directly on a view inflated elsewhere. A binding
 * object therefore exists only when every listed view was found, and its fields never change after
 * construction. The root view must be a ConstraintLayout, since bind casts it.
 */
package com.lanvimex.futurebabytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanvimex.futurebabytest.R;
import com.lanvimex.futurebabytest.presentation.scanner.circle_image.CircleImageView;

public final class FragmentResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object stored in resultFragment,
   * because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup backgroundList;

  @NonNull
  public final ImageView buttonSelectBackground;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final Guideline guidelineEndChild;

  @NonNull
  public final Guideline guidelineEndFather;

  @NonNull
  public final Guideline guidelineEndMother;

  @NonNull
  public final Guideline guidelineStartChild;

  @NonNull
  public final Guideline guidelineStartFather;

  @NonNull
  public final Guideline guidelineStartMother;

  @NonNull
  public final CircleImageView imageChild;

  @NonNull
  public final CircleImageView imageFather;

  @NonNull
  public final CircleImageView imageMother;

  @NonNull
  public final ConstraintLayout resultFragment;

  @NonNull
  public final ConstraintLayout selectBackground;

  @NonNull
  public final ImageView selectContainer;

  @NonNull
  public final TextView textButtonSelectBackground;

  @NonNull
  public final TextView textChild;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewForScreenshot;

  /**
   * Private so that bind is the only way to build an instance, which means every value passed here
   * was checked for null first.
   */
  private FragmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup backgroundList, @NonNull ImageView buttonSelectBackground,
      @NonNull ImageView buttonSend, @NonNull Guideline guidelineEndChild,
      @NonNull Guideline guidelineEndFather, @NonNull Guideline guidelineEndMother,
      @NonNull Guideline guidelineStartChild, @NonNull Guideline guidelineStartFather,
      @NonNull Guideline guidelineStartMother, @NonNull CircleImageView imageChild,
      @NonNull CircleImageView imageFather, @NonNull CircleImageView imageMother,
      @NonNull ConstraintLayout resultFragment, @NonNull ConstraintLayout selectBackground,
      @NonNull ImageView selectContainer, @NonNull TextView textButtonSelectBackground,
      @NonNull TextView textChild, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout viewForScreenshot) {
    this.rootView = rootView;
    this.backgroundList = backgroundList;
    this.buttonSelectBackground = buttonSelectBackground;
    this.buttonSend = buttonSend;
    this.guidelineEndChild = guidelineEndChild;
    this.guidelineEndFather = guidelineEndFather;
    this.guidelineEndMother = guidelineEndMother;
    this.guidelineStartChild = guidelineStartChild;
    this.guidelineStartFather = guidelineStartFather;
    this.guidelineStartMother = guidelineStartMother;
    this.imageChild = imageChild;
    this.imageFather = imageFather;
    this.imageMother = imageMother;
    this.resultFragment = resultFragment;
    this.selectBackground = selectBackground;
    this.selectContainer = selectContainer;
    this.textButtonSelectBackground = textButtonSelectBackground;
    this.textChild = textChild;
    this.toolbar = toolbar;
    this.viewForScreenshot = viewForScreenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element are not resolved
   * against a container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the root goes through bind, so a layout missing any required
    // id throws before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is declared before the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    missingId: {
      id = R.id.background_list;
      // findViewById searches the root and all its descendants, and its generic result is cast to
      // the declared type. A view with this id but another class therefore throws
      // ClassCastException instead of reaching the null check.
      RadioGroup backgroundList = rootView.findViewById(id);
      if (backgroundList == null) {
        break missingId;
      }

      id = R.id.button_select_background;
      ImageView buttonSelectBackground = rootView.findViewById(id);
      if (buttonSelectBackground == null) {
        break missingId;
      }

      id = R.id.button_send;
      ImageView buttonSend = rootView.findViewById(id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.guideline_end_child;
      Guideline guidelineEndChild = rootView.findViewById(id);
      if (guidelineEndChild == null) {
        break missingId;
      }

      id = R.id.guideline_end_father;
      Guideline guidelineEndFather = rootView.findViewById(id);
      if (guidelineEndFather == null) {
        break missingId;
      }

      id = R.id.guideline_end_mother;
      Guideline guidelineEndMother = rootView.findViewById(id);
      if (guidelineEndMother == null) {
        break missingId;
      }

      id = R.id.guideline_start_child;
      Guideline guidelineStartChild = rootView.findViewById(id);
      if (guidelineStartChild == null) {
        break missingId;
      }

      id = R.id.guideline_start_father;
      Guideline guidelineStartFather = rootView.findViewById(id);
      if (guidelineStartFather == null) {
        break missingId;
      }

      id = R.id.guideline_start_mother;
      Guideline guidelineStartMother = rootView.findViewById(id);
      if (guidelineStartMother == null) {
        break missingId;
      }

      id = R.id.image_child;
      CircleImageView imageChild = rootView.findViewById(id);
      if (imageChild == null) {
        break missingId;
      }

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

      // No lookup here: resultFragment is the root itself, so it cannot be missing, and the cast
      // throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout resultFragment = (ConstraintLayout) rootView;

      id = R.id.select_background;
      ConstraintLayout selectBackground = rootView.findViewById(id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.select_container;
      ImageView selectContainer = rootView.findViewById(id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.text_button_select_background;
      TextView textButtonSelectBackground = rootView.findViewById(id);
      if (textButtonSelectBackground == null) {
        break missingId;
      }

      id = R.id.text_child;
      TextView textChild = rootView.findViewById(id);
      if (textChild == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_for_screenshot;
      ConstraintLayout viewForScreenshot = rootView.findViewById(id);
      if (viewForScreenshot == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the root is passed twice, once as
      // rootView and once as resultFragment.
      return new FragmentResultBinding((ConstraintLayout) rootView, backgroundList,
          buttonSelectBackground, buttonSend, guidelineEndChild, guidelineEndFather,
          guidelineEndMother, guidelineStartChild, guidelineStartFather, guidelineStartMother,
          imageChild, imageFather, imageMother, resultFragment, selectBackground, selectContainer,
          textButtonSelectBackground, textChild, toolbar, viewForScreenshot);
    }
    // getResourceName returns the full name, for example
    // "com.lanvimex.futurebabytest:id/toolbar", so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout lacks button_send, the first two lookups succeed and id is left at
    // R.id.button_send. The exception message then ends with the full name of that id, and later
    // views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
