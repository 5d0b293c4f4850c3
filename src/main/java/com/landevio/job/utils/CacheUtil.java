/*
 * Measures and empties the app's internal and external cache directories by walking their file
 * trees recursively. A null external cache counts as zero and is skipped.
 */
package com.landevio.job.utils;

import android.content.Context;

import java.io.File;

/**
 * Works on the app's internal and external cache directories.
 */
public class CacheUtil {

    public static long getCacheSize(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public static void deleteCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so a directory that cannot be read adds nothing
        // to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // Children are emptied first because File.delete removes a directory only when it is
            // empty. The two cache roots themselves are kept.
            child.delete();
        }
    }
}
