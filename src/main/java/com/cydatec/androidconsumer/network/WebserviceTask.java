package com.cydatec.androidconsumer.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.cydatec.androidconsumer.activities.LoginActivity;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.PrefUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base task for API calls. It runs the request in the background, expects a {"result":…, "data":…}
 * envelope, and routes the outcome to APIListener on the UI thread.
 */
public abstract class WebserviceTask<T> extends AsyncTask<Void, Void, Void> {

    //Web Call Method
    public static final int GET = 1;
    public static final int POST = 2;

    //Parameters
    private int method = POST;
    private HashMap<String, String> paramsMap;
    private HashMap<String, String> fileParams;
    private HashMap<String, String> headerParams;
    private APIListener<T> apiListener;  //callback

    private boolean success = true;
    private Context mContext;
    private Result resultObj;
    private T parsedData;

    public WebserviceTask(Context context, int method, HashMap<String, String> paramsMap, APIListener<T> apiListener) {
        this(context, method, paramsMap, null, null, apiListener);
    }

    public WebserviceTask(Context context, int method, HashMap<String, String> paramsMap, HashMap<String, String> headerParams, APIListener<T> apiListener) {
        this(context, method, paramsMap, headerParams, null, apiListener);
    }

    public WebserviceTask(Context context, int method, HashMap<String, String> paramsMap, HashMap<String, String> headerParams, HashMap<String, String> fileParams, APIListener<T> apiListener) {
        this.mContext = context;
        this.method = method;
        this.paramsMap = paramsMap;
        this.headerParams = headerParams;
        this.fileParams = fileParams;
        this.apiListener = apiListener;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * To show on Loader or Progress
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onLoadingStarted();
    }

    /**
     * The task to be executed on background thread
     */
    @Override
    protected Void doInBackground(Void... params) {

        // Without a listener no request is made, and onPostExecute then does nothing.
        if (apiListener == null) {
            return null;
        }

        try {
            String result = null;
            // Any method other than GET or POST leaves result null, and the JSONObject constructor
            // then throws, so the task fails.
            switch (method) {

                case GET:
                    result = WSConnect.get(getWebserviceURL(), paramsMap, headerParams);
                    break;

                case POST:
                    result = WSConnect.postMultiPart(getWebserviceURL(), paramsMap, fileParams, headerParams);
                    break;

            }

            JSONObject responseJson = new JSONObject(result);
            JSONObject resultJson = responseJson.has("result") ? responseJson.getJSONObject("result") : null;
            JSONObject dataJson = responseJson.has("data") ? responseJson.getJSONObject("data") : null;
            Gson resultObjParser = new Gson();
            // A missing "result" key makes resultObj null, and the NPE on the next line marks the
            // task as failed.
            resultObj = resultObjParser.fromJson(resultJson != null ? resultJson.toString() : null, Result.class);

            // Parsing runs only when rStatus is 1 and "data" is present; otherwise onSuccess
            // receives a null parsedData.
            if (resultObj.getrStatus() == 1 && dataJson != null) {
                parsedData = doParsing(dataJson);
            }

        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This method is to parse data and it is to be implemented by the caller class.
     * Caller must implement this method and write parsing logic.
     * @throws JSONException
     */
    public abstract T doParsing(JSONObject dataJsonObject) throws JSONException;

    /**
     * This method must be called immediately before API call when dialog is to be show.
     */
    protected void onLoadingStarted() {
    }

    /**
     * To hide progress or  dialogs when API response is received successfully.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        onLoadingFinished();
        // Status values other than 0, -1 and 1 reach no callback.
        if (apiListener != null) {
            if (!success) {
                //To Handle exception, Server not responding, Json parsing error, http error etc.
                apiListener.onFail();

            } else if (resultObj.getrStatus() == 0) {
                //To Handle API failure like user already exist while sign up, invalid user name and password while login
                apiListener.onError(resultObj);

            } else if (resultObj.getrStatus() == -1) {
                //To handle token expiration
                onTokenExpired();

            } else if (resultObj.getrStatus() == 1) {
                //To Handle API success
                apiListener.onSuccess(resultObj, parsedData);
            }
        }
    }

    protected abstract String getWebserviceURL();


    /**
     * This method must be called when dialog is to be hidden.
     */
    protected void onLoadingFinished() {
    }

    /**
     * Logs the user out locally, then shows a modal alert whose OK button goes to login.
     */
    private void onTokenExpired() {
        AppPref appPref = new AppPref(mContext);
        appPref.setLoggedIn(false);
        PrefUtils.clearSharedPrefFile(mContext, "user_level");
        CommonAlert.getNotificationAlert(mContext, "Session Expired. Please login.", "OK", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                navigateToLogin();
            }
        });
    }

    private void navigateToLogin() {

        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast requires mContext to be an Activity; an application context throws
        // ClassCastException here.
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }
}
