/*
 * Wraps the picture style layout, a LinearLayout root holding one RecyclerView for the styles.
 * inflate builds the view tree and hands its root to bind, which either returns a binding holding
 * the list or throws an exception that names the absent id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPictureStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stylesList;

  private FragmentPictureStyleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stylesList) {
    this.rootView = rootView;
    this.stylesList = stylesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; the
    // optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picture_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.stylesList;
      // This is the only required view, so a failed lookup here is the only path to the exception
      // below.
      RecyclerView stylesList = (RecyclerView) rootView.findViewById(id);
      if (stylesList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPictureStyleBinding((LinearLayout) rootView, stylesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
