/*
 * Inflates a linear layout holding a checkbox and a text label, and keeps typed references to
 * both. bind looks up the checkbox and then the label. The first one absent stops the search and
 * is named in a NullPointerException, and the root must be a LinearLayout for the final cast.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final TextView agreementLabel;

  private ItemAgreementBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreementCheck,
      @NonNull TextView agreementLabel) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.agreementLabel = agreementLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below does the attaching, so a
    // null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.item_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is checked first, so if both views are missing, the message names
      // agreementCheck only.
      id = R.id.agreementCheck;
      CheckBox agreementCheck = rootView.findViewById(id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreementLabel;
      TextView agreementLabel = rootView.findViewById(id);
      if (agreementLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAgreementBinding((LinearLayout) rootView, agreementCheck, agreementLabel);
    }
    // The name has the form package:id/agreementLabel, for whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
