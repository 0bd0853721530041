/*
 * Holds typed references into the item_sdk_consent_information layout: a ConstraintLayout root
 * with a SwitchCompat for consent state and a TextView for a name. Callers either inflate the
 * layout, optionally attaching it to a parent, or bind an existing view. Both paths end in bind,
 * which resolves the two children by id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSdkConsentInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat sdkConsentStatus;

  @NonNull
  public final TextView sdkName;

  private ItemSdkConsentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat sdkConsentStatus, @NonNull TextView sdkName) {
    this.rootView = rootView;
    this.sdkConsentStatus = sdkConsentStatus;
    this.sdkName = sdkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdkConsentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout params from any container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdkConsentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sdk_consent_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdkConsentInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // at the first missing child. For example, if sdkConsentStatus is found but sdkName is not,
    // the exception names sdkName.
    missingId: {
      id = R.id.sdkConsentStatus;
      SwitchCompat sdkConsentStatus = rootView.findViewById(id);
      if (sdkConsentStatus == null) {
        break missingId;
      }

      id = R.id.sdkName;
      TextView sdkName = rootView.findViewById(id);
      if (sdkName == null) {
        break missingId;
      }

      return new ItemSdkConsentInformationBinding((ConstraintLayout) rootView, sdkConsentStatus,
          sdkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
