/*
 * Binds the confirmation dialog layout and exposes its LinearLayout root, cancel and confirm
 * Buttons, and title and text TextViews. Both inflate overloads end in bind, which finds the four
 * children by id and builds the instance only if all of them are present.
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

public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  /**
   * The short ids text and title are matched anywhere under the root, so if the layout holds more
   * than one view with either id, findViewById returns only one of them.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogConfirmationBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirm, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root. If attachToParent is true,
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Lookups run in the order cancel, confirm, text, title. The first null breaks out with id
    // naming that child, so a missing title, for example, yields a message ending in title's
    // resource name.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(R.id.button_cancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(R.id.button_confirm);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Cast last, so a root that is not a LinearLayout throws ClassCastException only once every
      // child has been found.
      return new DialogConfirmationBinding((LinearLayout) rootView, buttonCancel, buttonConfirm,
          text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
