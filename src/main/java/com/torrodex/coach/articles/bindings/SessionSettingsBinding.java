/*
 * Holds typed references to the activity_session_settings layout: a bottom warning frame, a main
 * container, a header text and a toolbar under a RelativeLayout root. Both inflate overloads end
 * in bind, which resolves the four ids in order and constructs the binding only when all are
 * found. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SessionSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomWarningFrame;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView sessionSettingsHeader;

  /**
   * The field name differs from its id: bind finds it under R.id.sessionSettingsToolbar, and it is
   * the AppCompat Toolbar class rather than the platform one.
   */
  @NonNull
  public final Toolbar toolbar;

  private SessionSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomWarningFrame, @NonNull FrameLayout mainContainer,
      @NonNull TextView sessionSettingsHeader, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomWarningFrame = bottomWarningFrame;
    this.mainContainer = mainContainer;
    this.sessionSettingsHeader = sessionSettingsHeader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false means parent is never dereferenced, so null is accepted. With no parent, the
    // inflater has no container from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies the root's layout params without attaching it. The
    // explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_session_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionSettingsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.sessionSettingsHeader;
      TextView sessionSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (sessionSettingsHeader == null) {
        break missingId;
      }

      id = R.id.sessionSettingsToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the four lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new SessionSettingsBinding((RelativeLayout) rootView, bottomWarningFrame, mainContainer,
          sessionSettingsHeader, toolbar);
    }
    // For example, with only main_container absent, id holds R.id.main_container here, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
