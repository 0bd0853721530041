/*
 * Wraps the dialog_power_manager_huawei layout, rooted in a ConstraintLayout, and exposes its
 * seven child views as final public fields: an ImageView, a Button, two AppCompatTextViews and
 * three TextViews. Callers get an instance either by inflating the layout through one of the two
 * inflate methods or by passing an already inflated root to bind. All three paths end in bind,
 * which resolves every view by id in a fixed order and either returns a fully populated holder or
 * throws before any holder exists, so no field can ever hold null.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogPowerManagerHuaweiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView huaweiPowerAnimation;

  @NonNull
  public final AppCompatTextView huaweiPowerButtonDone;

  @NonNull
  public final Button huaweiPowerButtonGo;

  @NonNull
  public final AppCompatTextView huaweiPowerButtonLater;

  @NonNull
  public final TextView huaweiPowerDescription;

  @NonNull
  public final TextView huaweiPowerTitle;

  @NonNull
  public final TextView huaweiPowerWarning;

  /**
   * Private so that bind is the only place that creates instances, which guarantees every
   * reference was checked for null first.
   */
  private DialogPowerManagerHuaweiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView huaweiPowerAnimation, @NonNull AppCompatTextView huaweiPowerButtonDone,
      @NonNull Button huaweiPowerButtonGo, @NonNull AppCompatTextView huaweiPowerButtonLater,
      @NonNull TextView huaweiPowerDescription, @NonNull TextView huaweiPowerTitle,
      @NonNull TextView huaweiPowerWarning) {
    this.rootView = rootView;
    this.huaweiPowerAnimation = huaweiPowerAnimation;
    this.huaweiPowerButtonDone = huaweiPowerButtonDone;
    this.huaweiPowerButtonGo = huaweiPowerButtonGo;
    this.huaweiPowerButtonLater = huaweiPowerButtonLater;
    this.huaweiPowerDescription = huaweiPowerDescription;
    this.huaweiPowerTitle = huaweiPowerTitle;
    this.huaweiPowerWarning = huaweiPowerWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogPowerManagerHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPowerManagerHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater use parent to build the root's layout
    // parameters. The root is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_power_manager_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPowerManagerHuaweiBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and the first missing id jumps straight to the error
    // below. Views after the failing one are never searched.
    missingId: {
      id = R.id.huawei_power_animation;
      ImageView huaweiPowerAnimation = (ImageView) rootView.findViewById(id);
      if (huaweiPowerAnimation == null) {
        break missingId;
      }

      id = R.id.huawei_power_button_done;
      // Each result is cast to the exact class the field expects, so a layout that declares a
      // different widget type for this id fails here with a ClassCastException rather than at
      // first use.
      AppCompatTextView huaweiPowerButtonDone = (AppCompatTextView) rootView.findViewById(id);
      if (huaweiPowerButtonDone == null) {
        break missingId;
      }

      id = R.id.huawei_power_button_go;
      Button huaweiPowerButtonGo = (Button) rootView.findViewById(id);
      if (huaweiPowerButtonGo == null) {
        break missingId;
      }

      id = R.id.huawei_power_button_later;
      AppCompatTextView huaweiPowerButtonLater = (AppCompatTextView) rootView.findViewById(id);
      if (huaweiPowerButtonLater == null) {
        break missingId;
      }

      id = R.id.huawei_power_description;
      TextView huaweiPowerDescription = (TextView) rootView.findViewById(id);
      if (huaweiPowerDescription == null) {
        break missingId;
      }

      id = R.id.huawei_power_title;
      TextView huaweiPowerTitle = (TextView) rootView.findViewById(id);
      if (huaweiPowerTitle == null) {
        break missingId;
      }

      id = R.id.huawei_power_warning;
      TextView huaweiPowerWarning = (TextView) rootView.findViewById(id);
      if (huaweiPowerWarning == null) {
        break missingId;
      }

      return new DialogPowerManagerHuaweiBinding((ConstraintLayout) rootView, huaweiPowerAnimation,
          huaweiPowerButtonDone, huaweiPowerButtonGo, huaweiPowerButtonLater,
          huaweiPowerDescription, huaweiPowerTitle, huaweiPowerWarning);
    }
    // Turns the numeric id of the missing view into its resource name for the message. The failure
    // is reported as a NullPointerException, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
