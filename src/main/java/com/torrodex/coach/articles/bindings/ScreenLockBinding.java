/*
 * Binds a layout made of a radio group, two radio buttons and a description text. inflate creates
 * the layout detached, optionally adds it to the parent, and calls bind. bind checks the four
 * views in a fixed order and throws on the first one it cannot find, so a returned binding has all
 * four set.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ScreenLockBinding implements ViewBinding {
  private final LinearLayout root;

  public final RadioGroup radioGroup;

  public final RadioButton screenAuto;

  public final TextView screenModeDescription;

  public final RadioButton screenOn;

  private ScreenLockBinding(LinearLayout root, RadioGroup radioGroup, RadioButton screenAuto,
      TextView screenModeDescription, RadioButton screenOn) {
    this.root = root;
    this.radioGroup = radioGroup;
    this.screenAuto = screenAuto;
    this.screenModeDescription = screenModeDescription;
    this.screenOn = screenOn;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * No nullability annotations appear here, but parent must be non-null whenever attachToParent is
   * true, because addView is called on it.
   */
  public static ScreenLockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenLockBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The radio buttons are searched from the layout root, not from within radioGroup. They are
      // found wherever they sit under the root.
      id = R.id.screen_auto;
      RadioButton screenAuto = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (screenAuto == null) {
        break missingId;
      }

      id = R.id.screen_mode_description;
      TextView screenModeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (screenModeDescription == null) {
        break missingId;
      }

      id = R.id.screen_on;
      RadioButton screenOn = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (screenOn == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type throws ClassCastException only
      // after all four lookups have succeeded.
      return new ScreenLockBinding((LinearLayout) rootView, radioGroup, screenAuto, screenModeDescription, screenOn);
    }
    // The message names the last id tried. If screen_on is missing, for example, the three lookups
    // before it have already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
