/*
 * A background worker that queues one zip file download through Android's DownloadManager, unless
 * a copy already exists locally. doWork checks for the file, builds a request from a fixed URL,
 * sets its title, notification, MIME type and destination, then passes it to the system download
 * service and returns. The download itself runs in that service, not in this worker.
 */
package com.pelrolia.user_pelrolia;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import utils.AppPaths;

public class WorkManeger extends Worker {

    public WorkManeger(@NonNull Context c, @NonNull WorkerParameters workerParams) {
        super(c, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.d("ttt","doWork");


        // An existing signals.zip under AppPaths.rootPath ends the work as a failure without starting
        // a download.
        if(new File(AppPaths.rootPath,"signals.zip").exists()){
            return new ListenableWorker.Result.Failure();

        }else { URL url = null;
            DownloadManager.Request request = null;
            DownloadManager downloadManager;

            try {
                url = new URL("https://drive.google.com/uc?id=FILE_ID&export=download");
                request = new DownloadManager.Request(Uri.parse(url+""))
                ;
                Log.d("ttt","try");
            } catch (MalformedURLException e) {
                Log.d("ttt",e.getMessage());
                e.printStackTrace();
            }
            request.setTitle("signals.zip");
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/zip");
            // An empty type argument saves the file straight into the app-specific external files
            // directory, with no subfolder.
            request.setDestinationInExternalFilesDir(getApplicationContext(), "", "signals.zip");
            downloadManager = (DownloadManager)
                    getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only schedules the transfer, so Success is returned before the download
            // finishes and regardless of whether it succeeds.
            downloadManager.enqueue(request);
            return new ListenableWorker.Result.Success();
        }



    }
}
