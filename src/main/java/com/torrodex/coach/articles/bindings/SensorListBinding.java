/*
 * Binds the sensor list layout: a LinearLayout root containing a FrameLayout bottom bar and a
 * RecyclerView of sensors. inflate builds the root without attaching it, adds it to the parent
 * when asked, and passes it to bind. bind looks up both children and throws a
 * NullPointerException, built by noNullException, that names the first missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

/**
 * View binding for sensor list fragment's view.
 * <p>
 * It binds <i>fragment_list_sensor.xml</i> layout.
 * <p>
 * <b>NOTE:</b> view ids are define in <i>fragment_list_sensor.xml</i> layout.
 */
public final class SensorListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout sensorsBottomBar;

  @NonNull
  public final RecyclerView sensorsRecycler;

  private SensorListBinding(
      @NonNull LinearLayout root,
      @NonNull FrameLayout sensorsBottomBar,
      @NonNull RecyclerView sensorsRecycler
  ) {
    this.root = root;
    this.sensorsBottomBar = sensorsBottomBar;
    this.sensorsRecycler = sensorsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent; otherwise the caller must place getRoot in the
   * hierarchy.
   */
  public static SensorListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.fragment_list_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The bottom bar is checked before the recycler, so a layout missing both reports
   * sensorsBottomBarContainer. The view ids differ from the fields they fill:
   * sensorsBottomBarContainer fills sensorsBottomBar and sensorsRecyclerView fills
   * sensorsRecycler.
   */
  public static SensorListBinding bind(View rootView) {
    int id = R.id.sensorsBottomBarContainer;
    FrameLayout sensorsBottomBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (sensorsBottomBarContainer == null) throw noNullException(rootView, id);

    id = R.id.sensorsRecyclerView;
    RecyclerView sensorsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (sensorsRecyclerView == null) throw noNullException(rootView, id);

    return new SensorListBinding(
        (LinearLayout) rootView, sensorsBottomBarContainer, sensorsRecyclerView
    );
  }

  /**
   * The resource name, not the raw number, goes into the message.
   */
  private static NullPointerException noNullException(@NonNull View rootView, int viewIdId) {
    return new NullPointerException(
        "Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewIdId))
    );
  }
}
