package com.elsaria.writing.huawei.download;

import app.download.DownloadListener;

/**
 * The APK downloader under the name and method its callers use: startDownload() is start().
 */
public class ApkDownloader extends com.elsaria.writing.huawei.network.download.ApkDownloader {

    public ApkDownloader(String url, DownloadListener listener) {
        super(url, listener);
    }

    public final void startDownload() {
        start();
    }
}
