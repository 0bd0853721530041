/*
 * Gives typed access to the views of the developer options log screen: an empty-state label, the
 * log list, the toolbar and a frame layout named progress locker. The two inflate methods build
 * the layout and hand its root to bind. bind resolves the four ids in declaration order and either
 * returns a populated instance or throws a NullPointerException with the resource name of the
 * first id not found. The root has to be a RelativeLayout because bind casts it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDeveloperOptionsLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView logEmptyLabel;

  @NonNull
  public final RecyclerView logRecycler;

  @NonNull
  public final Toolbar logToolbar;

  @NonNull
  public final FrameLayout progressLocker;

  private FragmentDeveloperOptionsLogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView logEmptyLabel, @NonNull RecyclerView logRecycler,
      @NonNull Toolbar logToolbar, @NonNull FrameLayout progressLocker) {
    this.rootView = rootView;
    this.logEmptyLabel = logEmptyLabel;
    this.logRecycler = logRecycler;
    this.logToolbar = logToolbar;
    this.progressLocker = progressLocker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperOptionsLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without container layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperOptionsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent this is a plain inflate; with a non-null parent, the parent only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_developer_options_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperOptionsLogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Leaving the block skips the constructor call and falls through to the error path below;
    // returning from inside it is the only way to succeed.
    missingId: {
      id = R.id.logEmptyLabel;
      TextView logEmptyLabel = rootView.findViewById(id);
      if (logEmptyLabel == null) {
        break missingId;
      }

      id = R.id.logRecycler;
      RecyclerView logRecycler = rootView.findViewById(id);
      if (logRecycler == null) {
        break missingId;
      }

      id = R.id.logToolbar;
      Toolbar logToolbar = rootView.findViewById(id);
      if (logToolbar == null) {
        break missingId;
      }

      // Checked last, so a missing progress locker is reported only after the label, list and
      // toolbar were all found.
      id = R.id.progress_locker;
      FrameLayout progressLocker = rootView.findViewById(id);
      if (progressLocker == null) {
        break missingId;
      }

      return new FragmentDeveloperOptionsLogBinding((RelativeLayout) rootView, logEmptyLabel,
          logRecycler, logToolbar, progressLocker);
    }
    // The resource name is appended with concat, so the message is the fixed prefix followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
