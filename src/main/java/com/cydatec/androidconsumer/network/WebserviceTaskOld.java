/*
 * An AsyncTask base that runs one WSConnect request on a background thread and passes the raw
 * response string to the subclass. The subclass supplies the url and the two loading hooks:
 * onLoadingStarted runs on the UI thread before the request, and onLoadingFinished runs after it
 * with the response, or null on failure.
 */
package com.cydatec.androidconsumer.network;

import android.os.AsyncTask;

import java.util.HashMap;

public abstract class WebserviceTaskOld extends AsyncTask<Void, Void, String> {

    public static final int POST = 2;
    protected static final int GET = 1;

    private int method = POST;
    private HashMap<String, String> paramsMap;
    private HashMap<String, String> fileParams;
    private HashMap<String, String> headerParams;

    /**
     * This constructor leaves fileParams null, so a POST sends only string parts.
     */
    public WebserviceTaskOld(int method, HashMap<String, String> paramsMap,
                          HashMap<String, String> headerParams) {

        this.method = method;
        this.paramsMap = paramsMap;
        this.headerParams = headerParams;
    }

    public WebserviceTaskOld(int method, HashMap<String, String> paramsMap,
                          HashMap<String, String> headerParams,
                          HashMap<String, String> fileParams) {

        this.method = method;
        this.paramsMap = paramsMap;
        this.headerParams = headerParams;
        this.fileParams = fileParams;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onLoadingStarted();
    }

    @Override
    protected String doInBackground(Void... params) {
        String response = null;

        try {
            // A method code other than GET or POST makes no request and leaves response null.
            switch (method) {

                case GET:
                    response = WSConnect.get(getWebserviceURL(), paramsMap,
                            headerParams);
                    break;

                case POST:
                    response = WSConnect.postMultiPart(getWebserviceURL(), paramsMap, fileParams, headerParams);
                    break;


            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed request reaches onLoadingFinished
            // as null.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        onLoadingFinished(result);
    }

    public abstract String getWebserviceURL();
    public abstract void onLoadingStarted();
    public abstract void onLoadingFinished(String response);



}
