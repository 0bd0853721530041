package com.torrodex.coach.articles.contract;

import java.io.File;

/**
 * Provides access to the internal file store.
 */
public interface FileStore {
    /**
     * @return {@code true} if the directory or file exists
     */
    boolean exists(String relativePath);

    /**
     * @return {@code true} if the directory or file is readable
     */
    boolean isReadable(String relativePath);

    /**
     * @return {@code true} if the directory or file is writable
     */
    boolean isWritable(String relativePath);

    /**
     * Takes the same relative path form as exists, isReadable and isWritable.
     */
    void deleteFile(String relativePath);

    /**
     * @return root directory
     */
    File getRootDir();

    /**
     * maxAgeMs is in milliseconds, so 60000 means one minute.
     */
    boolean isFresh(String path, long maxAgeMs);
}
