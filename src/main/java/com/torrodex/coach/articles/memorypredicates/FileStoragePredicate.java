/*
 * Uses FileUtils.isValidFile as the per-file test of a FileBasedPredicate created over the given
 * root File.
 */
package com.torrodex.coach.articles.memorypredicates;

import com.torrodex.coach.articles.instabug.FileUtils;

import java.io.File;

public class FileStoragePredicate extends FileBasedPredicate {

    public FileStoragePredicate(File root) {
        super(root);
    }

    @Override
    boolean acceptsFile(File file) {
        return FileUtils.isValidFile(file);
    }

}
