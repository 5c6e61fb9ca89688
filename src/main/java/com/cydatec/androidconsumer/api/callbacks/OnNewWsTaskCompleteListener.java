/*
 * Extends the completion callback with an overload that adds an Object response, so implementers
 * must supply both.
 */
package com.cydatec.androidconsumer.api.callbacks;

public interface OnNewWsTaskCompleteListener extends OnWsTaskCompleteListener{

    void onTaskCompleted(String url, long postId, String result, Object response);
}
