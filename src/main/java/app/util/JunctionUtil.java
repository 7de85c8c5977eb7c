/*
 * Extracts a password-protected zip stream into a per-type directory under the app's files
 * directory, first deleting what an earlier extraction left there. Entries that resolve outside
 * that directory are skipped. When every entry is read, the hash is stored as the jellybean or
 * language version. Then, even after a failure, the vehicle-selection screen is refreshed or the
 * language store reloaded.
 */
package app.util;

import android.app.Activity;

import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.constants.JunctionFileEnum;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.LocalFileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;


public class JunctionUtil {

	public static void unzipJunctionPackage(JunctionFileEnum fileType, InputStream inputStream, String packagePassword, String hash) {

		if (inputStream != null) {
			// Plain concatenation: no separator is added before the enum's path.
			String destinationPath = SDMApplication.getInstance().getFilesDir().getPath() + fileType.filePath();
			File extractionDir = new File(destinationPath);
			if (extractionDir.exists()) {
				if (extractionDir.isDirectory()) {
					//delete any previously extracted files
					File[] files = extractionDir.listFiles();
					if (files != null && files.length > 0) {
						// File.equals compares path strings. While this child is kept, the later
						// delete of the non-empty language directory fails and the directory
						// stays.
						File jellybeanDir = new File(SDMApplication.getInstance().getFilesDir().getPath() + JunctionFileEnum.JUNCTION_JELLYBEAN_FILE.filePath());
						for(File f : files) {
							// the jellybean package is extracted inside the language dir and is kept
							if (fileType == JunctionFileEnum.JUNCTION_LANGUAGE_FILE && f.equals(jellybeanDir)) {
								continue;
							}
							deleteRecursive(f);
						}
					}
				}
				//delete old extracted directory
				extractionDir.delete();
			}
			//make directory
			extractionDir.mkdirs();

			// This runs before the try, so a null password throws to the caller and skips the
			// refresh in finally.
			ZipInputStream zipInputStream = new ZipInputStream(inputStream, packagePassword.toCharArray());
			try {
				LocalFileHeader ze = null;
				byte[] buffer = new byte[1024];
				int len;
				while ((ze = zipInputStream.getNextEntry()) != null) {
					String fileName = ze.getFileName();
					// Null means the entry would land outside the directory, e.g. a name
					// containing "../".
					File target = resolveEntry(extractionDir, destinationPath, fileName);
					if (target == null) {
						LogUtil.debug("JunctionUtil", "skipping entry outside extraction dir: " + fileName);
						continue;
					}
					if (ze.isDirectory()) {
						//create new directory
						LogUtil.debug("JunctionUtil", "string file list = " + destinationPath + fileName);
						File f = target;
						f.mkdirs();
					} else {
						// Parent directories are not created here. If none exists, the constructor
						// throws and the catch ends the whole extraction.
						try(FileOutputStream fileOutputStream = new FileOutputStream(target)) {
							while((len = zipInputStream.read(buffer)) != -1) {
								fileOutputStream.write(buffer, 0, len);
							}
						}
					}
				}
				//no more files to extract
				if (fileType == JunctionFileEnum.JUNCTION_JELLYBEAN_FILE) {
					LogUtil.debug("JunctionUtil", "unzip jellbean pkg finish, init local jellybean hash");
					SDMAppDataUtil.getInstance().setJellybeanVersion(hash);
				} else if (fileType == JunctionFileEnum.JUNCTION_LANGUAGE_FILE) {
					LogUtil.debug("JunctionUtil", "unzip language pkg finish, init local language hash");
					SDMAppDataUtil.getInstance().setLanguageVersion(hash);
				}
			} catch (Exception e) {
				LogUtil.debug("JunctionUtil", "unzipLanguagePackage()", e);
			} finally {
				//close all
				try {
					zipInputStream.close();
				} catch (IOException e) {
					LogUtil.debug("JunctionUtil", "close exception", e);
				}
				// Runs after both success and failure, so the vehicle pager is refreshed and languages
				// reloaded even when extraction stopped early.
				if (fileType == JunctionFileEnum.JUNCTION_JELLYBEAN_FILE) {
					Activity activity = SDMApplication.getInstance().getForegroundActivity();
					if (activity != null && !activity.isFinishing() && activity instanceof SDMSelectVehicleActivity) {
						((SDMSelectVehicleActivity)activity).refreshVehiclePager();
					}
				} else if (fileType == JunctionFileEnum.JUNCTION_LANGUAGE_FILE) {
					LanguageStore.getInstance().reload();
				}
			}
		}
	}

	/**
	 * Canonical paths resolve "..": with base /f/lang, "../x" becomes /f/x and is rejected. The
	 * appended separator also rejects a sibling such as /f/lang2.
	 */
	private static File resolveEntry(File baseDir, String destinationPath, String fileName) throws IOException {
		File target = new File(destinationPath + fileName);
		String basePath = baseDir.getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(basePath)) {
			return null;
		}
		return target;
	}

	/**
	 * listFiles gives null for a plain file; children go before their directory, and failed
	 * deletes are ignored.
	 */
	private static void deleteRecursive(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		f.delete();
	}

}
