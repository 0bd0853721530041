/*
 * Declares storage for CustomTrace records: single insert and update returning a long, bulk insert
 * and removal through raw lists, reads, and clearing.
 */
package com.torrodex.coach.articles.storage5;

import com.torrodex.coach.articles.trace.CustomTrace;

import java.util.List;

public interface ArticleStore {

  void clear();

  void insertAll(List paths);

  void flush();

  long insert(CustomTrace customTrace);

  void removeAll(List ids);

  List getAll();

  void deleteById(int id);

  long update(CustomTrace customTrace);

}
