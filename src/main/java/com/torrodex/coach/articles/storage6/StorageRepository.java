/*
 * Declares type-based lookup plus open, close, flush, sync, reset operations.
 */
package com.torrodex.coach.articles.storage6;

import java.util.List;

public interface StorageRepository {

    List find(String type);

    void open();

    void close();

    void flush();

    void sync();

    void reset();
}
