/*
 * Receives download events: request start, percentage progress, the resulting file, then request
 * end.
 */
package app.download;

import java.io.File;

public interface DownloadListener {

	void onRequestStart();

	void onProgress(int progress);

	void onDownloaded(File file);

	void onRequestEnd();
}
