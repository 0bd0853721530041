/*
 * Binds the item_vocal_repeat layout, a FrameLayout and two text views under a LinearLayout root,
 * to typed public fields. Inflation always runs through bind, which checks the three ids in turn
 * and fails on the first absent one.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemVocalRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frequencyButton;

  @NonNull
  public final TextView repeatTitle;

  @NonNull
  public final TextView repeatValue;

  /**
   * Reachable only from bind, so all three views are known to exist.
   */
  private ItemVocalRepeatBinding(@NonNull LinearLayout rootView,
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
  public static ItemVocalRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocalRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vocal_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocalRepeatBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. The FrameLayout type is inferred from
      // the variable, so a view with this id but of another class throws ClassCastException.
      id = R.id.frequency_button;
      FrameLayout frequencyButton = rootView.findViewById(id);
      if (frequencyButton == null) {
        break missingId;
      }

      id = R.id.repeat_title;
      TextView repeatTitle = rootView.findViewById(id);
      if (repeatTitle == null) {
        break missingId;
      }

      id = R.id.repeat_value;
      TextView repeatValue = rootView.findViewById(id);
      if (repeatValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemVocalRepeatBinding((LinearLayout) rootView, frequencyButton, repeatTitle,
          repeatValue);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.repeat_value if only
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
