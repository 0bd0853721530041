/*
 * Holds typed references to six child views of the widget_add_to_favorites layout, all under a
 * FrameLayout root: text labels, a confirmation frame, a ConstraintLayout container and an icon.
 * Both inflate overloads build the views and delegate to bind. bind checks the six children in a
 * fixed order and builds the instance only when every one is present. Callers reach the children
 * through the public final fields and the root through getRoot().
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * @noinspection unused
 */
public final class WidgetAddToFavoritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToFavorites;

  @NonNull
  public final TextView addedToFavoritesText;

  @NonNull
  public final LinearLayout confirmationFrame;

  @NonNull
  public final ConstraintLayout favoritesContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView questionText;

  private WidgetAddToFavoritesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addToFavorites, @NonNull TextView addedToFavoritesText,
      @NonNull LinearLayout confirmationFrame, @NonNull ConstraintLayout favoritesContainer,
      @NonNull ImageView icon, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.addToFavorites = addToFavorites;
    this.addedToFavoritesText = addedToFavoritesText;
    this.confirmationFrame = confirmationFrame;
    this.favoritesContainer = favoritesContainer;
    this.icon = icon;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddToFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached hierarchy; the caller attaches getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddToFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes layout params. attachToParent true triggers addView and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_add_to_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddToFavoritesBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    // The six checks run in declaration order and stop at the first null. For example, if icon and
    // questionText are both missing, id holds R.id.icon when the block breaks. Only icon is named
    // in the exception, and questionText is never looked up.
    missingId: {
      id = R.id.addToFavorites;
      TextView addToFavorites = rootView.findViewById(id);
      if (addToFavorites == null) {
        break missingId;
      }

      id = R.id.addedToFavoritesText;
      TextView addedToFavoritesText = rootView.findViewById(id);
      if (addedToFavoritesText == null) {
        break missingId;
      }

      id = R.id.confirmationFrame;
      LinearLayout confirmationFrame = rootView.findViewById(id);
      if (confirmationFrame == null) {
        break missingId;
      }

      id = R.id.favoritesContainer;
      // findViewById is generic, so a view with this id that is not a ConstraintLayout fails with
      // ClassCastException at this assignment instead of reaching the null check.
      ConstraintLayout favoritesContainer = rootView.findViewById(id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new WidgetAddToFavoritesBinding((FrameLayout) rootView, addToFavorites,
          addedToFavoritesText, confirmationFrame, favoritesContainer, icon, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
