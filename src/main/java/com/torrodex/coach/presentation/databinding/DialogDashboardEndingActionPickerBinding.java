/*
 * Keeps direct references to the title, subtitle, resume, stop and delete views of the
 * dialog_dashboard_ending_action_picker layout, whose root is a LinearLayout. An instance comes
 * either from inflate, which builds the layout and hands its root to bind, or from bind called on
 * a root that is already inflated. bind finds all five children before it builds anything, so a
 * returned binding never holds a null field. The first id it cannot find ends the lookup with a
 * NullPointerException.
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

public final class DialogDashboardEndingActionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashboardDialogDelete;

  @NonNull
  public final Button dashboardDialogResume;

  @NonNull
  public final Button dashboardDialogStop;

  @NonNull
  public final TextView dashboardDialogSubtitle;

  @NonNull
  public final TextView dashboardDialogTitle;

  /**
   * Private, so bind is the only way to create an instance, and every view it receives has already
   * been checked.
   */
  private DialogDashboardEndingActionPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dashboardDialogDelete, @NonNull Button dashboardDialogResume,
      @NonNull Button dashboardDialogStop, @NonNull TextView dashboardDialogSubtitle,
      @NonNull TextView dashboardDialogTitle) {
    this.rootView = rootView;
    this.dashboardDialogDelete = dashboardDialogDelete;
    this.dashboardDialogResume = dashboardDialogResume;
    this.dashboardDialogStop = dashboardDialogStop;
    this.dashboardDialogSubtitle = dashboardDialogSubtitle;
    this.dashboardDialogTitle = dashboardDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDashboardEndingActionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogDashboardEndingActionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attach lets it make layout params from the
    // parent without adding the view; the next step adds it only when asked.
    View root = inflater.inflate(R.layout.dialog_dashboard_ending_action_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDashboardEndingActionPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, and the code
    // after the block turns that id into the message.
    missingId: {
      id = R.id.dashboard_dialog_delete;
      TextView dashboardDialogDelete = rootView.findViewById(id);
      if (dashboardDialogDelete == null) {
        break missingId;
      }

      id = R.id.dashboard_dialog_resume;
      Button dashboardDialogResume = rootView.findViewById(id);
      if (dashboardDialogResume == null) {
        break missingId;
      }

      id = R.id.dashboard_dialog_stop;
      Button dashboardDialogStop = rootView.findViewById(id);
      if (dashboardDialogStop == null) {
        break missingId;
      }

      id = R.id.dashboard_dialog_subtitle;
      TextView dashboardDialogSubtitle = rootView.findViewById(id);
      if (dashboardDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dashboard_dialog_title;
      TextView dashboardDialogTitle = rootView.findViewById(id);
      if (dashboardDialogTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all five children are found.
      return new DialogDashboardEndingActionPickerBinding((LinearLayout) rootView,
          dashboardDialogDelete, dashboardDialogResume, dashboardDialogStop,
          dashboardDialogSubtitle, dashboardDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
