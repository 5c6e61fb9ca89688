/*
 * Sends HTTP requests through Apache HttpClient and returns each response body as a string. get
 * appends URL-encoded query parameters to the url, postMultiPart re-encodes each existing image
 * file as JPEG bytes before adding it to a multipart body, and postMultiPartUsingFileBody attaches
 * files as they are with a MIME type taken from their extension. Every request builds its own
 * DefaultHttpClient with the shared 60-second timeouts, adds the caller's headers, and passes its
 * url through apiUrl, which can move all calls to another base address through a system property.
 * isNetworkConnected is a separate connectivity check.
 */
package com.cydatec.androidconsumer.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class WSConnect {

    /**
     * One minute in milliseconds, used for both the connect timeout and the socket read timeout of
     * every request.
     */
    private static final int TIMEOUT_DURATION = 60 * 1000;

    /**
     * This tests that an active network exists and that it is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both end as false.
        NetworkInfo networkInfo = connMgr == null ? null : connMgr
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String get(String url, HashMap<String, String> paramsMap,
                             HashMap<String, String> headerParams) throws Exception {
        // Parameters are appended right after the url with no '?' added, so the url must already
        // end in '?' or '&'; for a url ending in '?' and {q: "a b"} the result ends in "?q=a+b".
        // Their order follows HashMap iteration and is not fixed.
        StringBuilder response = new StringBuilder(url);

        if (paramsMap != null && paramsMap.size() > 0) {

            for (String key : paramsMap.keySet()) {
                response.append(key);
                response.append("=");
                response.append(URLEncoder.encode(paramsMap.get(key),"UTF-8"));
                response.append("&");

                Log.i("WSConnect","key: "+paramsMap.get(key));
            }

            // Drops the trailing '&'; with a null or empty map this block is skipped and the url
            // is used as given.
            response.deleteCharAt(response.length() - 1);
        }

        Log.i("WSConnect","callGetMethod url: "+response.toString());

        // The same timeouts as the POST helpers are set on this client.
        HttpClient httpclient = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                TIMEOUT_DURATION);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(),
                TIMEOUT_DURATION);
        // apiUrl runs after the query is built, so the parameters stay attached to the path it
        // keeps.
        HttpGet httpget = new HttpGet(apiUrl(response.toString()));

        if (headerParams != null) {
            for (String key : headerParams.keySet()) {
                httpget.addHeader(key, headerParams.get(key));
            }
        }

        HttpResponse httpresponse = httpclient.execute(httpget);
        InputStream is = httpresponse.getEntity().getContent();

        // The body is decoded as UTF-8 and every line gets a '\n' appended, including the
        // last one.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                "UTF-8"), 8);

        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } finally {
            // Closing the stream and shutting down the connection manager in finally releases the
            // connection even when reading throws; this client serves this one request only.
            is.close();
            httpclient.getConnectionManager().shutdown();
        }
        String result = builder.toString();
        Log.i("WSConnect", "Result: " + result);

        return result;
    }

    /**
     * Package-private POST helper called by the task classes; a null parameter, file or header map
     * just skips its block.
     */
    static String postMultiPart(String url, HashMap<String, String> paramsMap,
                                        HashMap<String, String> fileParams, HashMap<String, String> headerParams) throws Exception {
        MultipartEntity httpmultipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                // A null value is sent as an empty string part, so the key still reaches the
                // server.
                String value = "";
                if(paramsMap.get(key) != null)
                {
                    value = paramsMap.get(key);
                }else{
                    Log.d("log_tag", "KEY : " + key + " value: ");
                }

                Log.d("WSConnect Chan", "ADDED==> KEY : " + key + " value: " + value);
                httpmultipart.addPart(key, new StringBody(value));
            }
        }

        if (fileParams != null) {
            for (String key : fileParams.keySet()) {
                File file = new File(fileParams.get(key));
                // Paths that don't exist are skipped without error; the key is still logged below.
                if (file.exists()) {

                    Log.d("log_tag", "UploadFile Size: " + file.length());
                    // Re-encode the image as JPEG before upload
                    FileInputStream fis = new FileInputStream(file);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                    // Quality 100 keeps the JPEG close to the decoded image, and the whole encoded
                    // file is held in memory as a byte array.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);
                    byte[] data = jpegStream.toByteArray();

                    // The MIME type is that of the JPEG that is actually sent, and the part's
                    // filename is the full path.
                    ByteArrayBody bab = new ByteArrayBody(data, "image/jpeg", fileParams.get(key));

                    httpmultipart.addPart(key, bab);
                }
                Log.d("log_tag", "KEY : " + key + " value: " + fileParams.get(key));
            }
        }

        Log.i("WSConnect","callPostMethod url: " + url);

        HttpClient httpclient = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                TIMEOUT_DURATION);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(),
                TIMEOUT_DURATION);

        HttpPost httppost = new HttpPost(apiUrl(url));

        if (headerParams != null) {
            for (String key : headerParams.keySet()) {
                Log.d("log_tag", "Header KEY : " + key);
                httppost.addHeader(key, headerParams.get(key));
            }
        }

        httppost.setEntity(httpmultipart);
        // The body is read and returned whatever the HTTP status; connection failures and timeouts
        // come out as exceptions to the caller.
        HttpResponse httpresponse = httpclient.execute(httppost);

        HttpEntity entity = httpresponse.getEntity();

        String result = EntityUtils.toString(entity);

        Log.i("WSConnect Sam", "Result: " + result);
        System.out.print("WSConnect Sam  ..."+result);

        return result;
    }

    /**
     * Public variant that streams each file from disk as a FileBody instead of re-encoding it, so
     * files that are not images can be sent too.
     */
    public static String postMultiPartUsingFileBody(String url, HashMap<String, String> paramsMap,
                                                    HashMap<String, String> fileParams, HashMap<String, String> headerParams) throws Exception {
        MultipartEntity httpmultipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                String value = "";
                if (paramsMap.get(key) != null) {
                    value = paramsMap.get(key);
                } else {
                    Log.d("log_tag", "KEY : " + key + " value: ");
                }

                Log.i("WSConnect", "ADDED==> KEY : " + key + " value: " + value);
                httpmultipart.addPart(key, new StringBody(value));
            }
        }

        if (fileParams != null) {
            for (String key : fileParams.keySet()) {
                File file = new File((fileParams.get(key)));
                if (file.exists()) {

                    Log.d("log_tag", "UploadFile Size: " + file.length());

                    // File.getName() holds no '/', so i is -1 and substring(0) keeps the whole
                    // name, which is then lowercased: "/sdcard/IMG_1.JPG" gives "img_1.jpg" as the
                    // part's filename.
                    int i = file.getName().lastIndexOf('/');
                    String fileName = file.getName().substring(i + 1);
                    String fileNamewithExt=fileName.toLowerCase();

                    // The lowercased name and the extension-based MIME type are what the server
                    // receives for this part.
                    FileBody fb = new FileBody(file,fileNamewithExt,getMimeType(file),"UTF-8");

                    // These getters only feed the logs; any exception from them is printed so the
                    // part is still added.
                    try {
                        Log.d("log_tag", "ContentLength : " + fb.getContentLength());
                        Log.d("log_tag", "getFilename : " + fb.getFilename());
                        Log.d("log_tag", "getMimeType : " + fb.getMimeType());
                        Log.d("log_tag", "getMediaType : " + fb.getMediaType());
                        Log.d("log_tag", "getAbsolutePath : " + fb.getFile().getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    httpmultipart.addPart(key, fb);
                }

                Log.d("log_tag", "KEY : " + key + " value: " + fileParams.get(key));
            }
        }

        Log.d("WSConnect Chan", "callPostMethod url: " + url);

        HttpClient httpclient = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                TIMEOUT_DURATION);
        HttpConnectionParams.setSoTimeout(httpclient.getParams(),
                TIMEOUT_DURATION);

        HttpPost httppost = new HttpPost(apiUrl(url));

        if (headerParams != null) {
            for (String key : headerParams.keySet()) {
                Log.d("log_tag", "Header KEY : " + key);
                httppost.addHeader(key, headerParams.get(key));
            }
        }

        httppost.setEntity(httpmultipart);
        HttpResponse httpresponse = httpclient.execute(httppost);

        HttpEntity entity = httpresponse.getEntity();

        String result = EntityUtils.toString(entity);

        Log.d("WSConnect Res", "Result: " + result);

        return result;
    }

    /**
     * With the system property cydatec.api.base set (e.g. http://127.0.0.1:8080), the scheme and
     * host of the url are replaced by it; unset, the url stays as written.
     */
    static String apiUrl(String url) {
        String base = System.getProperty("cydatec.api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Maps the text after the last '.' to a MIME type. A name without a dot uses the whole name as
     * the extension, and an unknown extension gives application/octet-stream.
     */
    private static String getMimeType(File file) {
        try {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // "Photo.JPG" gives index 6 and extension "JPG", lowercased to "jpg" before the
            // lookup, which MimeTypeMap maps to image/jpeg.
            int index = file.getName().lastIndexOf('.')+1;
            String extension = file.getName().substring(index);

            String ext = extension.toLowerCase();
            String type = mime.getMimeTypeFromExtension(ext);
            Log.d("log_tag", "name : " + file.getName()+ " type: " + type);
            return type != null ? type : "application/octet-stream";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above, so callers may get an empty MIME type.
        return "";
    }
}
