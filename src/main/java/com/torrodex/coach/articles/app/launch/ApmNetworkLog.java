/*
 * Holds the record of one network call as plain mutable state, with no checks or derived values.
 * The record covers the URL, method, headers, content types and encodings, body sizes and bodies,
 * response code and status, timing, attempt count, carrier, user agent, session and outcome flags.
 * Callers fill it through setters in any order and read it back through getters. The only
 * behaviour is toString, which prints a subset of the fields.
 */
package com.torrodex.coach.articles.app.launch;

public class ApmNetworkLog {

    /**
     * Starts at -1 rather than 0 and keeps that value until setLogId is called.
     */
    private long logId = -1;
    /**
     * Boxed, so it is null until setStartTime runs; a caller that unboxes getStartTime() into a
     * long before then gets a NullPointerException.
     */
    private Long startTime;
    /**
     * Defaults to false, as successful does; both stay false until their setters run.
     */
    private boolean cancelled = false;
    private String url;
    private String method;
    /**
     * Headers are held as one string each, not as a map, so any parsing is up to whoever builds or
     * reads them.
     */
    private String requestHeaders;
    private String responseHeaders;
    private String requestContentType;
    private String responseContentType;
    private String errorMessage;
    private String carrierName;
    private String statusMessage;
    private String requestContentEncoding;
    private String responseContentEncoding;
    private String userAgent;
    /**
     * Numeric fields default to 0, so a responseCode of 0 can mean either that no code was set or
     * that it was set to 0.
     */
    private int attemptCount;
    private long totalDuration;
    private int responseCode;
    private long requestBodySize;
    private long responseBodySize;
    private boolean successful;

    private String requestBody;
    private String responseBody;
    private String sessionId;

    public long getRequestBodySize() {
        return requestBodySize;
    }

    public void setResponseContentType(String responseContentType) {
        this.responseContentType = responseContentType;
    }

    public String getRequestContentType() {
        return requestContentType;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getResponseBodySize() {
        return responseBodySize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseContentType() {
        return responseContentType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Long getStartTime() {
        return startTime;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setRequestBodySize(long requestBodySize) {
        this.requestBodySize = requestBodySize;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setResponseBodySize(long responseBodySize) {
        this.responseBodySize = responseBodySize;
    }

    public void setRequestContentEncoding(String requestContentEncoding) {
        this.requestContentEncoding = requestContentEncoding;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setResponseContentEncoding(String responseContentEncoding) {
        this.responseContentEncoding = responseContentEncoding;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getRequestContentEncoding() {
        return requestContentEncoding;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getResponseContentEncoding() {
        return responseContentEncoding;
    }

    /**
     * Prints start time, URL, method, headers, content types, error, duration, code, sizes, both
     * bodies and session id, and leaves out logId, carrier, status message, user agent, encodings,
     * attempt count and the two flags. Null strings print as the word null inside quotes, for
     * example url='null'. Whole bodies are appended, so the output grows with the body size.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("APMNetworkLog{");
        sb.append("startTime=").append(startTime);
        sb.append(", url='").append(url).append('\'');
        sb.append(", method='").append(method).append('\'');
        sb.append(", requestHeaders='").append(requestHeaders).append('\'');
        sb.append(", responseHeaders='").append(responseHeaders).append('\'');
        sb.append(", requestContentType='").append(requestContentType).append('\'');
        sb.append(", responseContentType='").append(responseContentType).append('\'');
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", totalDuration=").append(totalDuration);
        sb.append(", responseCode=").append(responseCode);
        sb.append(", requestBodySize=").append(requestBodySize);
        sb.append(", responseBodySize=").append(responseBodySize);
        sb.append(", requestBody='").append(requestBody).append("'");
        sb.append(", responseBody='").append(responseBody).append("'");
        // Unlike the other fields, this label is followed by a space and the value is not quoted.
        sb.append(", sessionId= ").append(sessionId);
        sb.append('}');
        return sb.toString();
    }


    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public long getLogId() {
        return logId;
    }

    public String getMethod() {
        return method;
    }

    public void setRequestContentType(String requestContentType) {
        this.requestContentType = requestContentType;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }
}
