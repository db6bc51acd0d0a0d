/*
 * Binds the views of the fragment_skin layout to typed final fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, which
 * then call bind, or pass an already inflated root to bind directly. bind checks twenty-five view
 * IDs in a fixed order. It calls the private constructor only when every lookup succeeds, so each
 * instance holds non-null references. If any ID is absent, it throws a NullPointerException naming
 * the first missing ID rather than returning a partial binding.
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

/**
 * Every field is final and set once in the constructor, so an instance never changes after bind
 * returns it.
 */
@SuppressWarnings("ALL")
public final class FragmentSkinBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot; it must be a ConstraintLayout
   * because bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here down is assigned from a successful findViewById in bind, so code
   * holding a binding can use them without null checks.
   */
  @NonNull
  public final ImageView buttonGreat;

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

  /**
   * ChanceBoy and ChanceGirl are app view types, and findViewById is generic. If the element with
   * this ID is some other class, the assignment in bind throws ClassCastException rather than
   * producing null.
   */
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
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the parameter order must match the argument list in bind's return statement.
   */
  private FragmentSkinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonGreat,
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

  /**
   * Returns the exact root object bind received, cast to ConstraintLayout; repeated calls give the
   * same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and the root's layout_ attributes
   * have no parent to build LayoutParams from.
   */
  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // LayoutParams generated from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_skin, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, on the same fully inflated tree whether or not it was added
    // to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout whose tree contains all twenty-five IDs.
   * findViewById also matches the root itself, so an ID carried by the root would count as found.
   */
  @NonNull
  public static FragmentSkinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // failed. For example, if image_vs is missing, the eleven earlier lookups pass and id equals
    // R.id.image_vs at the throw.
    missingId: {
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
      ChanceBoy progressChanceBoy = rootView.findViewById(id);
      if (progressChanceBoy == null) {
        break missingId;
      }

      id = R.id.progress_chance_girl;
      ChanceGirl progressChanceGirl = rootView.findViewById(id);
      if (progressChanceGirl == null) {
        break missingId;
      }

      // These two IDs are camelCase, unlike the snake_case IDs around them, so the layout must
      // spell radioGroupBoy and radioGroupGirl exactly this way.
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
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root is cast without a prior type check, so a
      // non-ConstraintLayout root throws ClassCastException here.
      return new FragmentSkinBinding((ConstraintLayout) rootView, buttonGreat, buttonPremium,
          buttonStart, imageBackgroundChance, imageBoy, imageGirl, imageResultTest, imageSelectBoy,
          imageSelectBoyHand, imageSelectGirl, imageSelectGirlHand, imageVs, linearSelect,
          linearSelectHand, progressChanceBoy, progressChanceGirl, radioGroupBoy, radioGroupGirl,
          seekBoy, seekGirl, textGreat, textPercentBoy, textPercentGirl, textStart, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, ending for example in
    // id/toolbar, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends in this exception, and the caller gets no binding object at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
