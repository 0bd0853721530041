/*
 * Deletes the file of each attachment from getAttachments, logging its path and whether
 * File.delete succeeded, then runs the inherited clearFiles.
 */
package com.torrodex.coach.articles.cleanup;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.report2.Attachment;

public class AttachmentCleaner extends CleanupTask {

    public AttachmentCleaner(String path) {
        super(path);
    }

    @Override
    public void clearFiles() {
        for (Attachment attachment : getAttachments()) {
            // File.delete returns false on failure rather than throwing an IOException, so one
            // undeletable file does not stop the loop.
            Logger2.log("IBG-Core", "Delete file: " + attachment.getFile().getPath() + "," + attachment.getFile().delete());
        }
        super.clearFiles();
    }
}
