/*
 * Function1 that appends each string it receives, followed by a newline, to one StringBuilder held
 * as its bound receiver, so a line-by-line reader can rebuild text. The constructor records the
 * builder with the name and signature of Kotlin's appendLine, and appendLine2 does the same
 * appending itself.
 */
package com.torrodex.coach.articles.bganr;

import com.torrodex.coach.articles.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class LineAppender extends com.torrodex.coach.articles.b51.a implements Function1 {
    LineAppender(Object obj) {
        super(1, obj, StringsKt.class, "appendLine", "appendLine(Ljava/lang/StringBuilder;Ljava/lang/String;)Ljava/lang/StringBuilder;", 9);
    }

    /**
     * Returns the bound receiver; appendLine2 casts it to StringBuilder, so the appender must be
     * built with one.
     */
    public static final Object receiverOf(LineAppender appender) {
        return appender.a;
    }

    public final void appendLine2(String p0) {
        StringBuilder builder = (StringBuilder) receiverOf(this);
        builder.append(p0);
        Intrinsics.checkNotNullExpressionValue(builder, "append(value)");
        // A newline follows every value, so appending "x" and then "y" leaves "x\ny\n" in the
        // builder.
        Intrinsics.checkNotNullExpressionValue(builder.append('\n'), "append('\\n')");
    }

    @Override // com.torrodex.coach.articles.functions.Function1
    public Object invoke(Object obj) {
        appendLine2((String) obj);
        return Unit.INSTANCE;
    }
}
