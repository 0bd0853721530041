/*
 * Exposes a response body as raw bytes, or parsed into a caller-chosen BaseResponse subclass.
 */
package com.torrodex.coach.articles.http3;

import com.torrodex.coach.articles.errors8.DetailedError;
import com.torrodex.coach.articles.errors8.SimpleError;
import com.huawei.location.lite.common.http.response.BaseResponse;

public interface ResponseBody2 {
    byte[] getBody() throws DetailedError, SimpleError;

    <T extends BaseResponse> T parse(Class<T> clazz) throws DetailedError, SimpleError;
}
