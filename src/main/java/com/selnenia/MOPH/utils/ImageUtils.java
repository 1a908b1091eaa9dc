package com.selnenia.MOPH.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    /**
     * A new empty file for a photo in the app's pictures folder, named from the prefix and the
     * time, e.g. MOPH_20170305_142501_123.jpg.
     */
    public static File createFileForNewJPEGImage(Context context, String prefix) {
        String name = prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        try {
            return File.createTempFile(name, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
