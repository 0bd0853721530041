/*
 * Binds the coaching dashboard layout, whose root is itself a NoSwipingViewPager, so bind does no
 * child lookups. It casts the root and stores it twice: as the root returned by getRoot and as the
 * public pager field.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.NoSwipingViewPager;

public final class FragmentDashboardCoachingBinding implements ViewBinding {
  @NonNull
  private final NoSwipingViewPager rootView;

  @NonNull
  public final NoSwipingViewPager pager;

  private FragmentDashboardCoachingBinding(@NonNull NoSwipingViewPager rootView,
      @NonNull NoSwipingViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public NoSwipingViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardCoachingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardCoachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardCoachingBinding bind(@NonNull View rootView) {
    // Only this explicit null check guards the method, since there is no lookup that could fail
    // with a named id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the root is any other view type; pager and rootView end
    // up as the same object.
    NoSwipingViewPager pager = (NoSwipingViewPager) rootView;

    return new FragmentDashboardCoachingBinding((NoSwipingViewPager) rootView, pager);
  }
}
