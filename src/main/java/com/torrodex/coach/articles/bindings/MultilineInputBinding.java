/*
 * Binds the multiline input widget layout: a LinearLayout root holding a button view, a countdown
 * text, an edit text and a progress bar. inflate creates the widget layout, and bind resolves the
 * four children by id, failing with the name of the first id that is absent. The returned object
 * keeps those views so the widget's code can update them without searching again.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.multilineinput.DefocusableEditText;
import com.torrodex.coach.presentation.common.view.multilineinput.WidgetMultilineButtonView;
import com.geonaute.geonaute.R;

public final class MultilineInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetMultilineButtonView multilineButton;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final DefocusableEditText input;

  @NonNull
  public final ProgressBar progress;

  private MultilineInputBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetMultilineButtonView multilineButton, @NonNull TextView countdown,
      @NonNull DefocusableEditText input, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.multilineButton = multilineButton;
    this.countdown = countdown;
    this.input = input;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout root instead of parent, and a non-null parent only
    // lends its layout params. The manual addView throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.widget_multiline_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineInputBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The checks run in the order button, countdown, input, progress, and the first missing view
    // ends the block with id set to it. For example, a layout lacking widget_multiline_countdown
    // throws naming that id, even if the input and progress are also absent.
    missingId: {
      id = R.id.widget_multiline_button;
      WidgetMultilineButtonView multilineButton = ViewBindings.findChildViewById(rootView, id);
      if (multilineButton == null) {
        break missingId;
      }

      id = R.id.widget_multiline_countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.widget_multiline_input;
      DefocusableEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.widget_multiline_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a LinearLayout
      // but has every child present throws ClassCastException instead of a missing-view error.
      return new MultilineInputBinding((LinearLayout) rootView, multilineButton, countdown, input,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
