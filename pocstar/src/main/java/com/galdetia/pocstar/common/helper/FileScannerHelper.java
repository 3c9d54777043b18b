/*
 * Asks the system media scanner to index a set of files, optionally with one MIME type per file.
 * The varargs form passes no types; the list form validates its input, drops null files while
 * keeping paths and types aligned by index, and hands the result to MediaScannerConnection. For
 * each path the scanner reports with a URI, the callback also sends a scan-file broadcast through
 * BroadcastHelper, which logs the intent before sending.
 */
package com.galdetia.pocstar.common.helper;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileScannerHelper {

    public static void scanFiles(File... files) {
        scanFiles(Arrays.asList(files), null);
    }

    public static void scanFiles(List<File> fileList, List<String> mineTypes) {
        if (CollectionUtils.isEmpty(fileList)) {
            LogManger.print(Log.WARN, "LOG_TAG_MEDIA", "扫描文件：初始化失败，没有需要扫描的文件");
            return;
        }

        // When types are given they must pair one-to-one with files, e.g. 3 files with 2 types
        // logs an error and nothing is scanned; a null or empty type list skips this check.
        if (!CollectionUtils.isEmpty(mineTypes) && fileList.size() != mineTypes.size()) {
            LogManger.print(Log.ERROR, "LOG_TAG_MEDIA", "扫描文件：初始化失败，文件数不等于MineType数量，请确认传参");
            return;
        }

        // paths and mimeTypes are filled in step, so entry k of each refers to the same file.
        List<String> paths = new ArrayList<>();
        List<String> mimeTypes = null;
        if (!CollectionUtils.isEmpty(mineTypes)) {
            mimeTypes = new ArrayList<>();
        }
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            if (file != null) {
                paths.add(file.getAbsolutePath());
                if (mimeTypes != null) {
                    // The type is read at the same index i as the file, so a skipped null file
                    // also drops its type: files [a, null, c] with types [t1, t2, t3] give paths
                    // [a, c] and types [t1, t3].
                    mimeTypes.add(mineTypes.get(i));
                }
            } else {
                LogManger.print(Log.ERROR, "LOG_TAG_MEDIA", "扫描文件：文件不存在\npath = null");
            }
        }

        // Reached when every entry was null, e.g. a list holding only null.
        if (CollectionUtils.isEmpty(paths)) {
            LogManger.print(Log.WARN, "LOG_TAG_MEDIA", "扫描文件：初始化失败，没有需要扫描的文件");
            return;
        }

        // If every kept type is null or empty the whole array is dropped, so the scanner infers
        // each type from the file extension; a mix of empty and non-empty types is passed
        // unchanged.
        if (mimeTypes != null) {
            boolean isEmpty = true;
            for (String type : mimeTypes) {
                if (!StringUtils.isEmpty(type)) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                mimeTypes = null;
            }
        }

        MediaScannerConnection.scanFile(BaseApplication.context(),
                paths.toArray(new String[0]),
                mimeTypes != null ? mimeTypes.toArray(new String[0]) : null,
                new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                        LogManger.print("LOG_TAG_MEDIA", "扫描文件：连接成功");
                    }

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Called once per path; uri is null when the scan did not add the file to
                        // the media database.
                        LogManger.print("LOG_TAG_MEDIA", "扫描文件：扫描完成\npath = " + path + "\nuri = " + uri);
                        if (uri != null) {
                            LogManger.print("LOG_TAG_MEDIA", "扫描文件：防错处理（加一步广播扫描）\npath = " + path + "\nuri = " + uri);
                            // Only scans that returned a URI trigger this extra broadcast, with
                            // that content URI as its data.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            BroadcastHelper.sendBroadcast(mediaScanIntent);
                        }
                    }
                });
    }

}
