/*
 * Downloads a file over HTTPS into a directory and unpacks a zip archive into a directory,
 * reporting text messages and progress to a Callback. Each operation moves progress from its
 * startValue toward its endValue: downloadFile in proportion to bytes read, unpackFile in equal
 * steps per archive entry. unpackFile skips entries whose path contains a ".." part, and skips jdk
 * and jre entries when Updater.skipJdkUpdate is set.
 */
package ceab.aurora.launcher.updater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class IoHelper {

	/**
	 * Receives progress values already rounded to whole numbers, although the parameter is a
	 * double.
	 */
	public interface Callback {
		void setProgress(final double value);

		void postMessage(final String value);
	}

	public static String downloadFile(String fileUrl, String saveDir,
			double startValue, double endValue, CredentialsEncoder encoder,
			Callback callback, boolean trustAllCertificates) {
		if (callback == null) {
			throw new IllegalArgumentException("Callback not attached!");
		}
		HttpsClient httpClient = new HttpsClient(fileUrl, trustAllCertificates);
		InputStream inputStream = null;
		FileOutputStream saveFile = null;
		String savePath = null;
		double progressValue = startValue;
		String fileName = null;
		try {
			httpClient.createConnection(encoder.getEncoding());

			callback.postMessage("Скачиваем обновление: " + fileUrl + "\n");
			int fileSize = httpClient.getConnection().getContentLength();

			fileName = fileUrl.substring(
					fileUrl.lastIndexOf("/") + 1, fileUrl.length());
			// Progress per byte: start 10, end 60 and a 1,000,000-byte file give 0.00005, so a
			// full 4096-byte chunk adds about 0.2. An unknown length (-1) or zero gives 0, so
			// progress stays at startValue.
			double delta = fileSize > 0 ? (endValue - startValue)
					/ fileSize : 0;
			callback.postMessage("Размер файла: " + fileSize + "\n");
			inputStream = httpClient.getConnection()
					.getInputStream();
			savePath = saveDir + File.separatorChar + fileName;
			callback.postMessage("Файл : " + fileName + "\n");
			saveFile = new FileOutputStream(savePath);
			int count = -1;
			byte[] buff = new byte[4096];// 4kb
			callback.setProgress((int) Math.round(progressValue));
			while ((count = inputStream.read(buff)) != -1) {
				saveFile.write(buff, 0, count);
				progressValue += delta * count;
				callback.setProgress((int) Math.round(progressValue));
			}
		} catch (IOException e) {
			callback.postMessage(e.getMessage() + "\n");
			e.printStackTrace();
			return null;
		}catch (KeyManagementException e) {
			e.printStackTrace();
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} finally {
			try {
				if (saveFile != null) {
					saveFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		callback.postMessage("Файл: " + fileName + " загружено успешно! \n");
		return savePath;
	}

	/**
	 * Returns false after any IOException and true otherwise. Each entry adds (end - start) /
	 * entry count, so 50 spread over 10 entries adds 5 each. The report is made before the
	 * increment, so the last report is one step short of endValue. An empty archive gives an
	 * infinite step that the loop never uses.
	 */
	public static boolean unpackFile(String srcFile, String destDir,
			double startValue, double endValue, Callback callback) {
		callback.postMessage("Распаковываем обновление. \n");

		double progressValue = startValue;
		double delta = 0;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(srcFile);
			delta = (endValue - startValue) / zipFile.size();
			callback.setProgress((int) Math.round(progressValue));
			for (Enumeration entries = zipFile.entries(); entries
					.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				long size = entry.getSize();
				long compressedSize = entry.getCompressedSize();

				Logger.log("name: " + entryName + " | size: " + size
						+ " | compressed size: " + compressedSize + "\n");

				// A plain prefix test, so "jdk/bin/java" matches and so does any other name
				// starting with "jdk" or "jre".
				boolean isJdkFile = entryName.startsWith("jdk")
						|| entryName.startsWith("jre");

				boolean outsideDestDir = leavesDestDir(entryName);
				if (outsideDestDir) {
					Logger.log("Skipping entry outside destination: " + entryName + "\n");
				}

				// Outside entries are never written; jdk and jre entries are written only when
				// skipJdkUpdate is false.
				if ((!isJdkFile || !Updater.skipJdkUpdate) && !outsideDestDir) {
					File f = new File(destDir + File.separator
							+ entryName);
					if (entryName.endsWith("/")) {
						f.mkdirs();
						// directory entries do not advance the progress
						continue;
					} else {
						// Parents are created because an archive may list a file without a
						// separate entry for its directory.
						File parent = f.getParentFile();
						if (parent != null) {
							parent.mkdirs();
						}

						InputStream is = zipFile.getInputStream(entry);
						FileOutputStream fos = new FileOutputStream(f);
						byte[] buffer = new byte[1024];
						int bytesRead;
						while ((bytesRead = is.read(buffer)) >= 0) {
							fos.write(buffer, 0, bytesRead);
						}
						is.close();
						fos.close();
					}
				}
				callback.setProgress((int) Math.round(progressValue));
				progressValue += delta;
			}
			zipFile.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (zipFile != null) {
			callback.postMessage("Обновление: " + zipFile.getName()
					+ " распаковано успешно! \n");
		}
		return true;
	}

	/**
	 * Splits on both forward and back slashes and returns true if any part is exactly "..":
	 * "a/../b" gives true, while "a..b/c" gives false.
	 */
	private static boolean leavesDestDir(String entryName) {
		for (String part : entryName.split("[/\\\\]")) {
			if ("..".equals(part)) {
				return true;
			}
		}
		return false;
	}

}
