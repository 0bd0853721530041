/*
 * Binds the fragment_picture_values layout: a LinearLayout root holding two RecyclerView lists and
 * a TextView. inflate builds the tree and calls bind, which checks the three children by id in
 * order and only then constructs the binding; otherwise it throws a NullPointerException named
 * after the first missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class FragmentPictureValuesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * primaryValues and secondaryValues are separate RecyclerView instances; layout managers and
   * adapters must be set on each by the caller, because bind only locates them.
   */
  @NonNull
  public final RecyclerView primaryValues;

  @NonNull
  public final RecyclerView secondaryValues;

  @NonNull
  public final TextView valuesSelectedCounter;

  private FragmentPictureValuesBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView primaryValues, @NonNull RecyclerView secondaryValues,
      @NonNull TextView valuesSelectedCounter) {
    this.root = root;
    this.primaryValues = primaryValues;
    this.secondaryValues = secondaryValues;
    this.valuesSelectedCounter = valuesSelectedCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPictureValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attachToRoot is false; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_picture_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureValuesBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.primaryValues;
      RecyclerView primaryValues = ViewBindings.findChildViewById(rootView, id);
      if (primaryValues == null) {
        break missingId;
      }

      id = R.id.secondaryValues;
      RecyclerView secondaryValues = ViewBindings.findChildViewById(rootView, id);
      if (secondaryValues == null) {
        break missingId;
      }

      id = R.id.valuesSelectedCounter;
      TextView valuesSelectedCounter = ViewBindings.findChildViewById(rootView, id);
      if (valuesSelectedCounter == null) {
        break missingId;
      }

      return new FragmentPictureValuesBinding((LinearLayout) rootView, primaryValues,
          secondaryValues, valuesSelectedCounter);
    }
    // Reached only after a break; for example, with both lists present but valuesSelectedCounter
    // absent, id still holds R.id.valuesSelectedCounter, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
