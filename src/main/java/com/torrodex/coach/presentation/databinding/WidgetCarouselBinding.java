/*
 * Binds the widget_carousel layout, a FrameLayout root that also serves as the content frame,
 * holding five children, among them an error link, a progress bar and a recycler. Either inflate
 * overload builds the hierarchy and passes it to bind, which can also take an existing view. bind
 * casts the root first and then looks up the five children in order, throwing with the first
 * missing id. A returned instance therefore has every field set.
 */
package com.torrodex.coach.presentation.databinding;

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

import com.torrodex.coach.presentation.R;

/**
 * @noinspection unused
 */
public final class WidgetCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout carouselContentFrame;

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

  private WidgetCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout carouselContentFrame, @NonNull TextView carouselErrorLink,
      @NonNull FrameLayout carouselNoNetwork, @NonNull FrameLayout carouselOverlay,
      @NonNull ProgressBar carouselProgress, @NonNull RecyclerView carouselRecycler) {
    this.rootView = rootView;
    this.carouselContentFrame = carouselContentFrame;
    this.carouselErrorLink = carouselErrorLink;
    this.carouselNoNetwork = carouselNoNetwork;
    this.carouselOverlay = carouselOverlay;
    this.carouselProgress = carouselProgress;
    this.carouselRecycler = carouselRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.widget_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCarouselBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    missingId: {
      // The content frame is the root, cast before any lookup. A root that is not a FrameLayout
      // throws ClassCastException here, not the missing-view exception.
      FrameLayout carouselContentFrame = (FrameLayout) rootView;

      // id is set before each lookup so the code after the block can name it. For example, if
      // carousel_overlay is absent, the error link and no-network frame are found, id becomes
      // R.id.carousel_overlay, and the exception names that resource.
      id = R.id.carousel_error_link;
      TextView carouselErrorLink = rootView.findViewById(id);
      if (carouselErrorLink == null) {
        break missingId;
      }

      id = R.id.carousel_no_network;
      FrameLayout carouselNoNetwork = rootView.findViewById(id);
      if (carouselNoNetwork == null) {
        break missingId;
      }

      id = R.id.carousel_overlay;
      FrameLayout carouselOverlay = rootView.findViewById(id);
      if (carouselOverlay == null) {
        break missingId;
      }

      id = R.id.carousel_progress;
      ProgressBar carouselProgress = rootView.findViewById(id);
      if (carouselProgress == null) {
        break missingId;
      }

      id = R.id.carousel_recycler;
      RecyclerView carouselRecycler = rootView.findViewById(id);
      if (carouselRecycler == null) {
        break missingId;
      }

      // rootView and carouselContentFrame are the same view, passed twice.
      return new WidgetCarouselBinding((FrameLayout) rootView, carouselContentFrame,
          carouselErrorLink, carouselNoNetwork, carouselOverlay, carouselProgress,
          carouselRecycler);
    }
    // getResourceName turns the stored int id into the resource's full name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
