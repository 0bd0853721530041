/*
 * Wraps the splash screen layout, whose FrameLayout root also serves as the container field, plus
 * two ImageViews found by id. Both inflate overloads lead into bind, which checks that both images
 * exist before the private constructor stores the references.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView logoSplash;

  @NonNull
  public final ImageView splashScreenAnimationView;

  private ActivitySplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView logoSplash,
      @NonNull ImageView splashScreenAnimationView) {
    this.rootView = rootView;
    this.container = container;
    this.logoSplash = logoSplash;
    this.splashScreenAnimationView = splashScreenAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value. Attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so no id is recorded for it
      // and it can never be reported missing. Because of this, container and getRoot() return the
      // same object. A root that is not a FrameLayout fails with ClassCastException before any
      // lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.logo_splash;
      ImageView logoSplash = rootView.findViewById(R.id.logo_splash);
      if (logoSplash == null) {
        break missingId;
      }

      id = R.id.splash_screen_animation_view;
      ImageView splashScreenAnimationView = rootView.findViewById(R.id.splash_screen_animation_view);
      if (splashScreenAnimationView == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((FrameLayout) rootView, container, logoSplash,
          splashScreenAnimationView);
    }
    // Reached only through a break, at which point id names whichever image was absent first, with
    // the logo checked before the animation view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
