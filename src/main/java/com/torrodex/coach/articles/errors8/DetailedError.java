/*
 * Error carrying a short summary and a longer detail text alongside its error code.
 */
package com.torrodex.coach.articles.errors8;

public class DetailedError extends CodedThrowable {
    private String summary;
    private String detail;

    public DetailedError(final ErrorCodes errorCode) {
        super(errorCode);
        // The summary is the numeric code as text, and the detail is that code's message.
        this.summary = String.valueOf(errorCode.code);
        this.detail = errorCode.message;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getDetail() {
        return this.detail;
    }

    public DetailedError(String summary, String detail) {
        // Summary and detail stay as given, while the code is looked up from a fixed value.
        super(ErrorCodes.fromCode(10315));
        this.summary = summary;
        this.detail = detail;
    }
}
