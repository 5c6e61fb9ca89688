package com.cydatec.androidconsumer.commonutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery or takes one with the camera for the given activity, which must
 * forward every onActivityResult here. Results with other request codes are ignored.
 */
public class MediaHelper {
    private static final String TAG = "MediaHelper";

    private static final int REQUEST_GALLERY = 3101;
    private static final int REQUEST_CAMERA = 3102;

    /**
     * Where the image came from.
     */
    public enum Media {
        GALLERY, CAMERA
    }

    private Activity activity;
    private MediaCallback callback;
    private Object extra;
    private File cameraFile;

    public MediaHelper(Activity activity) {
        this.activity = activity;
    }

    public void takePictureFromGallery(Object extra, MediaCallback callback) {
        this.extra = extra;
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The camera app writes straight into output. From API 24 on it is handed through the app's
     * FileProvider (authority: package name + ".fileprovider"), which must cover output's folder.
     */
    public void takePictureFromCamera(File output, Object extra, MediaCallback callback) {
        this.extra = extra;
        this.callback = callback;
        this.cameraFile = output;
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(output);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GALLERY) {
            File file = null;
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                file = copyToCache(data.getData());
            }
            if (callback != null)
                callback.onResult(file != null, file, Media.GALLERY, extra);
        } else if (requestCode == REQUEST_CAMERA) {
            boolean status = resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists();
            if (callback != null)
                callback.onResult(status, status ? cameraFile : null, Media.CAMERA, extra);
        }
    }

    /**
     * Copies the picked content into the app's cache folder, since a content URI has no file path
     * of its own. Each pick replaces the previous copy. Returns null if the content cannot be read.
     */
    private File copyToCache(Uri uri) {
        File file = new File(activity.getCacheDir(), "gallery_image.jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "copy failed: " + e.toString());
            return null;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
