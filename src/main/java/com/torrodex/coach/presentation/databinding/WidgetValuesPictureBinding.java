/*
 * Binds the picture values-widget layout. It exposes the root ConstraintLayout, two plain gray
 * background views, a bottom linear container, a top constraint container, the list, a logo, an
 * image used for the map, and program-name and session-details texts. inflate creates the tree
 * unattached, optionally adds it to a parent, and passes it to bind. bind checks ten required
 * children by id in sequence and throws on the first missing one. The container field is the root
 * itself.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class WidgetValuesPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both gray backgrounds are typed as plain View, so only generic view operations are available
   * on them without a cast.
   */
  @NonNull
  public final View grayBottomBackground;

  @NonNull
  public final View grayTopBackground;

  @NonNull
  public final LinearLayout valuesPictureBottomContainer;

  @NonNull
  public final ConstraintLayout valuesPictureContainer;

  @NonNull
  public final RecyclerView valuesPictureList;

  @NonNull
  public final ImageView valuesPictureLogo;

  /**
   * This is an ImageView, not a live map widget, so whatever fills it must supply an image.
   */
  @NonNull
  public final ImageView valuesPictureMapView;

  @NonNull
  public final TextView valuesPictureProgramName;

  @NonNull
  public final TextView valuesPictureSessionDetails;

  @NonNull
  public final ConstraintLayout valuesPictureTopContainer;

  private WidgetValuesPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull View grayBottomBackground, @NonNull View grayTopBackground,
      @NonNull LinearLayout valuesPictureBottomContainer,
      @NonNull ConstraintLayout valuesPictureContainer, @NonNull RecyclerView valuesPictureList,
      @NonNull ImageView valuesPictureLogo, @NonNull ImageView valuesPictureMapView,
      @NonNull TextView valuesPictureProgramName, @NonNull TextView valuesPictureSessionDetails,
      @NonNull ConstraintLayout valuesPictureTopContainer) {
    this.rootView = rootView;
    this.grayBottomBackground = grayBottomBackground;
    this.grayTopBackground = grayTopBackground;
    this.valuesPictureBottomContainer = valuesPictureBottomContainer;
    this.valuesPictureContainer = valuesPictureContainer;
    this.valuesPictureList = valuesPictureList;
    this.valuesPictureLogo = valuesPictureLogo;
    this.valuesPictureMapView = valuesPictureMapView;
    this.valuesPictureProgramName = valuesPictureProgramName;
    this.valuesPictureSessionDetails = valuesPictureSessionDetails;
    this.valuesPictureTopContainer = valuesPictureTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetValuesPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetValuesPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that root is the layout's top view. A null parent
    // combined with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_values_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetValuesPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Before each search, id is set to the view being looked for. A break therefore leaves id
      // pointing at the first missing child. For example, if the top container is absent after all
      // the others are found, the message names valuesPictureTopContainer.
      id = R.id.grayBottomBackground;
      View grayBottomBackground = rootView.findViewById(id);
      if (grayBottomBackground == null) {
        break missingId;
      }

      id = R.id.grayTopBackground;
      View grayTopBackground = rootView.findViewById(id);
      if (grayTopBackground == null) {
        break missingId;
      }

      id = R.id.valuesPictureBottomContainer;
      LinearLayout valuesPictureBottomContainer = rootView.findViewById(id);
      if (valuesPictureBottomContainer == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than searched. A root that is not a
      // ConstraintLayout throws a ClassCastException here, after the first three lookups.
      ConstraintLayout valuesPictureContainer = (ConstraintLayout) rootView;

      id = R.id.valuesPictureList;
      RecyclerView valuesPictureList = rootView.findViewById(id);
      if (valuesPictureList == null) {
        break missingId;
      }

      id = R.id.valuesPictureLogo;
      ImageView valuesPictureLogo = rootView.findViewById(id);
      if (valuesPictureLogo == null) {
        break missingId;
      }

      id = R.id.valuesPictureMapView;
      ImageView valuesPictureMapView = rootView.findViewById(id);
      if (valuesPictureMapView == null) {
        break missingId;
      }

      id = R.id.valuesPictureProgramName;
      TextView valuesPictureProgramName = rootView.findViewById(id);
      if (valuesPictureProgramName == null) {
        break missingId;
      }

      id = R.id.valuesPictureSessionDetails;
      TextView valuesPictureSessionDetails = rootView.findViewById(id);
      if (valuesPictureSessionDetails == null) {
        break missingId;
      }

      // The top container is a nested ConstraintLayout, unlike valuesPictureContainer, which is
      // the root.
      id = R.id.valuesPictureTopContainer;
      ConstraintLayout valuesPictureTopContainer = rootView.findViewById(id);
      if (valuesPictureTopContainer == null) {
        break missingId;
      }

      // The root fills both the binding root and valuesPictureContainer. Every other argument is a
      // child confirmed non-null above.
      return new WidgetValuesPictureBinding((ConstraintLayout) rootView, grayBottomBackground,
          grayTopBackground, valuesPictureBottomContainer, valuesPictureContainer,
          valuesPictureList, valuesPictureLogo, valuesPictureMapView, valuesPictureProgramName,
          valuesPictureSessionDetails, valuesPictureTopContainer);
    }
    // This is reached only by a break. The id of the missing child is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
