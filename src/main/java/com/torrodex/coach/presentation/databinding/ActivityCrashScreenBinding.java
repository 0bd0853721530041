/*
 * Binds the activity_crash_screen layout to typed fields: inflate loads it and bind stores the
 * root plus four required children. The container field is the root view itself, so container and
 * getRoot return the same LinearLayout. Lookups run in field order, and the first missing ID ends
 * bind with a NullPointerException naming that resource.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ActivityCrashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final DCTextView name;

  @NonNull
  public final Button restartButton;

  @NonNull
  public final RecyclerView stackTrace;

  private ActivityCrashScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button finishButton, @NonNull DCTextView name,
      @NonNull Button restartButton, @NonNull RecyclerView stackTrace) {
    this.rootView = rootView;
    this.container = container;
    this.finishButton = finishButton;
    this.name = name;
    this.restartButton = restartButton;
    this.stackTrace = stackTrace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params for that
    // parent's type; the view is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-ID error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.finish_button;
      Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.name;
      DCTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.restart_button;
      Button restartButton = rootView.findViewById(id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.stack_trace;
      RecyclerView stackTrace = rootView.findViewById(id);
      if (stackTrace == null) {
        break missingId;
      }

      return new ActivityCrashScreenBinding((LinearLayout) rootView, container, finishButton, name,
          restartButton, stackTrace);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
