package com.landevio.job.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * Below 1 MB the size is shown in whole KB ("0KB", "512KB"), above it in MB ("1.5MB").
     */
    public static String getReadableFileSize(long size) {
        if (size < 1024 * 1024) {
            return size / 1024 + "KB";
        }
        return new DecimalFormat("#.##").format(size / (1024.0 * 1024.0)) + "MB";
    }

    /**
     * The whole asset as UTF-8 text, or "" when it cannot be read.
     */
    public static String readTxtFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.LOGE(LogUtils.makeLogTag(FileUtil.class), e.toString());
            return "";
        }
    }
}
