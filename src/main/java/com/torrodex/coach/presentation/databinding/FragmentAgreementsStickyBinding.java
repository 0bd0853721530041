/*
 * Binds the sticky agreements layout, a FrameLayout root with one required TextView. inflate
 * creates the tree from R.layout.fragment_agreements_sticky, and bind either returns the binding
 * or throws naming the missing description id.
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

public final class FragmentAgreementsStickyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreementsDescription;

  private FragmentAgreementsStickyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreementsDescription) {
    this.rootView = rootView;
    this.agreementsDescription = agreementsDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementsStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agreements_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementsStickyBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name it when the
    // lookup fails.
    int id;
    missingId: {
      id = R.id.agreementsDescription;
      TextView agreementsDescription = rootView.findViewById(id);
      if (agreementsDescription == null) {
        break missingId;
      }

      // Reached only if agreementsDescription was found. The root must be a FrameLayout for the
      // cast.
      return new FragmentAgreementsStickyBinding((FrameLayout) rootView, agreementsDescription);
    }
    // With a single lookup, a failure here always names R.id.agreementsDescription in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
