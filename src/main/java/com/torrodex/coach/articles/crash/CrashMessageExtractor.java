/*
 * Reads a crash's stored message from crashes_table by crash_id. Short messages are returned
 * whole. Long ones are fetched with SQL substr in pieces and copied into a shared StringBuilder
 * while the stack trace section is cut short, then closed with the dropped and terminated thread
 * counts taken from the message's tail. The fields hold the progress of one rebuild across the
 * chunk calls, so an instance serves one extraction at a time. A missing row or a null value ends
 * in an exception.
 */
package com.torrodex.coach.articles.crash;

import android.database.Cursor;

import com.torrodex.coach.articles.instabug4.DatabaseConnection;
import kotlin.Result;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrashMessageExtractor {
	private final StringBuilder messageBuilder = new StringBuilder();
	private boolean inStackTrace;
	private int charCount;
	private boolean limitReached;

	private Cursor queryCrashColumns(DatabaseConnection database, String crashId, String[] columns) {
		String selection = "crash_id = ?";
		String[] selArgs = new String[]{crashId};
		return database.query("crashes_table", columns, selection, selArgs, null, null, null);
	}

	private String readPartialMessage(DatabaseConnection database, String crashId, long start, long end) {
		// SQLite substr is 1-based and its second argument is a length, not an end position; a
		// length running past the text stops at its end.
		String substrQuery = String.format(Locale.US, "substr(crash_message, %d, %d) as partial_message",
				Arrays.copyOf(new Object[]{start, end}, 2));
		Cursor c = queryCrashColumns(database, crashId, new String[]{substrQuery});
		String message = null;
		if (c != null) {
			try {
				if (!c.moveToFirst()) {
					throw new IllegalArgumentException("Failed requirement.".toString());
				}
				String s = "partial_message";
				message = c.getString(c.getColumnIndexOrThrow(s));
			} catch (Throwable t) {
				try {
					throw t;
				} finally {
					kotlin.io.CloseableKt.a(c, t);
				}
			}
			kotlin.io.CloseableKt.a(c, null);
		}
		if (message != null) {
			return message;
		} else {
			CharSequence message2 = ("Something went wrong retrieving partial message for crash " + crashId);
			throw new IllegalStateException(message2.toString());
		}
	}

	private String buildFullMessage(String id, DatabaseConnection database, long totalLen) {
		// Cleared before every rebuild so a limit or an open stack trace left by an earlier call
		// does not cut this one short.
		limitReached = false;
		inStackTrace = false;
		charCount = 0;
		appendMessageChunks(id, database, totalLen);
		appendThreadSection(id, database, totalLen);
		String message = messageBuilder.toString();
		StringsKt.i(messageBuilder);
		return message;
	}

	private void extractThreadCounts(String extractedMessage) {
		String threadPattern = "(\"droppedThreads\":\\d+),(\"terminatedThreads\":\\d+)";
		int flags = 0;
		Pattern pattern = Pattern.compile(threadPattern, flags);
		Matcher matcher = pattern.matcher(extractedMessage);
		// If find fails, matcher.group throws IllegalStateException, which appendThreadSection
		// captures.
		matcher.find();
		int group1Idx = 1;
		String droppedThreads = matcher.group(group1Idx);
		if (droppedThreads != null) {
			messageBuilder.append(droppedThreads + ",");
		}
		int group2Idx = 2;
		String terminatedThreads = matcher.group(group2Idx);
		if (terminatedThreads != null) {
			messageBuilder.append(terminatedThreads + "}");
		}
	}

	private String readCrashMessage(String crashId, DatabaseConnection database) {
		Cursor c = queryCrashColumns(database, crashId, new String[]{"crash_message"});
		String message = null;
		if (c != null) {
			try {
				if (!c.moveToFirst()) {
					throw new IllegalArgumentException("Failed requirement.".toString());
				}
				String s = "crash_message";
				message = c.getString(c.getColumnIndexOrThrow(s));
			} catch (Throwable t) {
				try {
					throw t;
				} finally {
					kotlin.io.CloseableKt.a(c, t);
				}
			}
			kotlin.io.CloseableKt.a(c, null);
		}
		if (message != null) {
			return message;
		} else {
			CharSequence message2 = ("Something went wrong while retrieving crash " + crashId + " message.");
			throw new IllegalStateException(message2.toString());
		}
	}

	/**
	 * Copies the chunk until the stack trace's closing quote or until more than 200 escaped tabs were seen.
	 */
	private void appendStackTraceChunk(String chunk) {
		String marker = "\"stackTrace\":\"";
		// Characters up to the end of the marker are copied unfiltered; when a stack trace
		// continues from the previous chunk, filtering applies from the first character.
		int i = StringsKt.f0(chunk, marker, 0, false, 6, null) + marker.length();
		if (inStackTrace) {
			i = 0;
		}
		int length = chunk.length();
		for (int i2 = 0; i2 < length; ++i2) {
			int i1 = i2 + 1;
			char c = chunk.charAt(i2);
			char nextChar = i1 < chunk.length() ? chunk.charAt(i1) : ' ';
			boolean isEscapedT = c == '\\' && nextChar == 't';
			boolean isBeforeStart = i2 < i;
			if (isBeforeStart) {
				messageBuilder.append(c);
			} else if (!isEscapedT && c != '\"') {
				messageBuilder.append(c);
			} else if ((++charCount) > 200 || c == '\"') {
				limitReached = true;
				inStackTrace = false;
				break;
			} else {
				inStackTrace = true;
				// Only the backslash is appended here; the following t is copied on the next pass
				// as an ordinary character.
				messageBuilder.append(c);
			}
		}
	}

	private void appendThreadSection(String id, DatabaseConnection database, long totalLen) {
		// With end passed as the substr length, this reads from position totalLen - 10000 to the
		// end, for example positions 150000 to 160000 when totalLen is 160000.
		long readFrom = totalLen - 10000L;
		long end = totalLen;
		Object result;

		// A throwable from reading or matching is captured in result rather than propagated, and
		// the check below uses that result to decide on a lone closing brace.
		try {
			Result.a companion = Result.b;
			String threadSection = readPartialMessage(database, id, readFrom, end);
			extractThreadCounts(threadSection);
			result = Result.b(threadSection);
		} catch (Throwable t) {
			Result.a companion = Result.b;
			result = Result.b(com.torrodex.coach.articles.n41.v.a(t));
		}
		if (Result.e(result) != null) {
			messageBuilder.append("}");
		}

	}

	private long readMessageLength(String id, DatabaseConnection database) {
		Cursor c = queryCrashColumns(database, id, new String[]{"length(crash_message) as message_length"});
		Long length = null;
		if (c != null) {
			try {
				if (!c.moveToFirst()) {
					throw new IllegalArgumentException("Failed requirement.".toString());
				}
				String columnName = "message_length";
				length = c.getLong(c.getColumnIndexOrThrow(columnName));
			} catch (Throwable t) {
				try {
					throw t;
				} finally {
					kotlin.io.CloseableKt.a(c, t);
				}
			}
			kotlin.io.CloseableKt.a(c, null);
		}
		if (length != null) {
			return length;
		} else {
			CharSequence msg = "Cursor is null while retrieving message length";
			throw new IllegalStateException(msg.toString());
		}
	}

	private void appendMessageChunks(String id, DatabaseConnection database, long totalLen) {
		long chunkSize = 50000L;
		long offset = 0L;
		// For totalLen 160000, substr starts at 1, 50001, 100001 and 150001 with lengths 50000,
		// 50000, 50000 and 10000, unless limitReached stops the loop earlier.
		while (!limitReached && offset < totalLen) {
			long remaining = totalLen - offset;
			long end = offset + Math.min(remaining, chunkSize);
			long start = 1 + offset;
			String chunk = readPartialMessage(database, id, start, end - offset);
			appendStackTraceChunk(chunk);
			offset = end;
		}
		// Appended even when the loop stopped early, so a cut text is terminated the same way.
		messageBuilder.append("\"},");
	}

	/**
	 * Messages longer than 150000 characters are rebuilt in chunks with a shortened stack trace.
	 */
	public final String extractMessage(String id, DatabaseConnection database) throws Exception {
		long maxDbMessageSize = 150000L;
		long totalLen = readMessageLength(id, database);
		// The length comes from SQL length(); a message of exactly 150000 characters still takes
		// the single read.
		if (totalLen <= maxDbMessageSize) {
			return readCrashMessage(id, database);
		}
		return buildFullMessage(id, database, totalLen);
	}
}
