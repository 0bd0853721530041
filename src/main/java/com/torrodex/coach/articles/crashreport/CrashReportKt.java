/*
 * Helpers that log and report failed kotlin.Result values under a fixed tag. logAndFallback and
 * logAndKeep both send a failure to NonFatalReporter and then to logError. logError picks the
 * Logger2.error overload by whether a throwable is passed. The two methods differ only in what
 * they return. logFailure reuses logAndFallback with Unit as the fallback and discards the return
 * value. The $default methods fill in parameters a Kotlin caller left out, chosen by bits of the
 * mask.
 */
package com.torrodex.coach.articles.crashreport;

import com.torrodex.coach.articles.diagnostics.NonFatalReporter;
import com.torrodex.coach.articles.instabug.Logger2;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class CrashReportKt {
   /**
    * On failure the reported and logged text is message followed by the exception message, so
    * "Save failed: " and "disk full" give "Save failed: disk full"; a null exception message adds
    * nothing. A failure returns fallback, and a success value is returned unchanged.
    */
   public static final Object logAndFallback(Object result, Object fallback, String message, boolean withThrowable) {
      Intrinsics.checkNotNullParameter(message, "message");
      Throwable error = Result.exceptionOrNull(result);
      String empty = "";
      if (error != null) {
         String errorMessage = error.getMessage();
         NonFatalReporter.reportNonFatal(error, Intrinsics.stringPlus(message, errorMessage == null ? "" : errorMessage));
      }

      Throwable failure = Result.exceptionOrNull(result);
      if (failure != null) {
         String errorMessage = failure.getMessage();
         // withThrowable only controls whether the stack trace goes to the log; the non-fatal
         // report above always gets the throwable.
         logError(Intrinsics.stringPlus(message, errorMessage != null ? errorMessage : empty), !withThrowable ? null : failure);
      }

      return Result.exceptionOrNull(result) != null ? fallback : result;
   }

   // Bit 4 of the mask means withThrowable was not given and defaults to false
   public static Object logAndFallback$default(Object result, Object fallback, String message, boolean withThrowable, int mask, Object marker) {
      if ((mask & 4) != 0) {
         withThrowable = false;
      }

      return logAndFallback(result, fallback, message, withThrowable);
   }

   public static final void logFailure(Object result, String message, boolean withThrowable) {
      Intrinsics.checkNotNullParameter(message, "message");
      logAndFallback(result, Unit.INSTANCE, message, withThrowable);
   }

   // Bit 2 of the mask means withThrowable was not given and defaults to true
   public static void logFailure$default(Object result, String message, boolean withThrowable, int mask, Object marker) {
      if ((mask & 2) != 0) {
         withThrowable = true;
      }

      logFailure(result, message, withThrowable);
   }

   public static final void logDebug(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      Logger2.debug("IBG-CR", text);
   }

   /**
    * A null throwable leaves logged null, so the second branch logs the text alone; otherwise only
    * the three-argument overload runs.
    */
   public static final void logError(String text, Throwable throwable) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      Unit logged;
      if (throwable == null) {
         logged = null;
      } else {
         Logger2.error("IBG-CR", text, throwable);
         logged = Unit.INSTANCE;
      }

      if (logged == null) {
         Logger2.error("IBG-CR", text);
      }

   }

   /**
    * Bit 1 of the mask means throwable was not given and defaults to null.
    */
   public static void logError$default(String text, Throwable throwable, int mask, Object marker) {
      if ((mask & 1) != 0) {
         throwable = null;
      }

      logError(text, throwable);
   }

   public static final Object logAndKeep(Object result, String message, boolean withThrowable) {
      Intrinsics.checkNotNullParameter(message, "message");
      Throwable error = Result.exceptionOrNull(result);
      String empty = "";
      if (error != null) {
         String errorMessage = error.getMessage();
         NonFatalReporter.reportNonFatal(error, Intrinsics.stringPlus(message, errorMessage == null ? "" : errorMessage));
      }

      Throwable failure = Result.exceptionOrNull(result);
      if (failure != null) {
         String errorMessage = failure.getMessage();
         logError(Intrinsics.stringPlus(message, errorMessage != null ? errorMessage : empty), !withThrowable ? null : failure);
      }

      // Unlike logAndFallback, a failed result is returned as is, so callers still see the
      // exception.
      return result;
   }

   public static Object logAndKeep$default(Object result, String message, boolean withThrowable, int mask, Object marker) {
      if ((mask & 2) != 0) {
         withThrowable = false;
      }

      return logAndKeep(result, message, withThrowable);
   }

   public static final void logWarning(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      Logger2.warn("IBG-CR", text);
   }
}
