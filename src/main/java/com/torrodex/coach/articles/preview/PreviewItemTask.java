/*
 * Wraps one PreviewItem as a ThrowingSupplier so a task runner can later load it through
 * PreviewLoader.load.
 */
package com.torrodex.coach.articles.preview;

import com.torrodex.coach.articles.task.ThrowingSupplier;

class PreviewItemTask implements ThrowingSupplier<PreviewItem> {

    final PreviewItem item;

    PreviewItemTask(PreviewItem item) {
        this.item = item;
    }

    @Override
    public PreviewItem execute() {
        return PreviewLoader.load(item);
    }
}
