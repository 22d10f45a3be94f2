/*
 * Downloads a URL on a background thread into a subdirectory of the app cache and reports to a
 * DownloadListener. doInBackground takes four Strings in order (directory, type, URL, file name)
 * and streams the response body to a file. While streaming it publishes percentages, which
 * onProgressUpdate forwards on the main thread. onPostExecute then hands over the outcome and
 * closes the request.
 */
package app.download;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<Object, Integer, File> {

	private final DownloadListener listener;

	public DownloadTask(DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	protected File doInBackground(Object... params) {
		// These casts and indexes run outside the try, so fewer than four params or a non-String
		// value throws instead of returning null.
		String dir = (String) params[0];
		String type = (String) params[1];
		String urlStr = (String) params[2];
		String fileName = (String) params[3];
		long lengthOfFile = 0;
		File targetFile = null;
		FileOutputStream fos = null;
		BufferedInputStream bis = null;
		InputStream is = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			is = connection.getInputStream();
			// getContentLength returns -1 when the server gives no length, which turns off
			// progress publishing below.
			lengthOfFile = connection.getContentLength();
			if (dir == null || dir.equals("")) {
				dir = "down_loads";
			}
			if (type == null || type.equals("")) {
				type = "";
			}
			// Without a file name, the upper-cased type becomes a literal prefix and the type the
			// extension: type "apk" yields APK_yyyyMMdd_HHmmss.apk.
			if (fileName == null) {
				targetFile = FileUtils.createTimestampedFile(dir, type.toUpperCase(), type);
			} else {
				targetFile = FileUtils.getCacheFile(dir, fileName);
			}
			bis = new BufferedInputStream(is);
			fos = new FileOutputStream(targetFile);
			long total = 0;
			byte[] buffer = new byte[4096];
			int read;
			while ((read = bis.read(buffer)) != -1) {
				// total is a long, so total * 100 cannot overflow for large files; 2048 of 8192
				// bytes publishes 25.
				total += read;
				fos.write(buffer, 0, read);
				// 计算进度
				if (lengthOfFile > 0)
					publishProgress((int) (total * 100 / lengthOfFile));
			}
		} catch (Exception e) {
			// on error any partly written file is removed and null is returned
			if (targetFile != null) {
				targetFile.delete();
			}
			targetFile = null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// This is null if the download failed.
		return targetFile;
	}

	@Override
	protected void onPostExecute(File result) {
		super.onPostExecute(result);
		// onDownloaded gets null if the download failed, and onRequestEnd always follows it.
		if (listener != null) {
			listener.onDownloaded(result);
			listener.onRequestEnd();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if (listener != null) {
			listener.onProgress(values[0]);
		}
	}
}
