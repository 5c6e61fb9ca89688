/*
 * One callback that receives a url, a long post id and a String result.
 */
package com.cydatec.androidconsumer.api.callbacks;

public interface OnWsTaskCompleteListener {
    void onTaskCompleted(String url, long postId, String result);
}
