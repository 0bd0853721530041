/*
 * Binds the user picker settings layout, rooted at a LinearLayout, to eleven typed views,
 * including two TypefaceNumberPicker instances, a separator TextView between them and a Space.
 * inflate builds the tree from R.layout.fragment_settings_user_picker and passes the root to bind.
 * bind finds each id in a fixed order and throws with the name of the first absent id. When all
 * eleven ids are present, it hands them to the private constructor. The object keeps only final
 * references into the inflated tree and adds no behaviour of its own.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class FragmentSettingsUserPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ScrollView contentScroller;

  @NonNull
  public final Button mainBtn;

  /**
   * TypefaceNumberPicker is this application's own view class; the view under this id must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TypefaceNumberPicker pickerDecimal;

  @NonNull
  public final TextView pickerDecimalDot;

  @NonNull
  public final TypefaceNumberPicker pickerInteger;

  @NonNull
  public final LinearLayout pickerView;

  /**
   * Held like any other view, so the Space must carry its id in the layout, or bind fails even
   * though the view draws nothing.
   */
  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView userPickingHint;

  @NonNull
  public final TextView userPickingInfo;

  /**
   * Arguments arrive in lookup order from bind and are stored unchecked, since bind has already
   * rejected null views.
   */
  private FragmentSettingsUserPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentFrame, @NonNull ScrollView contentScroller,
      @NonNull Button mainBtn, @NonNull TypefaceNumberPicker pickerDecimal,
      @NonNull TextView pickerDecimalDot, @NonNull TypefaceNumberPicker pickerInteger,
      @NonNull LinearLayout pickerView, @NonNull Space spacerBottom, @NonNull TextView unitView,
      @NonNull TextView userPickingHint, @NonNull TextView userPickingInfo) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentScroller = contentScroller;
    this.mainBtn = mainBtn;
    this.pickerDecimal = pickerDecimal;
    this.pickerDecimalDot = pickerDecimalDot;
    this.pickerInteger = pickerInteger;
    this.pickerView = pickerView;
    this.spacerBottom = spacerBottom;
    this.unitView = unitView;
    this.userPickingHint = userPickingHint;
    this.userPickingInfo = userPickingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUserPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsUserPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind casts to LinearLayout; with
    // true, the parent would be returned instead.
    View root = inflater.inflate(R.layout.fragment_settings_user_picker, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUserPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so if both contentFrame and userPickingInfo are missing, only
    // contentFrame appears in the message.
    missingId: {
      id = R.id.contentFrame;
      LinearLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentScroller;
      ScrollView contentScroller = rootView.findViewById(id);
      if (contentScroller == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.pickerDecimal;
      // The two pickers and the dot between them are checked as separate ids, so losing any one of
      // them from the layout makes bind fail.
      TypefaceNumberPicker pickerDecimal = rootView.findViewById(id);
      if (pickerDecimal == null) {
        break missingId;
      }

      id = R.id.pickerDecimalDot;
      TextView pickerDecimalDot = rootView.findViewById(id);
      if (pickerDecimalDot == null) {
        break missingId;
      }

      id = R.id.pickerInteger;
      TypefaceNumberPicker pickerInteger = rootView.findViewById(id);
      if (pickerInteger == null) {
        break missingId;
      }

      id = R.id.pickerView;
      LinearLayout pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.spacerBottom;
      Space spacerBottom = rootView.findViewById(id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.unitView;
      TextView unitView = rootView.findViewById(id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.userPickingHint;
      TextView userPickingHint = rootView.findViewById(id);
      if (userPickingHint == null) {
        break missingId;
      }

      id = R.id.userPickingInfo;
      TextView userPickingInfo = rootView.findViewById(id);
      if (userPickingInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
      // eleven lookups have succeeded.
      return new FragmentSettingsUserPickerBinding((LinearLayout) rootView, contentFrame,
          contentScroller, mainBtn, pickerDecimal, pickerDecimalDot, pickerInteger, pickerView,
          spacerBottom, unitView, userPickingHint, userPickingInfo);
    }
    // Reached only by a break; getResourceName gives the full name of the failed id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
