/*
 * Accessibility delegate for one prompt option. The base class fills the node info first, and then
 * the description is replaced with the text that the owning PromptOptionsAdapter gives for this
 * item.
 */
package com.torrodex.coach.articles.prompt;

import android.view.View;

import com.torrodex.coach.articles.view.AccessibilityDelegateBase;
import com.torrodex.coach.articles.accessibility.NodeInfo;

class OptionAccessibilityDelegate extends AccessibilityDelegateBase {

    final PromptOptionsAdapter owner;
    final PromptNode item;

    OptionAccessibilityDelegate(PromptOptionsAdapter owner, PromptNode item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        info.setDescription(owner.getDescription(item));
    }
}
