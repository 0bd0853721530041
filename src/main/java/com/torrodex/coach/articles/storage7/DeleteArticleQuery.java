/*
 * Function object bound to one SdkEvent: invoked with a prepared SQLiteStatement, it binds the
 * event's count as text to placeholders 1 and 2 and its key to 3, runs executeUpdateDelete and
 * returns the number of rows affected.
 */
package com.torrodex.coach.articles.storage7;

import android.database.sqlite.SQLiteStatement;

import com.torrodex.coach.articles.events5.SdkEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteArticleQuery extends Lambda implements Function1 {
  final SdkEvent $article;

  DeleteArticleQuery(SdkEvent $receiver) {
    super(1);
    $article = $receiver;
  }

  public final Integer bindAndDelete(SQLiteStatement $this$execPreparedSQL) {
    Intrinsics.checkNotNullParameter($this$execPreparedSQL, "$this$execPreparedSQL");
    $this$execPreparedSQL.bindString(1, String.valueOf($article.getCount()));
    $this$execPreparedSQL.bindString(2, String.valueOf($article.getCount()));
    $this$execPreparedSQL.bindString(3, $article.getKey());
    return $this$execPreparedSQL.executeUpdateDelete();
  }

  @Override
  public Object invoke(Object statement) {
    // An argument that is not a SQLiteStatement fails with ClassCastException.
    return bindAndDelete((SQLiteStatement) statement);
  }
}
