/*
 * Wraps the crash screen layout so callers reach its two buttons, name text and stack trace list
 * through typed fields instead of id lookups. A binding comes from inflate, which builds the
 * layout and hands the root to bind, or from bind on a view that is already inflated. bind checks
 * every required child and throws if one is absent, so a returned binding never holds a null
 * field.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class ActivityCrashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills this field by casting the root itself, not by looking up a
   * child, so it can never be reported missing.
   */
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
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches. If it did, it would return parent and
    // bind would search the wrong tree. Here parent only supplies layout params, and the addView
    // below does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashScreenBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.name;
      DCTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.restart_button;
      Button restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.stack_trace;
      RecyclerView stackTrace = ViewBindings.findChildViewById(rootView, id);
      if (stackTrace == null) {
        break missingId;
      }

      return new ActivityCrashScreenBinding((LinearLayout) rootView, container, finishButton, name,
          restartButton, stackTrace);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns that numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
