/*
 * Applies one set of layout-rule changes to its owner's views, then unregisters itself. In effect
 * it acts on the first global layout in which all four views exist.
 */
package com.torrodex.coach.articles.announcementui2;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.instabug.survey.R;
import com.instabug.survey.announcements.ui.custom.DynamicRelativeLayout;

class AnnouncementLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final AnnouncementLayout owner;

  AnnouncementLayoutListener(AnnouncementLayout owner) {
    this.owner = owner;
  }

  @Override
  public void onGlobalLayout() {
    // When any of the four owner views is missing, it returns before removing itself, so it runs
    // again on the next layout.
    if (owner.container == null || owner.bottomView == null || owner.topView == null || owner.contentView == null) {
      return;
    }

    // Only when the container's a() returns true are the bottom view pinned to the parent bottom,
    // the top view pinned to the parent top, and the content placed above the submit button.
    // Otherwise nothing changes.
    boolean isKeyboardVisible = ((DynamicRelativeLayout) owner.container).a();

    if (isKeyboardVisible) {
      RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) owner.bottomView.getLayoutParams();
      btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      // BELOW is dropped so that ALIGN_PARENT_BOTTOM alone decides where the bottom view sits
      // vertically.
      btnParams.removeRule(RelativeLayout.BELOW);
      owner.bottomView.setLayoutParams(btnParams);

      RelativeLayout.LayoutParams viewParams = (RelativeLayout.LayoutParams) owner.topView.getLayoutParams();
      viewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      owner.topView.setLayoutParams(viewParams);

      RelativeLayout.LayoutParams commentPadding = (RelativeLayout.LayoutParams) owner.contentView.getLayoutParams();
      commentPadding.addRule(RelativeLayout.ABOVE, R.id.instabug_btn_submit);
      owner.contentView.setLayoutParams(commentPadding);
    }
    // Removal happens whether or not the rules changed, so the check runs only once per
    // registration.
    owner.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
