/*
 * Binds the include_media_error layout, whose LinearLayout root holds an image and a title.
 * Inflation produces the root, and bind resolves the two children by id, throwing if either is
 * absent. The layout field is not looked up but taken from the root itself.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class IncludeMediaErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorMediaImageView;

  @NonNull
  public final LinearLayout errorMediaLayout;

  @NonNull
  public final TextView errorMediaTitle;

  private IncludeMediaErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorMediaImageView, @NonNull LinearLayout errorMediaLayout,
      @NonNull TextView errorMediaTitle) {
    this.rootView = rootView;
    this.errorMediaImageView = errorMediaImageView;
    this.errorMediaLayout = errorMediaLayout;
    this.errorMediaTitle = errorMediaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMediaErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMediaErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters while inflating. Attaching happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_media_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMediaErrorBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.errorMediaImageView;
      ImageView errorMediaImageView = rootView.findViewById(id);
      if (errorMediaImageView == null) {
        break missingId;
      }

      // errorMediaLayout needs no lookup because it is the root view, so getRoot and this field
      // return the same object. The cast assumes the root is a LinearLayout.
      LinearLayout errorMediaLayout = (LinearLayout) rootView;

      id = R.id.errorMediaTitle;
      TextView errorMediaTitle = rootView.findViewById(id);
      if (errorMediaTitle == null) {
        break missingId;
      }

      return new IncludeMediaErrorBinding((LinearLayout) rootView, errorMediaImageView,
          errorMediaLayout, errorMediaTitle);
    }
    // If only errorMediaTitle is missing, id still equals R.id.errorMediaTitle at this point, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
