package com.talrevia.mymazda.components.filedownload;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.util.LogUtil;
import app.util.SignUtil;

import com.talrevia.mymazda.application.SDMApplication;
import com.orhanobut.hawk.Hawk;

import java.io.File;

/**
 * Single shared instance that starts SDMDownloadService and maps download URLs to local file
 * names.
 */
public class FileDownloadManager {

    private static final String TAG = "SDMFileDownloadManager";

    private static final FileDownloadManager INSTANCE = new FileDownloadManager();

    public static FileDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The extra keys must match what SDMDownloadService.onHandleIntent reads. pdfTitle travels as
     * "fileType" and folderName as "serverProvider".
     */
    public void startDownload(AppCompatActivity activity, String fileShowName, String downloadLink, String pdfTitle, String folderName, boolean fromMazdaConnect, boolean showRightMenu, boolean isMMEService) {
        Intent intent = new Intent(activity, SDMDownloadService.class);
        intent.putExtra("fileShowName", fileShowName);
        intent.putExtra("downloadlink", downloadLink);
        intent.putExtra("fileType", pdfTitle);
        intent.putExtra("serverProvider", folderName);
        intent.putExtra("isMMEService", isMMEService);
        intent.putExtra("fromMazdaConnect", fromMazdaConnect);
        intent.putExtra("showRightMenu", showRightMenu);
        activity.startService(intent);
    }

    /**
     * SDMDownloadService writes to this same name, so both sides must keep using this method.
     */
    String buildFileName(String url) {
        return SignUtil.sign(url) + ".pdf";
    }

    public boolean isFileDownloaded(String downloadLink) {
        String fileName = buildFileName(downloadLink);

        boolean fileExisted = false;

        if (!TextUtils.isEmpty(fileName)) {

            File file = new File(SDMApplication.getInstance().getExternalFilesDir(null), fileName);
            fileExisted = file.exists();

            LogUtil.debug(TAG, "file name is " + file.getPath());
        }

        return fileExisted;
    }

    /**
     * Returns null when no file exists for the link.
     */
    public File getDownloadedFile(String downloadLink) {

        String fileName = buildFileName(downloadLink);

        if (!TextUtils.isEmpty(fileName)) {

            File file = new File(SDMApplication.getInstance().getExternalFilesDir(null), fileName);
            boolean fileExisted = file.exists();

            if (fileExisted) {
                LogUtil.debug(TAG, "file name is " + file.getPath());
                return file;
            }
        }

        return null;
    }

    public boolean isDownloading(String downloadLink){

        String downloadingState = "";
        if(Hawk.isBuilt()){
            downloadingState = Hawk.get(downloadLink, "");
        }

        // True only for the exact marker "downloading" that this process wrote. A missing entry
        // defaults to "" and counts as not downloading, as does a marker a killed process left.
        return !TextUtils.isEmpty(downloadingState) && downloadingState.equals("downloading")
                && SDMDownloadService.markedUrls.contains(downloadLink);
    }
}
