/*
 * Binds a carousel widget layout with a list, a progress bar, an overlay, a no-network frame and
 * an error link under a FrameLayout root. inflate creates the layout detached, optionally attaches
 * it, and calls bind. bind casts the root, looks up five children in a fixed order, and throws on
 * the first missing one. On success every field is non-null, and root and rootView are one object.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class WidgetCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as root, kept as its own field because the root view has an id in the layout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView carouselErrorLink;

  @NonNull
  public final FrameLayout carouselNoNetwork;

  @NonNull
  public final FrameLayout carouselOverlay;

  @NonNull
  public final ProgressBar carouselProgress;

  @NonNull
  public final RecyclerView carouselRecycler;

  private WidgetCarouselBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
      @NonNull TextView carouselErrorLink, @NonNull FrameLayout carouselNoNetwork,
      @NonNull FrameLayout carouselOverlay, @NonNull ProgressBar carouselProgress,
      @NonNull RecyclerView carouselRecycler) {
    this.root = root;
    this.rootView = rootView;
    this.carouselErrorLink = carouselErrorLink;
    this.carouselNoNetwork = carouselNoNetwork;
    this.carouselOverlay = carouselOverlay;
    this.carouselProgress = carouselProgress;
    this.carouselRecycler = carouselRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent. Passing a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.widget_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCarouselBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a FrameLayout throws
      // ClassCastException ahead of any missing-view check.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.carousel_error_link;
      TextView carouselErrorLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carouselErrorLink == null) {
        break missingId;
      }

      id = R.id.carousel_no_network;
      FrameLayout carouselNoNetwork = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (carouselNoNetwork == null) {
        break missingId;
      }

      id = R.id.carousel_overlay;
      FrameLayout carouselOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (carouselOverlay == null) {
        break missingId;
      }

      id = R.id.carousel_progress;
      ProgressBar carouselProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (carouselProgress == null) {
        break missingId;
      }

      // The recycler is checked last, so it is reported only when the four views before it were
      // all found.
      id = R.id.carousel_recycler;
      RecyclerView carouselRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      return new WidgetCarouselBinding((FrameLayout) rootView, rootView_, carouselErrorLink,
          carouselNoNetwork, carouselOverlay, carouselProgress, carouselRecycler);
    }
    // The id variable holds the id of the first lookup that returned null, turned into its
    // resource name. If carousel_overlay is missing, for example, neither the progress bar nor the
    // recycler is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
