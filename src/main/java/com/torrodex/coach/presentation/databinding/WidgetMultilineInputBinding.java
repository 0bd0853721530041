/*
 * Wraps the inflated widget_multiline_input layout and holds direct references to its button,
 * countdown text, input field and progress bar, so callers avoid repeated lookups. Either inflate
 * method inflates the layout and then hands the root to bind; callers holding an already inflated
 * view call bind directly. bind looks each child up by id and builds the immutable holder, and the
 * first child it cannot find aborts binding with an exception naming that id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.multiline_input.DefocusableEditText;

public final class WidgetMultilineInputBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as LinearLayout because bind casts the given
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button widgetMultilineButton;

  @NonNull
  public final TextView widgetMultilineCountdown;

  @NonNull
  public final DefocusableEditText widgetMultilineInput;

  @NonNull
  public final ProgressBar widgetMultilineProgress;

  private WidgetMultilineInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button widgetMultilineButton, @NonNull TextView widgetMultilineCountdown,
      @NonNull DefocusableEditText widgetMultilineInput,
      @NonNull ProgressBar widgetMultilineProgress) {
    this.rootView = rootView;
    this.widgetMultilineButton = widgetMultilineButton;
    this.widgetMultilineCountdown = widgetMultilineCountdown;
    this.widgetMultilineInput = widgetMultilineInput;
    this.widgetMultilineProgress = widgetMultilineProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMultilineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMultilineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters while
    // still returning the layout's own root instead of the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.widget_multiline_input, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMultilineInputBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so breaking out of the labeled block leaves it holding
    // the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.widget_multiline_button;
      Button widgetMultilineButton = rootView.findViewById(id);
      if (widgetMultilineButton == null) {
        break missingId;
      }

      id = R.id.widget_multiline_countdown;
      TextView widgetMultilineCountdown = rootView.findViewById(id);
      if (widgetMultilineCountdown == null) {
        break missingId;
      }

      id = R.id.widget_multiline_input;
      DefocusableEditText widgetMultilineInput = rootView.findViewById(id);
      if (widgetMultilineInput == null) {
        break missingId;
      }

      id = R.id.widget_multiline_progress;
      ProgressBar widgetMultilineProgress = rootView.findViewById(id);
      if (widgetMultilineProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new WidgetMultilineInputBinding((LinearLayout) rootView, widgetMultilineButton,
          widgetMultilineCountdown, widgetMultilineInput, widgetMultilineProgress);
    }
    // For example, if widget_multiline_countdown is absent, the second lookup breaks out and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
