/*
 * Wraps an already-inflated LinearLayout row that holds a frame button and two text views, and
 * resolves each child once by id so callers get typed, non-null references. bind is the only way
 * to build an instance: it looks up the three children in a fixed order, and the first one that is
 * absent stops the lookup and is named in the thrown exception.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class FrequencyRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frequencyButton;

  @NonNull
  public final TextView repeatTitle;

  @NonNull
  public final TextView repeatValue;

  private FrequencyRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frequencyButton, @NonNull TextView repeatTitle,
      @NonNull TextView repeatValue) {
    this.rootView = rootView;
    this.frequencyButton = frequencyButton;
    this.repeatTitle = repeatTitle;
    this.repeatValue = repeatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequencyRepeatBinding bind(@NonNull View rootView) {
    // id always holds the most recently tried id, so after a break it names the child that was not
    // found; with frequency_button and repeat_value both absent, the message names
    // frequency_button.
    int id;
    missingId: {
      id = R.id.frequency_button;
      FrameLayout frequencyButton = ViewBindings.findChildViewById(rootView, id);
      if (frequencyButton == null) {
        break missingId;
      }

      id = R.id.repeat_title;
      TextView repeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTitle == null) {
        break missingId;
      }

      id = R.id.repeat_value;
      TextView repeatValue = ViewBindings.findChildViewById(rootView, id);
      if (repeatValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when all
      // three children exist.
      return new FrequencyRepeatBinding((LinearLayout) rootView, frequencyButton, repeatTitle,
          repeatValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
