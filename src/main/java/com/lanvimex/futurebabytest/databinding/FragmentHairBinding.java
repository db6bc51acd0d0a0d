/*
 * Binds the views of the fragment_hair layout to typed fields, so callers can reach them without
 * looking them up by ID. Either inflate overload builds the view tree from R.layout.fragment_hair
 * and passes its root to bind, or a caller passes an already inflated root to bind directly. bind
 * looks up 24 required child views in a fixed order. It stops at the first absent one and throws
 * with that view's resource name; otherwise it hands every view to the private constructor. The
 * resulting object holds only final references and keeps no mutable state.
 */
package com.lanvimex.futurebabytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvimex.futurebabytest.R;
import com.lanvimex.futurebabytest.presentation.tests.chance_view.ChanceBoy;
import com.lanvimex.futurebabytest.presentation.tests.chance_view.ChanceGirl;

public final class FragmentHairBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot. It is typed
   * ConstraintLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. It is non-null because bind
   * never constructs an instance while any lookup returned null.
   */
  @NonNull
  public final ImageView buttonGreat;

  @NonNull
  public final ImageView buttonStart;

  @NonNull
  public final ImageView imageBackgroundChance;

  @NonNull
  public final ImageView imageBoy;

  @NonNull
  public final ImageView imageGirl;

  @NonNull
  public final ImageView imageResultTest;

  @NonNull
  public final ImageView imageSelectBoy;

  @NonNull
  public final ImageView imageSelectBoyHand;

  @NonNull
  public final ImageView imageSelectGirl;

  @NonNull
  public final ImageView imageSelectGirlHand;

  @NonNull
  public final ImageView imageVs;

  @NonNull
  public final LinearLayout linearSelect;

  @NonNull
  public final LinearLayout linearSelectHand;

  @NonNull
  public final ChanceBoy progressChanceBoy;

  @NonNull
  public final ChanceGirl progressChanceGirl;

  @NonNull
  public final RadioGroup radioGroupBoy;

  @NonNull
  public final RadioGroup radioGroupGirl;

  @NonNull
  public final SeekBar seekBoy;

  @NonNull
  public final SeekBar seekGirl;

  @NonNull
  public final TextView textGreat;

  @NonNull
  public final TextView textPercentBoy;

  @NonNull
  public final TextView textPercentGirl;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and every
   * argument has therefore already been found in the layout.
   */
  private FragmentHairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonGreat,
      @NonNull ImageView buttonStart, @NonNull ImageView imageBackgroundChance,
      @NonNull ImageView imageBoy, @NonNull ImageView imageGirl, @NonNull ImageView imageResultTest,
      @NonNull ImageView imageSelectBoy, @NonNull ImageView imageSelectBoyHand,
      @NonNull ImageView imageSelectGirl, @NonNull ImageView imageSelectGirlHand,
      @NonNull ImageView imageVs, @NonNull LinearLayout linearSelect,
      @NonNull LinearLayout linearSelectHand, @NonNull ChanceBoy progressChanceBoy,
      @NonNull ChanceGirl progressChanceGirl, @NonNull RadioGroup radioGroupBoy,
      @NonNull RadioGroup radioGroupGirl, @NonNull SeekBar seekBoy, @NonNull SeekBar seekGirl,
      @NonNull TextView textGreat, @NonNull TextView textPercentBoy,
      @NonNull TextView textPercentGirl, @NonNull TextView textStart, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonGreat = buttonGreat;
    this.buttonStart = buttonStart;
    this.imageBackgroundChance = imageBackgroundChance;
    this.imageBoy = imageBoy;
    this.imageGirl = imageGirl;
    this.imageResultTest = imageResultTest;
    this.imageSelectBoy = imageSelectBoy;
    this.imageSelectBoyHand = imageSelectBoyHand;
    this.imageSelectGirl = imageSelectGirl;
    this.imageSelectGirlHand = imageSelectGirlHand;
    this.imageVs = imageVs;
    this.linearSelect = linearSelect;
    this.linearSelectHand = linearSelectHand;
    this.progressChanceBoy = progressChanceBoy;
    this.progressChanceGirl = progressChanceGirl;
    this.radioGroupBoy = radioGroupBoy;
    this.radioGroupGirl = radioGroupGirl;
    this.seekBoy = seekBoy;
    this.seekGirl = seekGirl;
    this.textGreat = textGreat;
    this.textPercentBoy = textPercentBoy;
    this.textPercentGirl = textPercentGirl;
    this.textStart = textStart;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored at construction, the same object on every call; every field's view was
   * found inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHairBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot into a hierarchy itself.
    // With a null parent the inflater has no parent to build layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the new layout root rather
    // than parent, which is what bind needs. When parent is given, the inflater still uses it to
    // build matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_hair, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so the returned binding is the same whether or not the root was
    // attached.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as one from inflate. findViewById searches rootView
   * and its descendants, so each required ID must appear somewhere in that subtree.
   */
  @NonNull
  public static FragmentHairBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends them, so only one missing ID is ever
      // reported. If both button_great and toolbar were absent, the message would name
      // button_great.
      id = R.id.button_great;
      ImageView buttonGreat = rootView.findViewById(id);
      if (buttonGreat == null) {
        break missingId;
      }

      id = R.id.button_start;
      ImageView buttonStart = rootView.findViewById(id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.image_background_chance;
      ImageView imageBackgroundChance = rootView.findViewById(id);
      if (imageBackgroundChance == null) {
        break missingId;
      }

      id = R.id.image_boy;
      ImageView imageBoy = rootView.findViewById(id);
      if (imageBoy == null) {
        break missingId;
      }

      id = R.id.image_girl;
      ImageView imageGirl = rootView.findViewById(id);
      if (imageGirl == null) {
        break missingId;
      }

      id = R.id.image_result_test;
      ImageView imageResultTest = rootView.findViewById(id);
      if (imageResultTest == null) {
        break missingId;
      }

      id = R.id.image_select_boy;
      ImageView imageSelectBoy = rootView.findViewById(id);
      if (imageSelectBoy == null) {
        break missingId;
      }

      id = R.id.image_select_boy_hand;
      ImageView imageSelectBoyHand = rootView.findViewById(id);
      if (imageSelectBoyHand == null) {
        break missingId;
      }

      id = R.id.image_select_girl;
      ImageView imageSelectGirl = rootView.findViewById(id);
      if (imageSelectGirl == null) {
        break missingId;
      }

      id = R.id.image_select_girl_hand;
      ImageView imageSelectGirlHand = rootView.findViewById(id);
      if (imageSelectGirlHand == null) {
        break missingId;
      }

      id = R.id.image_vs;
      ImageView imageVs = rootView.findViewById(id);
      if (imageVs == null) {
        break missingId;
      }

      id = R.id.linear_select;
      LinearLayout linearSelect = rootView.findViewById(id);
      if (linearSelect == null) {
        break missingId;
      }

      id = R.id.linear_select_hand;
      LinearLayout linearSelectHand = rootView.findViewById(id);
      if (linearSelectHand == null) {
        break missingId;
      }

      id = R.id.progress_chance_boy;
      // findViewById is generic and its result is cast to the declared type at this assignment. A
      // layout element of another class with this ID throws ClassCastException here rather than
      // the missing-view error.
      ChanceBoy progressChanceBoy = rootView.findViewById(id);
      if (progressChanceBoy == null) {
        break missingId;
      }

      id = R.id.progress_chance_girl;
      ChanceGirl progressChanceGirl = rootView.findViewById(id);
      if (progressChanceGirl == null) {
        break missingId;
      }

      id = R.id.radioGroupBoy;
      RadioGroup radioGroupBoy = rootView.findViewById(id);
      if (radioGroupBoy == null) {
        break missingId;
      }

      id = R.id.radioGroupGirl;
      RadioGroup radioGroupGirl = rootView.findViewById(id);
      if (radioGroupGirl == null) {
        break missingId;
      }

      id = R.id.seek_boy;
      SeekBar seekBoy = rootView.findViewById(id);
      if (seekBoy == null) {
        break missingId;
      }

      id = R.id.seek_girl;
      SeekBar seekGirl = rootView.findViewById(id);
      if (seekGirl == null) {
        break missingId;
      }

      id = R.id.text_great;
      TextView textGreat = rootView.findViewById(id);
      if (textGreat == null) {
        break missingId;
      }

      id = R.id.text_percent_boy;
      TextView textPercentBoy = rootView.findViewById(id);
      if (textPercentBoy == null) {
        break missingId;
      }

      id = R.id.text_percent_girl;
      TextView textPercentGirl = rootView.findViewById(id);
      if (textPercentGirl == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = rootView.findViewById(id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field type is the androidx appcompat Toolbar, so the element with this ID must be that
      // class or a subclass; a platform android.widget.Toolbar fails the cast on this assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast requires the passed root itself to be
      // a ConstraintLayout; otherwise a ClassCastException is thrown instead of a binding being
      // returned.
      return new FragmentHairBinding((ConstraintLayout) rootView, buttonGreat, buttonStart,
          imageBackgroundChance, imageBoy, imageGirl, imageResultTest, imageSelectBoy,
          imageSelectBoyHand, imageSelectGirl, imageSelectGirlHand, imageVs, linearSelect,
          linearSelectHand, progressChanceBoy, progressChanceGirl, radioGroupBoy, radioGroupGirl,
          seekBoy, seekGirl, textGreat, textPercentBoy, textPercentGirl, textStart, toolbar);
    }
    // Turns the integer ID into its resource name, for example
    // "com.lanvimex.futurebabytest:id/toolbar", so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches this point only through a break, with id still holding the failed lookup.
    // The unchecked exception propagates out of bind and out of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
