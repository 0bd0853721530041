/*
 * Binds the item_language layout: a RelativeLayout root with a check image and a label text. bind
 * finds both children by id, failing on the first absent one, and exposes the root twice, as
 * getRoot and as mainLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout mainLayout;

  private ItemLanguageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull TextView label, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.check = check;
    this.label = label;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // mainLayout is the root cast, not a child lookup, so it can never be missing; it and
      // rootView name the same RelativeLayout, and a root of any other type throws
      // ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new ItemLanguageBinding((RelativeLayout) rootView, check, label, mainLayout);
    }
    // Reached only through a break, with id set to the check or label id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
