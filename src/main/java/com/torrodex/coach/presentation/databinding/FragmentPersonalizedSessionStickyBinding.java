/*
 * Binds the fragment_personalized_session_sticky layout to typed final fields. The layout is a
 * LinearLayout with two separators, a container, two text views and a start Button. The inflate
 * overloads build the layout and hand its root to bind, which looks up the six required children
 * in order and constructs the binding only when every one is found.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPersonalizedSessionStickyBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget class under this id; the same holds for
   * separator.
   */
  public final View bottomSeparator;

  public final LinearLayout controlsContainer;

  public final TextView deleteSession;

  public final TextView editSession;

  public final View separator;

  public final Button startSession;

  private FragmentPersonalizedSessionStickyBinding(LinearLayout rootView, View bottomSeparator,
      LinearLayout controlsContainer, TextView deleteSession, TextView editSession, View separator,
      Button startSession) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.controlsContainer = controlsContainer;
    this.deleteSession = deleteSession;
    this.editSession = editSession;
    this.separator = separator;
    this.startSession = startSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionStickyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the root detached while a non-null parent supplies layout
   * parameters. addView attaches it only when asked, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentPersonalizedSessionStickyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_session_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionStickyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    // The first null lookup breaks here with id left on that view, so the throw names it. For
    // example, a layout missing editSession passes the first three checks and reports editSession.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      LinearLayout controlsContainer = rootView.findViewById(id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.deleteSession;
      TextView deleteSession = rootView.findViewById(id);
      if (deleteSession == null) {
        break missingId;
      }

      id = R.id.editSession;
      TextView editSession = rootView.findViewById(id);
      if (editSession == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.startSession;
      Button startSession = rootView.findViewById(id);
      if (startSession == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentPersonalizedSessionStickyBinding((LinearLayout) rootView, bottomSeparator,
          controlsContainer, deleteSession, editSession, separator, startSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
