/*
 * IOException that carries an error code but no message, so getMessage returns null and the code
 * is its only detail.
 */
package com.torrodex.coach.articles.errors8;

import com.torrodex.coach.articles.errorcode.ErrorCodes;
import java.io.IOException;

public class CodedIOException extends IOException {

    private ErrorCodes code;

    public CodedIOException(ErrorCodes errorCode) {
        this.code = errorCode;
    }

    public ErrorCodes getCode() {
        return this.code;
    }
}
