/*
 * Binds a row with a ConstraintLayout root to a consent switch and a name text view. Only bind is
 * offered, so the row must already be inflated; bind fetches sdkConsentStatus and then sdkName,
 * and throws naming the first one absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SdkConsentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Backed by the child with id sdkConsentStatus; the field name drops the prefix.
   */
  public final SwitchCompat consentStatus;

  public final TextView sdkName;

  private SdkConsentBinding(ConstraintLayout rootView, SwitchCompat consentStatus,
      TextView sdkName) {
    this.rootView = rootView;
    this.consentStatus = consentStatus;
    this.sdkName = sdkName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SdkConsentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sdkConsentStatus;
      SwitchCompat consentStatus = ViewBindings.findChildViewById(rootView, id);
      if (consentStatus == null) {
        break missingId;
      }

      id = R.id.sdkName;
      TextView sdkName = ViewBindings.findChildViewById(rootView, id);
      if (sdkName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the row's root is not a ConstraintLayout.
      return new SdkConsentBinding((ConstraintLayout) rootView, consentStatus, sdkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
