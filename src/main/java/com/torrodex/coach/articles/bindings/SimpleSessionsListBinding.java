/*
 * Binds fragment_simple_sessions_list, a LinearLayout holding a progress FrameLayout, a
 * RecyclerView of sessions and a sessionsNumber TextView. inflate creates the tree and passes it
 * to bind. bind resolves the three children in order and builds the binding only when all exist,
 * so the public fields are never null.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SimpleSessionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed as FrameLayout, not ProgressBar, so the layout's progress element must be a FrameLayout
   * or a subclass of it.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView sessionsList;

  @NonNull
  public final TextView sessionsNumber;

  private SimpleSessionsListBinding(@NonNull LinearLayout root, @NonNull FrameLayout progress,
      @NonNull RecyclerView sessionsList, @NonNull TextView sessionsNumber) {
    this.root = root;
    this.progress = progress;
    this.sessionsList = sessionsList;
    this.sessionsNumber = sessionsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; the view is not attached during
    // inflation.
    View root = inflater.inflate(R.layout.fragment_simple_sessions_list, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSessionsListBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sessionsList;
      RecyclerView sessionsList = ViewBindings.findChildViewById(rootView, id);
      if (sessionsList == null) {
        break missingId;
      }

      id = R.id.sessionsNumber;
      TextView sessionsNumber = ViewBindings.findChildViewById(rootView, id);
      if (sessionsNumber == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new SimpleSessionsListBinding((LinearLayout) rootView, progress, sessionsList,
          sessionsNumber);
    }
    // id still holds the failed lookup; for example, a missing sessionsList is reported even
    // though progress was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
