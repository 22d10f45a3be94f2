/*
 * Resolves files in named subdirectories of the application's cache directory, creating the
 * subdirectory when it is missing, and builds timestamp-based file names. createTimestampedFile
 * chains buildFileName into getCacheFile, while getFileExtension is a standalone string helper.
 */
package app.download;

import com.elsaria.libframe.base.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileUtils {

	private static File getCacheDirectory(String dir) {
		//创建目录
		String uriStr = BaseApplication.getInstance().getCacheDir().toString() + "/" + dir + "/";
		File file = new File(uriStr);
		if (!file.exists())
			file.mkdirs();
		return file;
	}

	public static File getCacheFile(String dir, String fileName) {
		return new File(getCacheDirectory(dir), fileName);
	}

	public static File createTimestampedFile(String dir, String prefix, String suffix) {
		String timestampFileName = buildFileName(prefix, suffix);
		return getCacheFile(dir, timestampFileName);
	}

	public static String getFileExtension(String filePath) {
		String extension = "";
		File file = new File(filePath);
		String fileName = file.getName();
		int dotIndex = fileName.lastIndexOf('.');
		// Requiring dotIndex > 0 skips a leading dot, so ".nomedia" and names without a dot both
		// yield "".
		if (dotIndex > 0) {
			extension = fileName.substring(dotIndex + 1);
		}
		return extension;
	}

	public static String buildFileName(String prefix, String suffix) {
		String timestampStr = formatTimestamp(prefix);
		return timestampStr + "." + suffix;
	}

	private static String formatTimestamp(String prefix) {
		//创建日期对象
		Date date = new Date(System.currentTimeMillis());
		//按照格式转化为日期字符串
		String quotedPrefix = "".equals(prefix) ? "" : "'" + prefix + "'";
		// Quotes make SimpleDateFormat print the prefix literally; an empty prefix leaves a name
		// that starts with the underscore.
		SimpleDateFormat sdf = new SimpleDateFormat(quotedPrefix + "_yyyyMMdd_HHmmss", Locale.getDefault());
		return sdf.format(date);
	}
}
