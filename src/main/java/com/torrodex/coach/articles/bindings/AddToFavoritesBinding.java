/*
 * Binds the add-to-favorites widget layout to typed view fields. inflate builds the view tree and
 * passes its root to bind, which looks up six child views by id in a fixed order, casts each to
 * its widget type and hands them with the root FrameLayout to the private constructor. A missing
 * child stops binding with a NullPointerException naming that view's resource id.
 */
package com.torrodex.coach.articles.bindings;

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

import com.geonaute.geonaute.R;

public final class AddToFavoritesBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToFavorites;

  /**
   * Found under the id addedToFavoritesText, so the field name and the id differ.
   */
  @NonNull
  public final TextView addedText;

  @NonNull
  public final LinearLayout confirmationFrame;

  @NonNull
  public final ConstraintLayout favoritesContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView questionText;

  private AddToFavoritesBinding(@NonNull FrameLayout rootView, @NonNull TextView addToFavorites,
      @NonNull TextView addedText, @NonNull LinearLayout confirmationFrame,
      @NonNull ConstraintLayout favoritesContainer, @NonNull ImageView icon,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.addToFavorites = addToFavorites;
    this.addedText = addedText;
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

  /**
   * The inflater is told not to attach, so it returns the layout's own root instead of parent,
   * while parent still supplies layout params; the root is then added by hand. With attachToParent
   * true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static AddToFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_add_to_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break lands on the throw with the first missing
    // view's id. Example: if addToFavorites and addedText are found but confirmationFrame is null,
    // id is R.id.confirmationFrame and the message names that resource.
    missingId: {
      id = R.id.addToFavorites;
      TextView addToFavorites = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addToFavorites == null) {
        break missingId;
      }

      id = R.id.addedToFavoritesText;
      TextView addedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addedText == null) {
        break missingId;
      }

      id = R.id.confirmationFrame;
      LinearLayout confirmationFrame = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmationFrame == null) {
        break missingId;
      }

      id = R.id.favoritesContainer;
      ConstraintLayout favoritesContainer =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own.
      id = com.instabug.all.R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new AddToFavoritesBinding((FrameLayout) rootView, addToFavorites, addedText,
          confirmationFrame, favoritesContainer, icon, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
