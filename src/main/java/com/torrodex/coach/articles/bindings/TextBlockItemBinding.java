/*
 * Binds an already inflated text-block item: a ConstraintLayout with description and title
 * AppCompatTextViews, an ImageView and a Guideline. There is no inflate method, so the caller
 * supplies the view. bind resolves the four children in the order description, image, guideline,
 * title, and throws a NullPointerException for the first missing one.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class TextBlockItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ImageView image;

  /**
   * A Guideline is a layout-only helper, but it is still required, so a layout without it fails to
   * bind.
   */
  @NonNull
  public final Guideline textBlockGuideline;

  @NonNull
  public final AppCompatTextView title;

  private TextBlockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull ImageView image,
      @NonNull Guideline textBlockGuideline, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.textBlockGuideline = textBlockGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBlockItemBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bindings, id keeps the last id tried, so the error names the first child in
    // this order that is missing.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textBlockGuideline;
      Guideline textBlockGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textBlockGuideline == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child has been found at this point. The cast requires a ConstraintLayout root.
      return new TextBlockItemBinding((ConstraintLayout) rootView, description, image,
          textBlockGuideline, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
