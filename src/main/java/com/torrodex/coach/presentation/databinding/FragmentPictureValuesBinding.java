/*
 * Wraps the picture values layout, which has a LinearLayout root: two RecyclerViews, one for
 * primary values and one for secondary values, and a text view for the selection counter. Both
 * inflate paths finish in bind. bind checks the three views in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws with the resource name of the
 * first view it could not find.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPictureValuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView primaryValues;

  @NonNull
  public final RecyclerView secondaryValues;

  @NonNull
  public final TextView valuesSelectedCounter;

  private FragmentPictureValuesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView primaryValues, @NonNull RecyclerView secondaryValues,
      @NonNull TextView valuesSelectedCounter) {
    this.rootView = rootView;
    this.primaryValues = primaryValues;
    this.secondaryValues = secondaryValues;
    this.valuesSelectedCounter = valuesSelectedCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureValuesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.fragment_picture_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureValuesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.primaryValues;
      // The order is primary, then secondary, then the counter. For example, with only the counter
      // absent, both lists are found and id holds R.id.valuesSelectedCounter when the break
      // happens.
      RecyclerView primaryValues = (RecyclerView) rootView.findViewById(id);
      if (primaryValues == null) {
        break missingId;
      }

      id = R.id.secondaryValues;
      RecyclerView secondaryValues = (RecyclerView) rootView.findViewById(id);
      if (secondaryValues == null) {
        break missingId;
      }

      id = R.id.valuesSelectedCounter;
      TextView valuesSelectedCounter = (TextView) rootView.findViewById(id);
      if (valuesSelectedCounter == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups succeed, so every public field is
      // non-null.
      return new FragmentPictureValuesBinding((LinearLayout) rootView, primaryValues,
          secondaryValues, valuesSelectedCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
