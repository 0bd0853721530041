/*
 * Serializable error payload whose three fields map to snake_case keys; both text fields are
 * nullable.
 */
package com.torrodex.coach.articles.error2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torrodex.login.exception.ErrorModel")
data class ErrorModel(
    @SerialName(ERROR) val error: String?,
    @SerialName(ERROR_DESCRIPTION) val errorDescription: String?,
    @SerialName(
        ERROR_CODE
    ) val legacyErrorCode: Int? = ERROR_CODE_INVALID
) {
    companion object {
        const val ERROR = "error"
        const val ERROR_DESCRIPTION = "error_description"
        const val ERROR_CODE = "legacy_error_code"

        /**
         * Default for legacyErrorCode, so a payload without that key decodes as -1.
         */
        const val ERROR_CODE_INVALID = -1
    }
}
