/*
 * Binds a power-manager dialog layout: a ConstraintLayout with an animation image, title,
 * description and warning texts, and three button views. The Go button is a Button, while done and
 * later are AppCompatTextViews. inflate creates the layout and passes it to bind, which checks the
 * seven children one after another and constructs the binding only when all are present. The
 * fields are final, so a binding stays tied to the view tree it was built from.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class HuaweiPowerBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which guarantees every argument is a non-null view
   * from the same root.
   */
  private HuaweiPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView huaweiPowerAnimation,
      @NonNull AppCompatTextView huaweiPowerButtonDone, @NonNull Button huaweiPowerButtonGo,
      @NonNull AppCompatTextView huaweiPowerButtonLater, @NonNull TextView huaweiPowerDescription,
      @NonNull TextView huaweiPowerTitle, @NonNull TextView huaweiPowerWarning) {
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

  @NonNull
  public static HuaweiPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent provide layout params, while
    // attachToParent alone decides whether the view is added to it.
    View root = inflater.inflate(R.layout.dialog_power_manager_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuaweiPowerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into a jump to the shared throw, and id always
    // holds the id tried last. For example, if the first three views exist but the later button
    // does not, the break leaves id at that button's id and the message names it.
    missingId: {
      id = R.id.huawei_power_animation;
      ImageView huaweiPowerAnimation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerAnimation == null) {
        break missingId;
      }

      id = R.id.huawei_power_button_done;
      // Done and later are cast to AppCompatTextView while Go is cast to Button, so changing their
      // widget classes in the layout breaks these casts.
      AppCompatTextView huaweiPowerButtonDone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerButtonDone == null) {
        break missingId;
      }

      id = R.id.huawei_power_button_go;
      Button huaweiPowerButtonGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerButtonGo == null) {
        break missingId;
      }

      id = R.id.huawei_power_button_later;
      AppCompatTextView huaweiPowerButtonLater = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerButtonLater == null) {
        break missingId;
      }

      id = R.id.huawei_power_description;
      TextView huaweiPowerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerDescription == null) {
        break missingId;
      }

      id = R.id.huawei_power_title;
      TextView huaweiPowerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerTitle == null) {
        break missingId;
      }

      id = R.id.huawei_power_warning;
      TextView huaweiPowerWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (huaweiPowerWarning == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new HuaweiPowerBinding((ConstraintLayout) rootView, huaweiPowerAnimation,
          huaweiPowerButtonDone, huaweiPowerButtonGo, huaweiPowerButtonLater,
          huaweiPowerDescription, huaweiPowerTitle, huaweiPowerWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
