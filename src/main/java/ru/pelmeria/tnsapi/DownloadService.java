/*
 * Android Service that hands one file download to the system DownloadManager and then stops.
 * getDownloadService builds the start Intent with the URL and file name as extras; onStartCommand
 * reads them, configures the request and enqueues it, after which the system carries on the
 * transfer on its own.
 */
package ru.pelmeria.tnsapi;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * Загрузка файла в папку "Загрузки" через DownloadManager
 */
public class DownloadService extends Service
{
    private static final String URL_TAG = "url";
    private static final String FILE_NAME_TAG = "file_name";

    public static Intent getDownloadService(Context context, String url, String fileName)
    {
        return new Intent(context, DownloadService.class)
                .putExtra(URL_TAG, url)
                .putExtra(FILE_NAME_TAG, fileName);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent is skipped, but the start is still acknowledged below.
        if (intent != null)
        {
            String fileName = intent.getStringExtra(FILE_NAME_TAG);
            // Uri.parse throws when the url extra is missing.
            DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(intent.getStringExtra(URL_TAG)));
            downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            downloadRequest.setAllowedOverRoaming(false);
            downloadRequest.setTitle(fileName);
            downloadRequest.allowScanningByMediaScanner();
            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadRequest.setDescription("Загрузка файла");
            downloadRequest.setVisibleInDownloadsUi(true);
            // The file-name extra serves as both the notification title and the target file under
            // the public Downloads folder.
            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(downloadRequest);
        }
        // stopSelf(startId) stops the service only if no newer start arrived meanwhile.
        stopSelf(startId);
        // If the process is killed the service is not restarted; an enqueued download does not
        // depend on it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }
}
