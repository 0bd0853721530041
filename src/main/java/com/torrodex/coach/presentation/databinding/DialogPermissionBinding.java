/*
 * Gives typed access to the permission dialog's title and description texts, the positive Button,
 * the negative AppCompatTextView and the permissionDialogNeverCheck CheckBox inside the
 * LinearLayout root of dialog_permission. inflate creates the layout and passes it to bind, which
 * must find all five ids before it constructs the binding. A missing id raises a
 * NullPointerException whose message carries that id's resource name, so nothing partly bound is
 * returned. No listeners or checked state are set here; the checkbox starts in whatever state the
 * layout gives it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionDialogDescription;

  /**
   * An AppCompatTextView, not a Button, unlike permissionDialogPositive.
   */
  @NonNull
  public final AppCompatTextView permissionDialogNegative;

  @NonNull
  public final CheckBox permissionDialogNeverCheck;

  @NonNull
  public final Button permissionDialogPositive;

  @NonNull
  public final TextView permissionDialogTitle;

  /**
   * Private; bind is the only constructor call, made after every lookup has succeeded.
   */
  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionDialogDescription,
      @NonNull AppCompatTextView permissionDialogNegative,
      @NonNull CheckBox permissionDialogNeverCheck, @NonNull Button permissionDialogPositive,
      @NonNull TextView permissionDialogTitle) {
    this.rootView = rootView;
    this.permissionDialogDescription = permissionDialogDescription;
    this.permissionDialogNegative = permissionDialogNegative;
    this.permissionDialogNeverCheck = permissionDialogNeverCheck;
    this.permissionDialogPositive = permissionDialogPositive;
    this.permissionDialogTitle = permissionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view detached, with no parent to derive layout params for the root.
   */
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the attach is done below, so it depends
    // solely on attachToParent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // Order matters for the message: with both permission_dialog_negative and
    // permission_dialog_title absent, the reported id is permission_dialog_negative.
    missingId: {
      id = R.id.permission_dialog_description;
      TextView permissionDialogDescription = rootView.findViewById(id);
      if (permissionDialogDescription == null) {
        break missingId;
      }

      id = R.id.permission_dialog_negative;
      AppCompatTextView permissionDialogNegative = rootView.findViewById(id);
      if (permissionDialogNegative == null) {
        break missingId;
      }

      id = R.id.permission_dialog_never_check;
      CheckBox permissionDialogNeverCheck = rootView.findViewById(id);
      if (permissionDialogNeverCheck == null) {
        break missingId;
      }

      id = R.id.permission_dialog_positive;
      Button permissionDialogPositive = rootView.findViewById(id);
      if (permissionDialogPositive == null) {
        break missingId;
      }

      id = R.id.permission_dialog_title;
      TextView permissionDialogTitle = rootView.findViewById(id);
      if (permissionDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise it throws ClassCastException,
      // even with all children present.
      return new DialogPermissionBinding((LinearLayout) rootView, permissionDialogDescription,
          permissionDialogNegative, permissionDialogNeverCheck, permissionDialogPositive,
          permissionDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
