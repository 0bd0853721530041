/*
 * Wraps the activity_splash_screen layout, whose root is itself a ComposeView, so there are no
 * child lookups. inflate delegates to inflateWithParent with no parent, and both end in bind,
 * which rejects a null root and then casts it.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

public final class SplashScreenBinding implements ViewBinding {
  private final ComposeView rootView;

  private SplashScreenBinding(ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static SplashScreenBinding bind(View rootView) {
    // Casting null would succeed silently, so this check is what keeps getRoot() from returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashScreenBinding((ComposeView) rootView);
  }

  public static SplashScreenBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, addView is never reached and the root takes no
    // layout parameters from a parent.
    return SplashScreenBinding.inflateWithParent(inflater, null, false);
  }

  public static SplashScreenBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return SplashScreenBinding.bind(view);
  }
}
