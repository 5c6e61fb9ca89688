/*
 * Three outcome callbacks: success with a Result and typed data, an error Result, or a bare
 * failure.
 */
package com.cydatec.androidconsumer.api.callbacks;

import com.cydatec.androidconsumer.api.models.Result;

public interface APIListener<T> {
    void onSuccess(Result result, T data);
    void onError(Result error);
    void onFail();
}
