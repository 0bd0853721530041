/*
 * Wraps the privacy settings layout, a LinearLayout root with a button for managing cookies and a
 * RecyclerView of privacy entries. inflate builds the view tree, can add it to a parent, and
 * passes the root to bind. bind finds both children by id and throws a NullPointerException naming
 * the first absent id, so it never returns a partly filled binding.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button manageCookiesButton;

  @NonNull
  public final RecyclerView privacyRecycler;

  private FragmentPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button manageCookiesButton, @NonNull RecyclerView privacyRecycler) {
    this.rootView = rootView;
    this.manageCookiesButton = manageCookiesButton;
    this.privacyRecycler = privacyRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the later
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.manageCookiesButton;
      // The button is checked before the list, so if both are absent the message names
      // manageCookiesButton.
      Button manageCookiesButton = (Button) rootView.findViewById(id);
      if (manageCookiesButton == null) {
        break missingId;
      }

      id = R.id.privacyRecycler;
      RecyclerView privacyRecycler = (RecyclerView) rootView.findViewById(id);
      if (privacyRecycler == null) {
        break missingId;
      }

      // The unchecked root cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentPrivacySettingsBinding((LinearLayout) rootView, manageCookiesButton,
          privacyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
