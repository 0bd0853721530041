/*
 * Binds the views of the dialog_finish_activity layout to typed, final fields, so callers reach
 * each child without repeated lookups. Either inflate builds the view tree and hands it to bind,
 * or a caller passes an existing tree straight to bind. bind checks eleven children by id in a
 * fixed order, and the private constructor runs only when all of them are present, so every public
 * field is non-null once an instance exists. The first absent child stops the search and surfaces
 * as a NullPointerException naming that id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DialogFinishActivityBinding implements ViewBinding {

  /**
   * Held privately and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ScrollView contentScrollContainer;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final AppCompatTextView headerTitle;

  /**
   * resumeButton and stopButton are ConstraintLayout containers whose icon and text children are
   * bound separately under their own ids.
   */
  @NonNull
  public final ConstraintLayout resumeButton;

  @NonNull
  public final AppCompatImageView resumeButtonIcon;

  @NonNull
  public final AppCompatTextView resumeButtonText;

  @NonNull
  public final ConstraintLayout stopButton;

  @NonNull
  public final AppCompatImageView stopButtonIcon;

  @NonNull
  public final AppCompatTextView stopButtonText;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private DialogFinishActivityBinding(@NonNull ConstraintLayout root,
      @NonNull ScrollView contentScrollContainer, @NonNull AppCompatTextView deleteButton,
      @NonNull ImageView headerIcon, @NonNull AppCompatTextView headerTitle,
      @NonNull ConstraintLayout resumeButton, @NonNull AppCompatImageView resumeButtonIcon,
      @NonNull AppCompatTextView resumeButtonText, @NonNull ConstraintLayout stopButton,
      @NonNull AppCompatImageView stopButtonIcon, @NonNull AppCompatTextView stopButtonText,
      @NonNull AppCompatTextView subtitle) {
    this.root = root;
    this.contentScrollContainer = contentScrollContainer;
    this.deleteButton = deleteButton;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.resumeButton = resumeButton;
    this.resumeButtonIcon = resumeButtonIcon;
    this.resumeButtonText = resumeButtonText;
    this.stopButton = stopButton;
    this.stopButtonIcon = stopButtonIcon;
    this.stopButtonText = stopButtonText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFinishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, while parent, when given, still supplies the layout params; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_finish_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinishActivityBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried;
    // the code after the block runs only on that path, since success returns from inside.
    missingId: {
      id = R.id.contentScrollContainer;
      ScrollView contentScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollContainer == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatTextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      ConstraintLayout resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.resumeButtonIcon;
      AppCompatImageView resumeButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeButtonIcon == null) {
        break missingId;
      }

      id = R.id.resumeButtonText;
      AppCompatTextView resumeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (resumeButtonText == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ConstraintLayout stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.stopButtonIcon;
      AppCompatImageView stopButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopButtonIcon == null) {
        break missingId;
      }

      id = R.id.stopButtonText;
      AppCompatTextView stopButtonText = ViewBindings.findChildViewById(rootView, id);
      if (stopButtonText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when every child was found.
      return new DialogFinishActivityBinding((ConstraintLayout) rootView, contentScrollContainer,
          deleteButton, headerIcon, headerTitle, resumeButton, resumeButtonIcon, resumeButtonText,
          stopButton, stopButtonIcon, stopButtonText, subtitle);
    }
    // getResourceName turns the int id into a package:id/entry string; for example, if headerTitle
    // is absent after the first three lookups succeed, the message ends in id/headerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
