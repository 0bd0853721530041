/*
 * Holds typed references into the item_debug_file layout: its FrameLayout root, which is also
 * exposed as gpxItemRoot, and a title TextView. inflate builds the tree and hands it to bind,
 * which finds title by id and throws a NullPointerException naming that id if it is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemDebugFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gpxItemRoot;

  @NonNull
  public final TextView title;

  private ItemDebugFileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout gpxItemRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.gpxItemRoot = gpxItemRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added with addView afterward, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_debug_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched, so gpxItemRoot and rootView are one object, and a
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout gpxItemRoot = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDebugFileBinding((FrameLayout) rootView, gpxItemRoot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
