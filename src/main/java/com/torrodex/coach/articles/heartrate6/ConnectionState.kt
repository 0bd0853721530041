/*
 * States sent to HrConnector.connect's callback, from permission request to success or failure.
 */
package com.torrodex.coach.articles.heartrate6

enum class ConnectionState {
    CHROMA_PERMISSION,
    CHROMA_CONNECTING,
    CHROMA_RETRY,
    SUCCESS,
    FAIL,
}
