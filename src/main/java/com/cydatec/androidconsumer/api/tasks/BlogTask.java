/*
 * Fetches the blog list. The constructor passes its arguments up to WebserviceTask, doParsing
 * turns the "blog" array into Blog objects with Gson, and getWebserviceURL names the endpoint. The
 * constructor is protected, so only subclasses or classes in this package can create the task.
 */
package com.cydatec.androidconsumer.api.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.Blog;
import com.cydatec.androidconsumer.network.WebserviceTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogTask<T> extends WebserviceTask<T>{

    protected BlogTask(Context context, int method, HashMap<String, String> urlParams, HashMap<String, String> headers, APIListener<T> listener) {
        super(context, method, urlParams, headers, listener);
    }

    @Override
    public T doParsing(JSONObject response) throws JSONException {

        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic List<Blog> type, which Gson needs to
        // build Blog elements rather than plain maps.
        Type listType = new TypeToken<List<Blog>>() {
        }.getType();

        // "blog" must be present and be an array here; otherwise JSONException is thrown.
        List<Blog> blogResponse = (List) gson.fromJson(response.getJSONArray("blog").toString(), listType);

        return (T) new ArrayList<Blog>(blogResponse);
    }

    @Override
    protected String getWebserviceURL() {

         return "https://www.freightbooking.example/api/v2/customer/blogs";

    }
}
