/*
 * Binds the simple sessions list layout, rooted in a LinearLayout, to three required views: a
 * progress container, a RecyclerView and a count text. inflate creates the tree and optionally
 * adds it to a parent, then delegates to bind. bind checks the children in order and either
 * returns a fully populated object or throws for the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSimpleSessionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView sessionsList;

  @NonNull
  public final TextView sessionsNumber;

  private FragmentSimpleSessionsListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout progress, @NonNull RecyclerView sessionsList,
      @NonNull TextView sessionsNumber) {
    this.rootView = rootView;
    this.progress = progress;
    this.sessionsList = sessionsList;
    this.sessionsNumber = sessionsNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleSessionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleSessionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned view is its own root. Attaching is done
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_simple_sessions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleSessionsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break from this block keeps the id of the
    // absent view. findViewById also matches the root view itself, not only its descendants.
    missingId: {
      id = R.id.progress;
      FrameLayout progress = (FrameLayout) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sessionsList;
      RecyclerView sessionsList = (RecyclerView) rootView.findViewById(id);
      if (sessionsList == null) {
        break missingId;
      }

      id = R.id.sessionsNumber;
      TextView sessionsNumber = (TextView) rootView.findViewById(id);
      if (sessionsNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all three lookups passed.
      return new FragmentSimpleSessionsListBinding((LinearLayout) rootView, progress, sessionsList,
          sessionsNumber);
    }
    // The failing id is resolved to its resource name for the message. Only one missing view is
    // ever reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
