/*
 * Binds the fragment_settings layout's four required views, one TextView, two ImageViews and a
 * Toolbar, to typed fields. inflate builds the layout and hands its root to bind. bind looks up
 * each id in turn and constructs the binding only when all are found; a missing id ends in
 * NullPointerException naming it.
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

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonPolicy;

  @NonNull
  public final ImageView buttonPremium;

  @NonNull
  public final ImageView logoSettings;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonPolicy, @NonNull ImageView buttonPremium,
      @NonNull ImageView logoSettings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPolicy = buttonPolicy;
    this.buttonPremium = buttonPremium;
    this.logoSettings = logoSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; a true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_policy;
      TextView buttonPolicy = rootView.findViewById(id);
      if (buttonPolicy == null) {
        break missingId;
      }

      id = R.id.button_premium;
      ImageView buttonPremium = rootView.findViewById(id);
      if (buttonPremium == null) {
        break missingId;
      }

      id = R.id.logo_Settings;
      ImageView logoSettings = rootView.findViewById(id);
      if (logoSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast here, so a fragment_settings root that is not a ConstraintLayout throws
      // ClassCastException even after all four lookups succeed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, buttonPolicy, buttonPremium,
          logoSettings, toolbar);
    }
    // id still holds the failed lookup, for example R.id.logo_Settings when only that view is
    // absent, and getResourceName turns it into the package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
