/*
 * Binds a small button row layout: a LinearLayout root with a backward control typed as TextView
 * and a forward control typed as Button. inflate creates the row from the layout resource,
 * attaches it through addView only when asked, and passes the root to bind. bind resolves both IDs
 * in order and throws naming the first missing one, so a binding always carries both controls.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class IncludeEditManualSessionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so callers get only TextView members for it, while btnForward is exposed as
   * a full Button.
   */
  @NonNull
  public final TextView btnBackward;

  @NonNull
  public final Button btnForward;

  private IncludeEditManualSessionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackward, @NonNull Button btnForward) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEditManualSessionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditManualSessionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_edit_manual_session_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditManualSessionButtonsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // If btn_backward is present and btn_forward is not, id was last set to R.id.btn_forward, so
    // the message after the block names that entry.
    missingId: {
      id = R.id.btn_backward;
      TextView btnBackward = (TextView) rootView.findViewById(id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      Button btnForward = (Button) rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      return new IncludeEditManualSessionButtonsBinding((LinearLayout) rootView, btnBackward,
          btnForward);
    }
    // Converted to its package:id/name form before being added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
