/*
 * Binds a LinearLayout root to its two required children, a CheckBox and a TextView, and throws a
 * NullPointerException naming the first of them that cannot be found. There is no inflate method
 * here, so callers must pass a view that is already inflated.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class AgreementBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox agreementCheck;

  public final TextView agreementLabel;

  private AgreementBinding(LinearLayout rootView, CheckBox agreementCheck, TextView agreementLabel) {
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.agreementLabel = agreementLabel;
  }

  public static AgreementBinding bind(View view) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id keeps the last
    // id tried, so if the check box is found but the label is not, the message names
    // agreementLabel.
    missingId: {
      id = R.id.agreementCheck;
      CheckBox agreementCheck = (CheckBox) ViewBindings.findChildViewById(view, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreementLabel;
      TextView agreementLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (agreementLabel == null) {
        break missingId;
      }

      return new AgreementBinding((LinearLayout) view, agreementCheck, agreementLabel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
