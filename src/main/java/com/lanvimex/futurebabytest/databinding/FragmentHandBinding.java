/*
 * Binds the views of the fragment_hand layout to typed fields, so callers can use them without
 * per-ID lookups. Each inflate overload builds the tree from R.layout.fragment_hand and hands its
 * root to bind; bind can also be called on a root inflated elsewhere. bind looks up 25 required
 * views, button_premium among them, in a fixed order. The first absent view ends the search with
 * an exception naming it; otherwise all of them go to the private constructor. The finished object
 * has only final references and no mutable state.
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

public final class FragmentHandBinding implements ViewBinding {
  /**
   * Root of the layout, private and returned by getRoot. It is typed ConstraintLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are final, assigned once in the constructor, and never null, since bind
   * only constructs after every lookup returned a view.
   */
  @NonNull
  public final ImageView buttonGreat;

  /**
   * Looked up second, right after button_great, so its absence is reported ahead of any view
   * checked later.
   */
  @NonNull
  public final ImageView buttonPremium;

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
   * Private, so instances exist only through bind, either directly or through inflate, which
   * ensures every argument was found in the layout.
   */
  private FragmentHandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonGreat,
      @NonNull ImageView buttonPremium, @NonNull ImageView buttonStart,
      @NonNull ImageView imageBackgroundChance, @NonNull ImageView imageBoy,
      @NonNull ImageView imageGirl, @NonNull ImageView imageResultTest,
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
    this.buttonPremium = buttonPremium;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root kept at construction, the same object each time; every field's view lies
    // inside it.
    return rootView;
  }

  @NonNull
  public static FragmentHandBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller is responsible for adding getRoot to a
    // hierarchy. With no parent, the inflater cannot build layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case, so the call returns the new root instead of
    // parent, and that root is what bind needs. A non-null parent still lets the inflater create
    // fitting layout params for the root.
    View root = inflater.inflate(R.layout.fragment_hand, parent, false);
    // Attaching happens manually here, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths return the same kind of
    // binding.
    return bind(root);
  }

  /**
   * Works on a root from inflate or from anywhere else. findViewById checks rootView and all its
   * descendants, so each required ID must exist somewhere in that subtree.
   */
  @NonNull
  public static FragmentHandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The checks run in a fixed order and the first failure stops them, so only one ID is
      // reported. If both button_premium and text_start were missing, the message would name
      // button_premium.
      id = R.id.button_great;
      ImageView buttonGreat = rootView.findViewById(id);
      if (buttonGreat == null) {
        break missingId;
      }

      id = R.id.button_premium;
      ImageView buttonPremium = rootView.findViewById(id);
      if (buttonPremium == null) {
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
      // The generic findViewById result is cast to ChanceBoy on this assignment. An element with
      // this ID but of another class raises ClassCastException rather than the missing-view error.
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
      // The element with this ID must be the androidx appcompat Toolbar or a subclass; a platform
      // android.widget.Toolbar fails the cast on assignment.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all 25 lookups found their views. The cast needs the given root itself to
      // be a ConstraintLayout, or a ClassCastException is thrown before any binding exists.
      return new FragmentHandBinding((ConstraintLayout) rootView, buttonGreat, buttonPremium,
          buttonStart, imageBackgroundChance, imageBoy, imageGirl, imageResultTest, imageSelectBoy,
          imageSelectBoyHand, imageSelectGirl, imageSelectGirlHand, imageVs, linearSelect,
          linearSelectHand, progressChanceBoy, progressChanceGirl, radioGroupBoy, radioGroupGirl,
          seekBoy, seekGirl, textGreat, textPercentBoy, textPercentGirl, textStart, toolbar);
    }
    // Converts the integer ID to its full resource name, for example
    // "com.lanvimex.futurebabytest:id/button_premium", so the message points at a named
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads here, with id left at the lookup that failed. The unchecked exception
    // leaves bind and also either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
