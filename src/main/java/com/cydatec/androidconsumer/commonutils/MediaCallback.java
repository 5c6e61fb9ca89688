package com.cydatec.androidconsumer.commonutils;

import java.io.File;

/**
 * Result of a MediaHelper pick or capture. When status is true, file is an existing local file.
 */
public interface MediaCallback {
    void onResult(boolean status, File file, MediaHelper.Media media, Object extra);
}
