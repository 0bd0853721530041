/*
 * Inflates a frame layout holding a single text label, and keeps typed references to the root and
 * the label. bind finds the label by ID and casts the root to FrameLayout. If the label is absent,
 * it throws a NullPointerException carrying the ID's resource name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemAgreementDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  private ItemAgreementDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and is attached by hand below, so attachToParent true
    // needs it non-null.
    View root = inflater.inflate(R.layout.item_agreement_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionLabel;
      TextView descriptionLabel = rootView.findViewById(id);
      if (descriptionLabel == null) {
        break missingId;
      }

      // This throws ClassCastException when the layout's root is not a FrameLayout.
      return new ItemAgreementDescriptionBinding((FrameLayout) rootView, descriptionLabel);
    }
    // Gives a readable name, such as package:id/descriptionLabel, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
