/*
 * Gives typed access to fragment_agreements_sticky, a FrameLayout root with a single
 * agreementsDescription TextView. inflate creates the view tree and bind checks for the TextView
 * by id before building the binding, so a returned instance always has both views set.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class AgreementsStickyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView agreementsDescription;

  private AgreementsStickyBinding(@NonNull FrameLayout root,
      @NonNull TextView agreementsDescription) {
    this.root = root;
    this.agreementsDescription = agreementsDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AgreementsStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately below so bind
    // always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_agreements_sticky, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementsStickyBinding bind(@NonNull View rootView) {
    // Resolves the required child view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.agreementsDescription;
      TextView agreementsDescription = ViewBindings.findChildViewById(rootView, id);
      if (agreementsDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other type throws
      // ClassCastException here.
      return new AgreementsStickyBinding((FrameLayout) rootView, agreementsDescription);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
