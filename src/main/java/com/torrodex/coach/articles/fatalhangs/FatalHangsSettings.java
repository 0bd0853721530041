/*
 * Contract for checking whether fatal hangs are enabled and for reading and writing their
 * availability and sensitivity.
 */
package com.torrodex.coach.articles.fatalhangs;

public interface FatalHangsSettings {
    boolean isFatalHangsEnabled();

    long getFatalHangsSensitivity2();

    void setFatalHangsAvailable(boolean available);

    void setFatalHangsSensitivity(long sensitivity);
}
