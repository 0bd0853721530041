/*
 * Describes one answer row to accessibility services: the row is marked clickable, gets a content
 * description that the adapter builds from position, count, option text and selection label, and
 * gets a click action labelled with ib_action_select. The selected flag is fixed when the delegate
 * is built, so BaseMcqAdapter creates a new delegate on each getView to reflect the current
 * selection.
 */
package com.torrodex.coach.articles.mcqsurvey;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.torrodex.coach.articles.accessibility.AccessibilityNode;
import com.torrodex.coach.articles.instabug.AccessibilityLabels;
import com.torrodex.coach.articles.view.AccessibilityDelegateBase;
import com.instabug.survey.R;

/**
 * Describes a multiple choice answer item to accessibility services.
 */
class ItemAccessibilityDelegate extends AccessibilityDelegateBase {

    final BaseMcqAdapter adapter;
    final int position;
    final boolean selected;

    ItemAccessibilityDelegate(BaseMcqAdapter adapter, int position, boolean selected) {
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNode info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        Resources resources = host.getResources();
        String selectedLabel = AccessibilityLabels.selectionState(resources, selected);
        // position + 1 turns the zero-based row into the spoken position, so row 0 is announced as
        // item 1 of the count.
        String description = adapter.getItemDescription(resources, position + 1, selectedLabel, position);

        info.setClickable(true);
        info.setContentDescription(description);
        info.addAction(new AccessibilityNode.Action(AccessibilityNodeInfo.ACTION_CLICK, resources.getString(R.string.ib_action_select)));
    }


}
