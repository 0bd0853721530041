/*
 * Binds item_recycler_retry, a LinearLayout root holding one DCTextView exposed as retry. inflate
 * produces the tree and optionally adds it to a parent, and bind resolves retry by id before
 * building the instance.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemRecyclerRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DCTextView retry;

  private ItemRecyclerRetryBinding(@NonNull LinearLayout rootView, @NonNull DCTextView retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the returned view is the item root, and attaching with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRetryBinding bind(@NonNull View rootView) {
    int id;
    // A missing retry view breaks to the throw with id still set, so the message carries its
    // resource name.
    missingId: {
      id = R.id.retry;
      DCTextView retry = (DCTextView) rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ItemRecyclerRetryBinding((LinearLayout) rootView, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
