package com.talrevia.mymazda.components.filedownload;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.address.LocaleUtils;
import app.network.api.ResourceFileApi;
import app.net.interceptor.LoggingInterceptor;
import app.network.service.AuthApi;
import app.util.AppUtils;
import app.util.TrackingParams;
import app.util.ConductorUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMDownloadCompleteActivity;
import com.jcminarro.philology.Philology;
import com.orhanobut.hawk.Hawk;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

/**
 * Runs each start intent on one worker thread, one after another; the fields hold the state of the
 * intent being handled and are overwritten by the next one.
 */
public class SDMDownloadService extends IntentService {
    private String downloadUrl;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;


    private int totalSizeMb, notificationId;
    private String fileName, fileType, serverProvider;
    private boolean fromMazdaConnect;
    private boolean showRightMenu;


    private boolean isMMEService;

    // URLs this process has marked as downloading. A persisted marker for any other URL was left by a
    // process killed mid-download and is not a running download.
    static final Set<String> markedUrls = ConcurrentHashMap.newKeySet();

    public SDMDownloadService() {
        super("Download Service");
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(Philology.INSTANCE.wrap(newBase)));
    }

    /**
     * Streams the response body to the app's external files directory. A null body returns without
     * writing a file or posting a completion notification.
     */
    private void downloadFile(ResponseBody body) {
        int count;

        if (body == null) {
            notificationManager.cancel(notificationId);
            return;
        }
        byte data[] = new byte[4096];
        long total = body.contentLength();
        long startTime = System.currentTimeMillis();
        int timeCount = 1;
        // This name and directory must match FileDownloadManager.isFileDownloaded, or a finished
        // file is not found and gets downloaded again.
        File filePath = new File(getExternalFilesDir(null), FileDownloadManager.getInstance().buildFileName(downloadUrl));

        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            fos = new FileOutputStream(filePath);
            bis = new BufferedInputStream(body.byteStream(), 6 * 1024);

            long downloadSize = 0;
            while ((count = bis.read(data)) != -1) {
                downloadSize += count;

                // Update Progress
                double downloadSizeMB = Math.round((downloadSize / (Math.pow(1024D, 2D))));
                // Truncates to whole MB, e.g. 5,767,168 bytes (5.5 MB) gives 5.
                totalSizeMb = (int) (total / (Math.pow(1024D, 2D)));
                // Multiplies before dividing so integer division keeps precision, e.g. 3,000,000
                // of 6,000,000 bytes gives 50.
                int percent = total > 0 ? (int) ((downloadSize * 100) / total) : 0;
                long currentTime = System.currentTimeMillis();
                // Updates the notification at most once per elapsed second. timeCount raises the
                // threshold to 1 s, 2 s, 3 s and so on after each update.
                if ((currentTime - startTime) > (timeCount * 1000)) {
                    notificationBuilder.setProgress(100, percent, total <= 0);
                    String textTemplate = getText(R.string.app_download_dg_ctn_download_size_android).toString();

                    String message = AppUtils.formatString(textTemplate, "" + (int) downloadSizeMB, "" + totalSizeMb);
                    if (total > 0) {
                        notificationBuilder.setContentText(message);
                    }
                    notificationManager.notify(notificationId, notificationBuilder.build());
                    timeCount++;
                }


                // Writing data to file
                fos.write(data, 0, count);
            }


        } catch (FileNotFoundException e) {
            reportDownloadError();
            LogUtil.debug("SDMDownloadService", "downloadFile() FileNotFound", e);
            return;
        } catch (IOException e) {
            reportDownloadError();
            filePath.delete();
            LogUtil.debug("SDMDownloadService", "downloadFile() IO", e);
            return;
        } finally {
            // closing streams
            body.close();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.debug("SDMDownloadService", "downloadFile() output.close", e);
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    LogUtil.debug("SDMDownloadService", "downloadFile() bis.close", e);
                }
            }
        }

        onDownloadComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Hawk.delete(downloadUrl);
    }

    /**
     * Uses the same tracking params as the start and success events, so all three can be matched
     * by file name, URL and type.
     */
    private void reportDownloadError() {
        Map<String, String> params = TrackingParams.buildUrlParams(fileName, downloadUrl, fileType);
        ConductorUtils.sendEventWithParams("error-pdf-download", params);
        notificationManager.cancel(notificationId);
    }

    /**
     * Replaces the progress notification under the same id. A progress of (0, 0) removes the bar
     * so only the completion text shows.
     */
    private void onDownloadComplete() {
        LogUtil.verbose("download pdf", fileName + " download completed !");
        Map<String, String> params = TrackingParams.buildUrlParams(fileName, downloadUrl, fileType);
        ConductorUtils.sendEventWithParams("success-pdf-download", params);
        notificationManager.cancel(notificationId);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText((CharSequence) (fileName + " " + getText(R.string.app_download_dg_ctn_download_completed)));
        notificationManager.notify(notificationId, notificationBuilder.build());

        openCompleteActivity();
    }

    /**
     * NEW_TASK is required when a Service starts an activity, because there is no calling task.
     * These extra keys are what the complete screen receives.
     */
    private void openCompleteActivity() {
        Intent intent = new Intent(this, SDMDownloadCompleteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pdfUrl", downloadUrl);
        intent.putExtra("title", fileName);
        intent.putExtra("fromMazdaConnect", fromMazdaConnect);
        intent.putExtra("showRightMenu", showRightMenu);
        startActivity(intent);
    }

    /**
     * The MME path fetches through AuthApi with locale and serverProvider. The other path builds a
     * client rooted at the URL's scheme and host and requests the rest of the URL as a relative
     * path.
     */
    private void initDownload() {
        LogUtil.verbose("download pdf", "download started !");
        try
        {
            Map<String, String> params = TrackingParams.buildUrlParams(fileName,downloadUrl,fileType);
            ConductorUtils.sendEventWithParams("pdf-download", params);

            ResponseBody body = null;
            if(isMMEService) {
                body = new AuthApi().fetchRedirectUrl(LocaleUtils.getLocale(), downloadUrl, serverProvider)
                        .execute().body();
            }else{

                URL url = new URL(downloadUrl);
                String baseUrl = url.getProtocol() + "://" + url.getHost() + "/";
                String url2 = downloadUrl.replace(baseUrl, "");

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(90, java.util.concurrent.TimeUnit.SECONDS);
                builder.readTimeout(90, java.util.concurrent.TimeUnit.SECONDS);
                builder.writeTimeout(90, java.util.concurrent.TimeUnit.SECONDS);
                builder.retryOnConnectionFailure(false);
                LoggingInterceptor logging = new LoggingInterceptor("SDMDownloadService", true);
                builder.addInterceptor(logging);

                // HTTP/1.1 is listed alongside HTTP/2 so servers that do not speak HTTP/2 can
                // still be reached.
                List list1 = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
                builder.protocols(list1);


                Retrofit.Builder builder1 = new Retrofit.Builder();
                builder1.baseUrl(baseUrl);
                builder1.client(builder.build());

                Retrofit retrofit = builder1.build();
                ResourceFileApi resourceFileApi = retrofit.create(ResourceFileApi.class);
                body = resourceFileApi.downloadFile(url2).execute().body();
            }


            downloadFile(body);

        }
        catch (MalformedURLException e) {
            reportDownloadError();
            LogUtil.debug("SDMDownloadService", "initDownload() MalformedURL", e);
            String message = getText(R.string.app_download_dg_ctn_download_invalid_android).toString();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
        catch (Exception e) {
            reportDownloadError();
            LogUtil.debug("SDMDownloadService", "initDownload() Exception", e);
        }
        finally {
            Hawk.delete(downloadUrl);
            markedUrls.remove(downloadUrl);
        }
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        // A random id per intent keeps separate downloads from replacing each other's
        // notification. Negative ids are valid too.
        notificationId = new SecureRandom().nextInt();

        if (intent != null) {
            fileName = intent.getStringExtra("fileShowName");
            fileType = intent.getStringExtra("fileType");
            // When the caller gives no type, it is derived from the display name. Only the two
            // known localized titles match, case-insensitively; otherwise fileType stays empty.
            if(TextUtils.isEmpty(fileType) && !TextUtils.isEmpty(fileName)){
                if(fileName.equalsIgnoreCase(getString(R.string.app_home_crm_guide_btn_owner_manual))){
                    fileType = "Owner’s Manual";
                }else if(fileName.equalsIgnoreCase(getString(R.string.app_home_crm_guide_btn_smart_start_guide))){
                    fileType = "Smart Guide";
                }
            }
            downloadUrl = intent.getStringExtra("downloadlink");
            serverProvider = intent.getStringExtra("serverProvider");
            isMMEService = intent.getBooleanExtra("isMMEService", false);
            fromMazdaConnect = intent.getBooleanExtra("fromMazdaConnect", false);
            showRightMenu = intent.getBooleanExtra("showRightMenu", true);
        }

        // A file already on disk gets no notification and no request.
        if (FileDownloadManager.getInstance().isFileDownloaded(downloadUrl)) {
            LogUtil.verbose("download pdf", "this file has downloaded !");
            return;
        }

        LogUtil.verbose("download pdf", "download notification show !");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SDMDownloadService.this,
                                                                            "mymazda_channel")
                .setSmallIcon(R.mipmap.ic_download)
                .setContentTitle(getText(R.string.app_download_dg_til_download_pdf))
                .setContentText(getText(R.string.app_download_dg_ctn_downloading))
                .setAutoCancel(true);
        notificationBuilder = builder;
        String channelName = getString(R.string.app_information_name);
        NotificationChannel notificationChannel;
        // On API 26+ the channel must exist before notify. Creating a channel whose id already
        // exists does not create a second one.
        notificationChannel = new NotificationChannel("mymazda_channel",channelName, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(notificationChannel);

        notificationBuilder.setOnlyAlertOnce(true);
        notificationManager.notify(notificationId, notificationBuilder.build());

        // Only start when no download of this URL is already marked as running in this process
        String downloadingState = "";
        if(Hawk.isBuilt()){
            downloadingState = Hawk.get(downloadUrl, "");
        }

        if(TextUtils.isEmpty(downloadingState) || !markedUrls.contains(downloadUrl)){
            // The value "downloading" must match what FileDownloadManager.isDownloading compares
            // against.
            Hawk.put(downloadUrl, "downloading");
            markedUrls.add(downloadUrl);
            initDownload();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the notification when the user swipes the app's task away.
        notificationManager.cancel(notificationId);
    }

}
