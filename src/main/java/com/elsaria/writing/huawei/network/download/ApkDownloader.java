/*
 * Starts one background file download. The constructor fixes the target folder and file name and
 * keeps the caller's URL and listener. Then start notifies the listener and runs a new
 * DownloadTask on AsyncTask's shared thread pool.
 */
package com.elsaria.writing.huawei.network.download;

import android.os.AsyncTask;

import app.download.DownloadListener;
import app.download.DownloadTask;

/**
 * Desc 简单文件下载类
 **/

public final class ApkDownloader {

    // 文件的url
    private final String url;

    // 下载目录
    private final String directory;

    // 子目录
    private final String subDirectory;

    // 保存的文件名称
    private final String fileName;

    // 监听器
    private final DownloadListener listener;

    private DownloadTask downloadTask;

    /**
     * The listener may be null; start then skips onRequestStart but still hands null to
     * DownloadTask.
     */
    public ApkDownloader(String url, DownloadListener listener) {
        this.url = url;
        this.directory = "download/acme";
        this.subDirectory = "";
        this.fileName = "acme_xyx.apk";
        this.listener = listener;
    }

    public final void start() {
        // 1. 通知回调用户传送的监听
        if (listener != null) {
            listener.onRequestStart();
        }

        // A fresh task is created per call because an AsyncTask can run only once. Calling start
        // twice runs two tasks and keeps only the latest reference.
        downloadTask = new DownloadTask(listener);
        // 2. 在线程池中异步运行任务
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, directory, subDirectory, url, fileName);
    }
}
