/*
 * Binds the history screen layout: a floating action button, a list and its swipe-to-refresh
 * wrapper, all reached through fields after bind resolves them. The coordinator root is exposed
 * twice, through getRoot and as historyRoot, and both point to the same object.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton historyFab;

  /**
   * Same object as rootView; bind assigns it directly, so it is never looked up by ID.
   */
  @NonNull
  public final CoordinatorLayout historyRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton historyFab, @NonNull CoordinatorLayout historyRoot,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.historyFab = historyFab;
    this.historyRoot = historyRoot;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; when attachToParent is true, the
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Holds the last attempted ID; the error path relies on it to name the missing view.
    int id;
    missingId: {
      id = R.id.historyFab;
      FloatingActionButton historyFab = (FloatingActionButton) rootView.findViewById(id);
      if (historyFab == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null, and id still holds R.id.historyFab
      // here, which does no harm since this step never breaks out of the block.
      CoordinatorLayout historyRoot = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((CoordinatorLayout) rootView, historyFab, historyRoot,
          recyclerView, swipeRefreshLayout);
    }
    // Example: if only swipeRefreshLayout is missing, the first three steps pass and id equals
    // R.id.swipeRefreshLayout, so that name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
