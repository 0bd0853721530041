/*
 * Binds the user picker settings layout. Its LinearLayout root holds a content frame and scroller,
 * a main button, integer and decimal number pickers separated by a dot text, a unit text, a
 * spacer, and hint and info texts. inflate builds the layout and delegates to bind, which resolves
 * eleven ids in a fixed order. bind then either returns an object holding every one of them or
 * throws an exception naming the first id not found.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class UserPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final ScrollView contentScroller;

  @NonNull
  public final Button mainButton;

  /**
   * The field names reverse the id word order: decimalPicker comes from pickerDecimal, decimalDot
   * from pickerDecimalDot, and integerPicker from pickerInteger.
   */
  @NonNull
  public final TypefaceNumberPicker decimalPicker;

  @NonNull
  public final TextView decimalDot;

  @NonNull
  public final TypefaceNumberPicker integerPicker;

  @NonNull
  public final LinearLayout pickerView;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView pickingHint;

  @NonNull
  public final TextView pickingInfo;

  /**
   * The constructor is private, so instances exist only once bind has found all eleven views.
   */
  private UserPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentFrame, @NonNull ScrollView contentScroller,
      @NonNull Button mainButton, @NonNull TypefaceNumberPicker decimalPicker,
      @NonNull TextView decimalDot, @NonNull TypefaceNumberPicker integerPicker,
      @NonNull LinearLayout pickerView, @NonNull Space bottomSpacer, @NonNull TextView unitView,
      @NonNull TextView pickingHint, @NonNull TextView pickingInfo) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentScroller = contentScroller;
    this.mainButton = mainButton;
    this.decimalPicker = decimalPicker;
    this.decimalDot = decimalDot;
    this.integerPicker = integerPicker;
    this.pickerView = pickerView;
    this.bottomSpacer = bottomSpacer;
    this.unitView = unitView;
    this.pickingHint = pickingHint;
    this.pickingInfo = pickingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the picker layout's own root rather than parent. The root is added by
    // hand only when attachToParent is true, and that addView throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_settings_user_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPickerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // The ids are checked in the order contentFrame, contentScroller, mainBtn, pickerDecimal,
    // pickerDecimalDot, pickerInteger, pickerView, spacerBottom, unitView, userPickingHint,
    // userPickingInfo. For example, a layout without pickerDecimalDot and unitView throws naming
    // pickerDecimalDot, the earlier of the two.
    missingId: {
      id = R.id.contentFrame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentScroller;
      ScrollView contentScroller = ViewBindings.findChildViewById(rootView, id);
      if (contentScroller == null) {
        break missingId;
      }

      // The id mainBtn is stored in the field mainButton.
      id = R.id.mainBtn;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.pickerDecimal;
      TypefaceNumberPicker decimalPicker = ViewBindings.findChildViewById(rootView, id);
      if (decimalPicker == null) {
        break missingId;
      }

      id = R.id.pickerDecimalDot;
      TextView decimalDot = ViewBindings.findChildViewById(rootView, id);
      if (decimalDot == null) {
        break missingId;
      }

      id = R.id.pickerInteger;
      TypefaceNumberPicker integerPicker = ViewBindings.findChildViewById(rootView, id);
      if (integerPicker == null) {
        break missingId;
      }

      id = R.id.pickerView;
      LinearLayout pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.spacerBottom;
      // The Space is required like every other view, so removing it from the layout makes bind
      // throw even though it displays nothing.
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.unitView;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.userPickingHint;
      TextView pickingHint = ViewBindings.findChildViewById(rootView, id);
      if (pickingHint == null) {
        break missingId;
      }

      id = R.id.userPickingInfo;
      TextView pickingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickingInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eleven lookups pass, so a root of another
      // type throws ClassCastException here.
      return new UserPickerBinding((LinearLayout) rootView, contentFrame, contentScroller,
          mainButton, decimalPicker, decimalDot, integerPicker, pickerView, bottomSpacer, unitView,
          pickingHint, pickingInfo);
    }
    // id holds the last id tried, which is the one that failed, and getResourceName gives its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
