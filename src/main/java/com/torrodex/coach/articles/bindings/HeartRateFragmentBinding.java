/*
 * Binds the dashboard heart-rate layout into typed fields: the current value as text and as a
 * ratio, a seek bar, a description, the heart-rate zone frames and image, and an info button.
 * inflate builds the layout without attaching it, optionally adds it to the parent, and passes the
 * root to bind. bind resolves each child id in a fixed order and stops at the first missing one,
 * throwing the NullPointerException built by noNullException. The root LinearLayout is exposed
 * twice: privately through getRoot and publicly as rootContainer.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.geonaute.geonaute.R;

/**
 * View binding for Heart Rate fragment.
 * <p>
 * It binds <i>fragment_dashboard_heart_rate.xml</i> layout.
 * <p>
 * <b>NOTE:</b> view ids are define in <i>fragment_dashboard_heart_rate.xml</i> layout.
 */
public final class HeartRateFragmentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MetricTextView currentValueRatio;

  @NonNull
  public final AppCompatSeekBar currentValueSeek;

  @NonNull
  public final MetricTextView currentValueText;

  @NonNull
  public final TextView description;

  /**
   * Holds the same object as root, because bind passes the root view for both arguments. Callers
   * can therefore reach the root through this public field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final FrameLayout heartZoneInfoFrame;

  @NonNull
  public final RelativeLayout hrZonesFrame;

  @NonNull
  public final ImageView hrZonesImage;

  @NonNull
  public final Button infoButton;

  private HeartRateFragmentBinding(
      @NonNull LinearLayout root,
      @NonNull MetricTextView currentValueRatio,
      @NonNull AppCompatSeekBar currentValueSeek,
      @NonNull MetricTextView currentValueText,
      @NonNull TextView description,
      @NonNull LinearLayout rootContainer,
      @NonNull FrameLayout heartZoneInfoFrame, @NonNull RelativeLayout hrZonesFrame,
      @NonNull ImageView hrZonesImage, @NonNull Button infoButton
  ) {
    this.root = root;
    this.currentValueRatio = currentValueRatio;
    this.currentValueSeek = currentValueSeek;
    this.currentValueText = currentValueText;
    this.description = description;
    this.rootContainer = rootContainer;
    this.heartZoneInfoFrame = heartZoneInfoFrame;
    this.hrZonesFrame = hrZonesFrame;
    this.hrZonesImage = hrZonesImage;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Returns the same binding as bind on the freshly inflated root. With attachToParent true the
   * parent must be non-null; with false the caller must add getRoot to a hierarchy itself.
   */
  public static HeartRateFragmentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.fragment_dashboard_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup throws as soon as its view is missing, so later ids are never checked. For
   * example, if currentValueSeekView is absent, the message names that id and the zone views are
   * not searched. The root itself must be a LinearLayout, or the cast at construction fails.
   */
  public static HeartRateFragmentBinding bind(View rootView) {
    int id = R.id.currentValueRatioView;
    MetricTextView currentValueRatioView = (MetricTextView) ViewBindings.findChildViewById(rootView, id);
    if (currentValueRatioView == null) throw noNullException(rootView, id);

    id = R.id.currentValueSeekView;
    AppCompatSeekBar currentValueSeekView = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
    if (currentValueSeekView == null) throw noNullException(rootView, id);

    id = R.id.currentValueTextView;
    MetricTextView currentValueTextView = (MetricTextView) ViewBindings.findChildViewById(rootView, id);
    if (currentValueTextView == null) throw noNullException(rootView, id);

    id = R.id.descriptionView;
    TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (descriptionView == null) throw noNullException(rootView, id);

    id = R.id.heartZoneInfoFrame;
    FrameLayout heartZoneInfoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (heartZoneInfoFrame == null) throw noNullException(rootView, id);

    id = R.id.hrZonesFrame;
    RelativeLayout hrZonesFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
    if (hrZonesFrame == null) throw noNullException(rootView, id);

    id = R.id.hrZonesImageView;
    ImageView hrZonesImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (hrZonesImageView == null) throw noNullException(rootView, id);

    id = R.id.infoButton;
    Button infoButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (infoButton == null) throw noNullException(rootView, id);

    return new HeartRateFragmentBinding(
        (LinearLayout) rootView, currentValueRatioView, currentValueSeekView,
        currentValueTextView, descriptionView, (LinearLayout) rootView, heartZoneInfoFrame,
        hrZonesFrame, hrZonesImageView, infoButton
    );
  }

  /**
   * Builds rather than throws the exception, so bind can throw it inline. getResourceName turns
   * the numeric id into its resource name for the message, and it throws instead if the id is
   * unknown to the root's resources.
   */
  private static NullPointerException noNullException(@NonNull View rootView, int viewIdId) {
    return new NullPointerException(
        "Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewIdId))
    );
  }
}
