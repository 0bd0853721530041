/*
 * Function object bound to one SdkEvent that binds its key to placeholders 1 and 2 and its count,
 * as text, to 3 on a prepared SQLiteStatement, then runs executeInsert.
 */
package com.torrodex.coach.articles.storage7;

import android.database.sqlite.SQLiteStatement;

import com.torrodex.coach.articles.events5.SdkEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InsertArticleQuery extends Lambda implements Function1 {
  final SdkEvent $article;

  InsertArticleQuery(SdkEvent $receiver) {
    super(1);
    $article = $receiver;
  }

  public final Long bindAndInsert(SQLiteStatement $this$execPreparedSQL) {
    Intrinsics.checkNotNullParameter($this$execPreparedSQL, "$this$execPreparedSQL");
    $this$execPreparedSQL.bindString(1, $article.getKey());
    $this$execPreparedSQL.bindString(2, $article.getKey());
    $this$execPreparedSQL.bindString(3, String.valueOf($article.getCount()));
    // executeInsert yields the new row ID, or -1 when the insert fails.
    return $this$execPreparedSQL.executeInsert();
  }

  @Override
  public Object invoke(Object statement) {
    return bindAndInsert((SQLiteStatement) statement);
  }
}
