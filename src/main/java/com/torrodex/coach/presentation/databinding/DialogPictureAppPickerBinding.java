/*
 * Wraps the dialog_picture_app_picker layout, whose root is a LinearLayout, and holds direct
 * references to its three TextViews (camera, cancel and gallery) so callers can reach them without
 * searching the tree themselves. Both inflate overloads end in bind, which looks up each view by
 * id, fails fast if one is absent, and otherwise builds the immutable holder whose getRoot returns
 * the inflated root.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogPictureAppPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView gallery;

  private DialogPictureAppPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView camera,
      @NonNull TextView cancel, @NonNull TextView gallery) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancel = cancel;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureAppPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureAppPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so the view is never added during
    // inflation; attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_picture_app_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureAppPickerBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so when a break leaves this block it still names
    // the view that failed. For example, if camera is found but cancel is not, the exception
    // reports R.id.cancel.
    missingId: {
      id = R.id.camera;
      TextView camera = (TextView) rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = (TextView) rootView.findViewById(id);
      if (gallery == null) {
        break missingId;
      }

      return new DialogPictureAppPickerBinding((LinearLayout) rootView, camera, cancel, gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
