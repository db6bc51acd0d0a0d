/*
 * Binds the fragment_eye layout with the same twenty-four view fields, types and lookup order as
 * FragmentBloodBinding, so the same screen code can drive either layout. Each inflate overload
 * inflates the layout and passes the root to bind. bind resolves every view by ID and then calls
 * the private constructor, or throws naming the first ID it could not find. The binding is
 * immutable, and getRoot returns the root ConstraintLayout.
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
 * Its fields are final and assigned only in the constructor, so one instance always refers to one
 * inflated tree; a new inflation needs a new binding.
 */
public final class FragmentEyeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, which means the
   * top element of fragment_eye must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field receives the view bind found under the matching ID. Because findViewById is
   * generic, the assignment casts implicitly, and a view of another type under that ID fails with
   * ClassCastException in bind.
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
   * Private so that only bind, after confirming every view is non-null, can create an instance; no
   * validation happens here.
   */
  private FragmentEyeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonGreat,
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
   * Always returns the root passed to bind. The ConstraintLayout return type narrows ViewBinding's
   * View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then has no parent-derived
   * layout params, and the caller places it into a hierarchy.
   */
  @NonNull
  public static FragmentEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only together with attachToParent false; otherwise parent.addView
   * below throws NullPointerException.
   */
  @NonNull
  public static FragmentEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so LayoutInflater can derive the root's layout params from
    // it without attaching. Attaching is done separately by addView when requested.
    View root = inflater.inflate(R.layout.fragment_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so on a missing view the root has already been added to
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any tree inflated from fragment_eye. findViewById checks rootView itself and every
   * descendant, so nesting depth does not matter.
   */
  @NonNull
  public static FragmentEyeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // id lives outside the labeled block so the value from the failed lookup is still set after
    // break. The success path returns from inside the block and never reaches the throw.
    missingId: {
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
      ChanceBoy progressChanceBoy = rootView.findViewById(id);
      if (progressChanceBoy == null) {
        break missingId;
      }

      id = R.id.progress_chance_girl;
      ChanceGirl progressChanceGirl = rootView.findViewById(id);
      if (progressChanceGirl == null) {
        break missingId;
      }

      // These IDs keep the layout's camelCase spelling, unlike the snake_case IDs around them.
      // Changing an ID in the layout renames the R field, and the change must be mirrored here.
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

      // Executed only after all twenty-four lookups found a view. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new FragmentEyeBinding((ConstraintLayout) rootView, buttonGreat, buttonStart,
          imageBackgroundChance, imageBoy, imageGirl, imageResultTest, imageSelectBoy,
          imageSelectBoyHand, imageSelectGirl, imageSelectGirlHand, imageVs, linearSelect,
          linearSelectHand, progressChanceBoy, progressChanceGirl, radioGroupBoy, radioGroupGirl,
          seekBoy, seekGirl, textGreat, textPercentBoy, textPercentGirl, textStart, toolbar);
    }
    // Resolves the numeric ID to its full name, such as
    // com.lanvimex.futurebabytest:id/image_vs, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Names just the first absent view. If, say, seek_boy and text_start were both absent, the
    // lookups stop at seek_boy, and text_start is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
