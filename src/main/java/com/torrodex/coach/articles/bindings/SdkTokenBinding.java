/*
 * Binds an existing view that shows an SDK name and token in two text views under a
 * ConstraintLayout root. There is no inflate method here, so the caller must inflate the layout
 * and pass its root to bind.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SdkTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sdkName;

  @NonNull
  public final TextView sdkToken;

  private SdkTokenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sdkName,
      @NonNull TextView sdkToken) {
    this.rootView = rootView;
    this.sdkName = sdkName;
    this.sdkToken = sdkToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves sdkName and then sdkToken, throwing with the first missing id's name, and casts the
   * root to ConstraintLayout.
   */
  @NonNull
  public static SdkTokenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sdkName;
      TextView sdkName = ViewBindings.findChildViewById(rootView, id);
      if (sdkName == null) {
        break missingId;
      }

      id = R.id.sdkToken;
      TextView sdkToken = ViewBindings.findChildViewById(rootView, id);
      if (sdkToken == null) {
        break missingId;
      }

      return new SdkTokenBinding((ConstraintLayout) rootView, sdkName, sdkToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
