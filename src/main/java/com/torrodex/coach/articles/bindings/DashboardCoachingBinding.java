/*
 * Wraps a layout whose root view is itself a NoSwipingViewPager and exposes that one view both as
 * the root and as pager. inflate builds the layout and then calls bind, which only checks for null
 * and casts, so no child lookup takes place.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.NoSwipingViewPager;
import com.geonaute.geonaute.R;

public final class DashboardCoachingBinding implements ViewBinding {
  private final NoSwipingViewPager rootView;

  /**
   * Same object as rootView, because bind passes the one cast view into both fields.
   */
  public final NoSwipingViewPager pager;

  private DashboardCoachingBinding(NoSwipingViewPager rootView, NoSwipingViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public NoSwipingViewPager getRoot() {
    return rootView;
  }

  /**
   * A null view throws NullPointerException here, and any view that is not a NoSwipingViewPager
   * fails the cast with ClassCastException.
   */
  public static DashboardCoachingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NoSwipingViewPager pager = (NoSwipingViewPager) rootView;
    return new DashboardCoachingBinding((NoSwipingViewPager) rootView, pager);
  }

  public static DashboardCoachingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
