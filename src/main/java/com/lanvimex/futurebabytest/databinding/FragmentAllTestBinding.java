/*
 * Holds typed references to every view the fragment_all_test layout must contain, so fragment code
 * can reach them without its own lookups. inflate builds the tree from that layout and passes it
 * to bind, and bind can also be called on a tree that already exists. bind fetches each view by id
 * in a fixed order and calls the private constructor only when every one is found. After that the
 * fields stay final for the life of the binding. The first id that is not found is turned into its
 * resource name and thrown, and getRoot returns the same tree that was searched, cast to
 * ConstraintLayout.
 */
package com.lanvimex.futurebabytest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvimex.futurebabytest.R;

/**
 * Implements ViewBinding only through getRoot. Every instance field is a final view reference set
 * once in the constructor and has no setter, so a new view tree needs a new binding.
 */
public final class FragmentAllTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first lookup in bind, so if its id is absent the thrown message names it even when
   * later ids are also missing, because bind stops at the first gap.
   */
  @NonNull
  public final ImageView bloodBackground;

  /**
   * Views such as this one are plain ImageViews, and this class attaches no listeners, so any
   * click handling has to be added by callers.
   */
  @NonNull
  public final ImageView buttonBloodTest;

  @NonNull
  public final ImageView buttonEyeTest;

  @NonNull
  public final ImageView buttonHairTest;

  @NonNull
  public final ImageView buttonLeftOfRightTest;

  @NonNull
  public final ImageView buttonPremium;

  @NonNull
  public final ImageView buttonScanner;

  @NonNull
  public final ImageView buttonSkinTest;

  @NonNull
  public final ImageView buttonTalentsTest;

  @NonNull
  public final ImageView eyeBackground;

  @NonNull
  public final ImageView hairBackground;

  @NonNull
  public final ImageView imageBlood;

  @NonNull
  public final ImageView imageEye;

  @NonNull
  public final ImageView imageHair;

  /**
   * The field type fixes what the layout must hold. findViewById's result is cast to ImageView on
   * assignment in bind, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final ImageView imageLockBloodTest;

  @NonNull
  public final ImageView imageLockEyeTest;

  @NonNull
  public final ImageView imageLockHairTest;

  @NonNull
  public final ImageView imageScanner;

  @NonNull
  public final ImageView imageSkin;

  @NonNull
  public final ImageView imageTalents;

  /**
   * Looked up by R.id.imageView3 like any other id, so removing that view from the layout makes
   * bind throw even if no caller reads this field.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView leftOrRightBackground;

  /**
   * Despite its name, this field is declared and looked up as a ConstraintLayout, so the view with
   * id linearLayout must be a ConstraintLayout or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView skinBackground;

  @NonNull
  public final ImageView talentsBackground;

  /**
   * The test* fields are ConstraintLayouts, unlike the ImageView and TextView fields around them,
   * and bind requires each of them in the same way as every other view.
   */
  @NonNull
  public final ConstraintLayout testBloodType;

  @NonNull
  public final ConstraintLayout testEyeColor;

  @NonNull
  public final ConstraintLayout testHairColor;

  @NonNull
  public final ConstraintLayout testLeftOfRight;

  @NonNull
  public final ConstraintLayout testSkinColor;

  @NonNull
  public final ConstraintLayout testTalents;

  /**
   * This class sets no text on any of its TextViews, so their content comes from the layout or
   * from callers.
   */
  @NonNull
  public final TextView textButtonBloodTest;

  @NonNull
  public final TextView textButtonEyeTest;

  @NonNull
  public final TextView textButtonHairTest;

  @NonNull
  public final TextView textScanner;

  @NonNull
  public final TextView titleBloodTest;

  @NonNull
  public final TextView titleEyeTest;

  @NonNull
  public final TextView titleHairTest;

  @NonNull
  public final TextView titleHandTest;

  @NonNull
  public final TextView titleSkinTest;

  @NonNull
  public final TextView titleTalentsTest;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. It is the last lookup in
   * bind, so its id is reported only when every earlier view exists.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself checks nothing and just stores the 43 references, the root plus
   * 42 child views.
   */
  private FragmentAllTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bloodBackground, @NonNull ImageView buttonBloodTest,
      @NonNull ImageView buttonEyeTest, @NonNull ImageView buttonHairTest,
      @NonNull ImageView buttonLeftOfRightTest, @NonNull ImageView buttonPremium,
      @NonNull ImageView buttonScanner, @NonNull ImageView buttonSkinTest,
      @NonNull ImageView buttonTalentsTest, @NonNull ImageView eyeBackground,
      @NonNull ImageView hairBackground, @NonNull ImageView imageBlood,
      @NonNull ImageView imageEye, @NonNull ImageView imageHair,
      @NonNull ImageView imageLockBloodTest, @NonNull ImageView imageLockEyeTest,
      @NonNull ImageView imageLockHairTest, @NonNull ImageView imageScanner,
      @NonNull ImageView imageSkin, @NonNull ImageView imageTalents, @NonNull ImageView imageView3,
      @NonNull ImageView leftOrRightBackground, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView skinBackground, @NonNull ImageView talentsBackground,
      @NonNull ConstraintLayout testBloodType, @NonNull ConstraintLayout testEyeColor,
      @NonNull ConstraintLayout testHairColor, @NonNull ConstraintLayout testLeftOfRight,
      @NonNull ConstraintLayout testSkinColor, @NonNull ConstraintLayout testTalents,
      @NonNull TextView textButtonBloodTest, @NonNull TextView textButtonEyeTest,
      @NonNull TextView textButtonHairTest, @NonNull TextView textScanner,
      @NonNull TextView titleBloodTest, @NonNull TextView titleEyeTest,
      @NonNull TextView titleHairTest, @NonNull TextView titleHandTest,
      @NonNull TextView titleSkinTest, @NonNull TextView titleTalentsTest,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bloodBackground = bloodBackground;
    this.buttonBloodTest = buttonBloodTest;
    this.buttonEyeTest = buttonEyeTest;
    this.buttonHairTest = buttonHairTest;
    this.buttonLeftOfRightTest = buttonLeftOfRightTest;
    this.buttonPremium = buttonPremium;
    this.buttonScanner = buttonScanner;
    this.buttonSkinTest = buttonSkinTest;
    this.buttonTalentsTest = buttonTalentsTest;
    this.eyeBackground = eyeBackground;
    this.hairBackground = hairBackground;
    this.imageBlood = imageBlood;
    this.imageEye = imageEye;
    this.imageHair = imageHair;
    this.imageLockBloodTest = imageLockBloodTest;
    this.imageLockEyeTest = imageLockEyeTest;
    this.imageLockHairTest = imageLockHairTest;
    this.imageScanner = imageScanner;
    this.imageSkin = imageSkin;
    this.imageTalents = imageTalents;
    this.imageView3 = imageView3;
    this.leftOrRightBackground = leftOrRightBackground;
    this.linearLayout = linearLayout;
    this.skinBackground = skinBackground;
    this.talentsBackground = talentsBackground;
    this.testBloodType = testBloodType;
    this.testEyeColor = testEyeColor;
    this.testHairColor = testHairColor;
    this.testLeftOfRight = testLeftOfRight;
    this.testSkinColor = testSkinColor;
    this.testTalents = testTalents;
    this.textButtonBloodTest = textButtonBloodTest;
    this.textButtonEyeTest = textButtonEyeTest;
    this.textButtonHairTest = textButtonHairTest;
    this.textScanner = textScanner;
    this.titleBloodTest = titleBloodTest;
    this.titleEyeTest = titleEyeTest;
    this.titleHairTest = titleHairTest;
    this.titleHandTest = titleHandTest;
    this.titleSkinTest = titleSkinTest;
    this.titleTalentsTest = titleTalentsTest;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, a narrower type than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes do not become params until a caller attaches the root somewhere.
   */
  @NonNull
  public static FragmentAllTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The root still gets params from
    // parent and is then added explicitly, which needs a non-null parent whenever the flag is
    // true.
    View root = inflater.inflate(R.layout.fragment_all_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all 42 ids. findViewById
   * searches the root and all of its descendants, so the views can sit at any depth.
   */
  @NonNull
  public static FragmentAllTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step stores its id before the lookup, so after a break id holds exactly the one that
    // failed. For example, if blood_background and button_blood_test are present but
    // button_eye_test is absent, the third step breaks and the message names button_eye_test.
    missingId: {
      id = R.id.blood_background;
      ImageView bloodBackground = rootView.findViewById(id);
      if (bloodBackground == null) {
        break missingId;
      }

      id = R.id.button_blood_test;
      ImageView buttonBloodTest = rootView.findViewById(id);
      if (buttonBloodTest == null) {
        break missingId;
      }

      id = R.id.button_eye_test;
      ImageView buttonEyeTest = rootView.findViewById(id);
      if (buttonEyeTest == null) {
        break missingId;
      }

      id = R.id.button_hair_test;
      ImageView buttonHairTest = rootView.findViewById(id);
      if (buttonHairTest == null) {
        break missingId;
      }

      id = R.id.button_left_of_right_test;
      ImageView buttonLeftOfRightTest = rootView.findViewById(id);
      if (buttonLeftOfRightTest == null) {
        break missingId;
      }

      id = R.id.button_premium;
      ImageView buttonPremium = rootView.findViewById(id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.button_scanner;
      ImageView buttonScanner = rootView.findViewById(id);
      if (buttonScanner == null) {
        break missingId;
      }

      id = R.id.button_skin_test;
      ImageView buttonSkinTest = rootView.findViewById(id);
      if (buttonSkinTest == null) {
        break missingId;
      }

      id = R.id.button_talents_test;
      ImageView buttonTalentsTest = rootView.findViewById(id);
      if (buttonTalentsTest == null) {
        break missingId;
      }

      id = R.id.eye_background;
      ImageView eyeBackground = rootView.findViewById(id);
      if (eyeBackground == null) {
        break missingId;
      }

      id = R.id.hair_background;
      ImageView hairBackground = rootView.findViewById(id);
      if (hairBackground == null) {
        break missingId;
      }

      id = R.id.image_blood;
      ImageView imageBlood = rootView.findViewById(id);
      if (imageBlood == null) {
        break missingId;
      }

      id = R.id.image_eye;
      ImageView imageEye = rootView.findViewById(id);
      if (imageEye == null) {
        break missingId;
      }

      id = R.id.image_hair;
      ImageView imageHair = rootView.findViewById(id);
      if (imageHair == null) {
        break missingId;
      }

      id = R.id.image_lock_blood_test;
      ImageView imageLockBloodTest = rootView.findViewById(id);
      if (imageLockBloodTest == null) {
        break missingId;
      }

      id = R.id.image_lock_eye_test;
      ImageView imageLockEyeTest = rootView.findViewById(id);
      if (imageLockEyeTest == null) {
        break missingId;
      }

      id = R.id.image_lock_hair_test;
      ImageView imageLockHairTest = rootView.findViewById(id);
      if (imageLockHairTest == null) {
        break missingId;
      }

      id = R.id.image_scanner;
      ImageView imageScanner = rootView.findViewById(id);
      if (imageScanner == null) {
        break missingId;
      }

      id = R.id.image_skin;
      ImageView imageSkin = rootView.findViewById(id);
      if (imageSkin == null) {
        break missingId;
      }

      id = R.id.image_talents;
      ImageView imageTalents = rootView.findViewById(id);
      if (imageTalents == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.left_or_right_background;
      ImageView leftOrRightBackground = rootView.findViewById(id);
      if (leftOrRightBackground == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.skin_background;
      ImageView skinBackground = rootView.findViewById(id);
      if (skinBackground == null) {
        break missingId;
      }

      id = R.id.talents_background;
      ImageView talentsBackground = rootView.findViewById(id);
      if (talentsBackground == null) {
        break missingId;
      }

      id = R.id.test_blood_type;
      ConstraintLayout testBloodType = rootView.findViewById(id);
      if (testBloodType == null) {
        break missingId;
      }

      id = R.id.test_eye_color;
      ConstraintLayout testEyeColor = rootView.findViewById(id);
      if (testEyeColor == null) {
        break missingId;
      }

      id = R.id.test_hair_color;
      ConstraintLayout testHairColor = rootView.findViewById(id);
      if (testHairColor == null) {
        break missingId;
      }

      id = R.id.test_left_of_right;
      ConstraintLayout testLeftOfRight = rootView.findViewById(id);
      if (testLeftOfRight == null) {
        break missingId;
      }

      id = R.id.test_skin_color;
      ConstraintLayout testSkinColor = rootView.findViewById(id);
      if (testSkinColor == null) {
        break missingId;
      }

      id = R.id.test_talents;
      ConstraintLayout testTalents = rootView.findViewById(id);
      if (testTalents == null) {
        break missingId;
      }

      id = R.id.text_button_blood_test;
      TextView textButtonBloodTest = rootView.findViewById(id);
      if (textButtonBloodTest == null) {
        break missingId;
      }

      id = R.id.text_button_eye_test;
      TextView textButtonEyeTest = rootView.findViewById(id);
      if (textButtonEyeTest == null) {
        break missingId;
      }

      id = R.id.text_button_hair_test;
      TextView textButtonHairTest = rootView.findViewById(id);
      if (textButtonHairTest == null) {
        break missingId;
      }

      id = R.id.text_scanner;
      TextView textScanner = rootView.findViewById(id);
      if (textScanner == null) {
        break missingId;
      }

      id = R.id.title_blood_test;
      TextView titleBloodTest = rootView.findViewById(id);
      if (titleBloodTest == null) {
        break missingId;
      }

      id = R.id.title_eye_test;
      TextView titleEyeTest = rootView.findViewById(id);
      if (titleEyeTest == null) {
        break missingId;
      }

      id = R.id.title_hair_test;
      TextView titleHairTest = rootView.findViewById(id);
      if (titleHairTest == null) {
        break missingId;
      }

      id = R.id.title_hand_test;
      TextView titleHandTest = rootView.findViewById(id);
      if (titleHandTest == null) {
        break missingId;
      }

      id = R.id.title_skin_test;
      TextView titleSkinTest = rootView.findViewById(id);
      if (titleSkinTest == null) {
        break missingId;
      }

      id = R.id.title_talents_test;
      TextView titleTalentsTest = rootView.findViewById(id);
      if (titleTalentsTest == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded. The cast is the only check on the root's type
      // and throws ClassCastException for any other root class.
      return new FragmentAllTestBinding((ConstraintLayout) rootView, bloodBackground,
          buttonBloodTest, buttonEyeTest, buttonHairTest, buttonLeftOfRightTest, buttonPremium,
          buttonScanner, buttonSkinTest, buttonTalentsTest, eyeBackground, hairBackground,
          imageBlood, imageEye, imageHair, imageLockBloodTest, imageLockEyeTest, imageLockHairTest,
          imageScanner, imageSkin, imageTalents, imageView3, leftOrRightBackground, linearLayout,
          skinBackground, talentsBackground, testBloodType, testEyeColor, testHairColor,
          testLeftOfRight, testSkinColor, testTalents, textButtonBloodTest, textButtonEyeTest,
          textButtonHairTest, textScanner, titleBloodTest, titleEyeTest, titleHairTest,
          titleHandTest, titleSkinTest, titleTalentsTest, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    // An id with no resource name would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
