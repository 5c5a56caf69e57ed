/*
 * Measures and clears the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. Both operations walk the file tree recursively. The total is shown
 * in binary KB, MB or GB with two decimals.
 */
package com.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Function: 缓存大小统计与清除（内部缓存 + 外部缓存）
 */
public class CacheClearUtils {

    private CacheClearUtils() {
    }

    /**
     * 获取缓存总大小，例如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache is counted only while storage is mounted, the same rule clearAllCache
        // uses.
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A null or missing path counts 0, and a directory whose listing fails adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的内容，保留目录本身
     */
    private static void deleteContents(File dir) {
        // Files return here; for directories only the contents go, and the top cache directory
        // itself is kept.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // Children are emptied before delete because File.delete fails on a non-empty
            // directory; failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long size) {
        // Under 1024 bytes gives 0KB; 1310720 bytes is 1280 KB, which becomes 1.25MB.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            // Locale.US always uses a dot as decimal separator.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
