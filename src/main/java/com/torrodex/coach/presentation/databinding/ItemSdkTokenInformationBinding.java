/*
 * Binds the item_sdk_token_information layout, a ConstraintLayout with two TextViews for a name
 * and a token, to final fields so callers avoid repeated lookups. inflate creates the views and
 * forwards the root to bind, which returns a binding only when both ids resolve under that root.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSdkTokenInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkName;

  @NonNull
  public final TextView sdkToken;

  private ItemSdkTokenInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sdkName, @NonNull TextView sdkToken) {
    this.rootView = rootView;
    this.sdkName = sdkName;
    this.sdkToken = sdkToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSdkTokenInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSdkTokenInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sdk_token_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSdkTokenInformationBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup attempted, which getResourceName turns into a readable entry
    // name for the error message.
    int id;
    missingId: {
      id = R.id.sdkName;
      TextView sdkName = rootView.findViewById(id);
      if (sdkName == null) {
        break missingId;
      }

      id = R.id.sdkToken;
      TextView sdkToken = rootView.findViewById(id);
      if (sdkToken == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding a view of another
      // type throws ClassCastException here, after both lookups succeed.
      return new ItemSdkTokenInformationBinding((ConstraintLayout) rootView, sdkName, sdkToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
