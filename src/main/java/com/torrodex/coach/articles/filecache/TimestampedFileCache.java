/*
 * FileCache that measures age from a timestamp parsed out of its file.
 */
package com.torrodex.coach.articles.filecache;

import com.torrodex.coach.articles.cache.FileCache;
import com.torrodex.coach.articles.logging3.LogFiles;
import com.instabug.library.util.TimeUtils;

import java.io.File;

public class TimestampedFileCache extends FileCache {

    public TimestampedFileCache(File file) {
        super(file);
    }

    @Override
    public long getAge() {
        long timestamp = LogFiles.parseLogTimestamp(getFile());
        // A value of -1 means no timestamp was parsed, so the base age is used; otherwise age is
        // now minus timestamp, e.g. 10000 - 4000 = 6000.
        return timestamp == -1 ? super.getAge() : TimeUtils.currentTimeMillis() - timestamp;
    }
}
