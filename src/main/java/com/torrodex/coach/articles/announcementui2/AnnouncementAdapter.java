/*
 * Shows the feature items of one AppMessage as RecyclerView rows, each with a title, a description
 * and an icon. Both the row count and the row content come straight from the message's features
 * list, which is read again on every bind. Every bound view is null-checked, since the item layout
 * may lack it. Interactive messages hide the icon; otherwise the icon comes from a stored asset
 * path or falls back to a placeholder drawable.
 */
package com.torrodex.coach.articles.announcementui2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrodex.coach.articles.announcements.AnnouncementsManager;
import com.torrodex.coach.articles.message.AppMessage;
import com.torrodex.coach.articles.message.FeatureItem;
import com.instabug.library.util.BitmapUtils;
import com.instabug.survey.R;

public class AnnouncementAdapter extends RecyclerView.Adapter {
  private final LayoutInflater inflater;

  private AppMessage presenter;

  AnnouncementAdapter(Activity activity, AppMessage announcement) {
    this.inflater = LayoutInflater.from(activity);

    this.presenter = announcement;
  }

  private FeatureItem getItem(int position) {
    // Returns null when the message has no features list. Out-of-range positions are left to
    // List.get.
    return presenter.getFeatures() == null ? null : presenter.getFeatures().get(position);
  }

  private void bindIcon(ViewHolder itemGui, int position) {
    if (getItem(position) == null || presenter == null) {
      return;
    }

    // Interactive messages show no icon at all: the view is set to GONE rather than filled.
    if (presenter.isInteractive()) {
      if (itemGui.iconView != null) {
        itemGui.iconView.setVisibility(View.GONE);
      }
    } else {
      // The path is looked up by the message id together with the item id. When it is null, the
      // placeholder drawable is set directly instead of calling BitmapUtils.u.
      String imagePath =
          AnnouncementsManager.getAssetFilePath(presenter.getId(), getItem(position).getId());
      if (itemGui.iconView != null) {
        if (imagePath != null) {
          BitmapUtils.u(
              imagePath, itemGui.iconView, R.drawable.ibg_survey_ic_star_icon_placholder);
        } else {
          itemGui.iconView.setImageResource(R.drawable.ibg_survey_ic_star_icon_placholder);
        }
      }
    }
  }

  private void bindText(ViewHolder itemGui, int position) {
    if (getItem(position) == null) {
      return;
    }

    if (itemGui.titleView != null) {
      // A null title or description becomes an empty string, so a recycled row never keeps text
      // from a previous item.
      itemGui.titleView.setText(
          getItem(position).getTitle() != null ? getItem(position).getTitle() : "");
    }

    if (itemGui.descriptionView != null) {
      itemGui.descriptionView.setText(
          getItem(position).getDescription() != null ? getItem(position).getDescription() : "");
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(R.layout.instabug_announcement_new_feature_item, parent, false));
  }

  public void bindItem(ViewHolder itemGui, int position) {
    bindText(itemGui, position);
    bindIcon(itemGui, position);
  }

  @Override
  public int getItemCount() {
    // Zero rows when either the message or its features list is null, so an empty message shows an
    // empty list.
    return presenter == null || presenter.getFeatures() == null ? 0 : presenter.getFeatures().size();
  }

  @Override
  public long getItemId(int position) {
    // Ids are simply positions; for example, row 3 has id 3. An id therefore does not follow its
    // item if the list changes.
    return position;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((ViewHolder) holder, position);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView descriptionView;
    ImageView iconView;

    ViewHolder(View itemView) {
      super(itemView);
      this.titleView = itemView.findViewById(R.id.new_feature_title);
      this.descriptionView = itemView.findViewById(R.id.new_feature_description);
      this.iconView = itemView.findViewById(R.id.new_feature_img);
    }
  }
}
