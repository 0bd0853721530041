package com.torrodex.coach.presentation.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point of the app's typed Glide API: hands out {@link GlideRequests}. The app has no
 * AppGlideModule, so there is no generated request manager factory: one GlideRequests bound to the
 * application's life serves every caller.
 */
public final class GlideApp {

  private static GlideRequests requests;

  private GlideApp() {
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return Glide.get(context);
  }

  @NonNull
  public static synchronized GlideRequests with(@NonNull Context context) {
    if (requests == null) {
      Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      requests = new GlideRequests(Glide.get(application), APPLICATION_LIFECYCLE, NO_DESCENDANTS, application);
    }
    return requests;
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return with((Context) activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return with(fragment.requireContext());
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return with(view.getContext());
  }

  /** The application is always started: listeners start at once and are never stopped. */
  private static final Lifecycle APPLICATION_LIFECYCLE = new Lifecycle() {
    @Override
    public void addListener(@NonNull LifecycleListener listener) {
      listener.onStart();
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
    }
  };

  private static final RequestManagerTreeNode NO_DESCENDANTS = new RequestManagerTreeNode() {
    @NonNull
    @Override
    public Set<RequestManager> getDescendants() {
      return Collections.emptySet();
    }
  };
}
