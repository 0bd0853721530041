/*
 * Deletes temporary bug-report data from app storage: the cache directory, the videos directory,
 * and entries in the internal storage root whose names start with "bug_" or
 * "view_hierarchy_attachment". A single stateless instance is created when the class loads.
 * cleanUp is the only public entry point. It does nothing for a null context and otherwise runs
 * the four deletions in a fixed order.
 */
package com.torrodex.coach.articles.bugreport2;

import android.content.Context;

import com.torrodex.coach.articles.annotations.StaticMember;
import kotlin.collections.ArraysKt;
import com.torrodex.coach.articles.instabug.FileUtils;
import com.torrodex.coach.articles.sequences.FileSequence;
import com.torrodex.coach.articles.storage.BugReportPaths;
import com.torrodex.coach.articles.storage.StorageUtils;
import com.torrodex.coach.articles.text.StringUtils;

import java.io.File;
import java.util.Iterator;

public final class TempFileCleaner {
    /**
     * Set once in the static initializer; no method reads or changes any state on it.
     */
    public static final TempFileCleaner instance;

    private final void deleteBugFiles(Context context) {
        FileSequence fileSequence;
        // Only the directory's direct children are listed. For example "bug_123.txt" passes the
        // filter, while "bugs.txt" and a null name do not.
        File[] bugFiles = StorageUtils.getInternalStorageDirectory(context).listFiles((file, name) -> {
            boolean startsWithPrefix;
            boolean accepted;
            if (name != null) {
                String fileName = name;
                if (StringUtils.startsWith(fileName, "bug_", false, 2, null)) {
                    startsWithPrefix = true;
                } else {
                    startsWithPrefix = false;
                }

                accepted = startsWithPrefix;
            } else {
                accepted = false;
            }

            return accepted;
        });
        // listFiles returns null when the path is not a readable directory; the null sequence then
        // skips deletion.
        fileSequence = bugFiles != null ? ArraysKt.asSequence(bugFiles) : null;
        if (fileSequence != null) {
            Iterator iterator = fileSequence.iterator();

            while (iterator.hasNext()) {
                // The result of each delete is ignored. File.delete cannot remove a non-empty
                // directory, so such a matched entry stays in place.
                File it = (File) iterator.next();
                ((File) it).delete();
            }
        }

    }

    private final void deleteViewHierarchyFiles(Context context) {
        FileSequence fileSequence;
        File[] vhFiles = StorageUtils.getInternalStorageDirectory(context)
                .listFiles((file, name) -> {
                    boolean startsWithPrefix;
                    boolean accepted;
                    if (name != null) {
                        String fileName = name;
                        // Uses the same filter as the bug-file pass but a different prefix; for
                        // example "view_hierarchy_attachment_1.zip" is deleted.
                        if (StringUtils.startsWith(fileName, "view_hierarchy_attachment", false, 2, null)) {
                            startsWithPrefix = true;
                        } else {
                            startsWithPrefix = false;
                        }

                        accepted = startsWithPrefix;
                    } else {
                        accepted = false;
                    }

                    return accepted;
                });
        fileSequence = vhFiles != null ? ArraysKt.asSequence(vhFiles) : null;
        if (fileSequence != null) {
            Iterator iterator = fileSequence.iterator();

            while (iterator.hasNext()) {
                File it = (File) iterator.next();
                ((File) it).delete();
            }
        }

    }

    private final void deleteCacheFiles(Context context) {
        // Removes the whole cache directory through FileUtils rather than filtering its entries by
        // name.
        FileUtils.deleteDirectory(BugReportPaths.getCacheDirectory(context));
    }

    private final void deleteVideos(Context context) {
        // Removes the "videos" directory that BugReportPaths resolves for this context.
        FileUtils.deleteDirectory(BugReportPaths.getDirectory(context, "videos"));
    }

    @StaticMember
    public static final void cleanUp(Context context) {
        if (context != null) {
            Context it = context;
            // The two directory removals run first, then the two prefix scans of the storage root.
            TempFileCleaner cleaner = instance;
            cleaner.deleteCacheFiles(it);
            cleaner.deleteVideos(it);
            cleaner.deleteBugFiles(it);
            cleaner.deleteViewHierarchyFiles(it);
        }

    }

    private TempFileCleaner() {
    }

    static {
        TempFileCleaner cleaner = new TempFileCleaner();
        instance = cleaner;
    }
}
