/*
 * Shows the home screen with two actions, both gated on storage permission and network state. The
 * sign-board action opens SignalsActivity when signals.zip already exists under AppPaths.rootPath;
 * otherwise it enqueues a periodic WorkManeger job that runs every 7 days on a connected network.
 * The book action opens signs_book.pdf if it is present, or else asks DownloadManager for it and
 * keeps the returned id in downloadId. downloadReceiver compares each completion broadcast against
 * that id and opens the PDF through a FileProvider URI.
 */
package app.fragments;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.work.Constraints;
import androidx.work.NetworkType;

import com.caverock.androidsvg.SVGImageView;
import com.pelrolia.user_pelrolia.R;
import com.pelrolia.user_pelrolia.WorkManeger;
import com.pelrolia.user_pelrolia.activity.SignalsActivity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import androidx.work.PeriodicWorkRequest;

import androidx.work.WorkManager;

import utils.AppPaths;
import utils.Network;

public class HomeFragment extends Fragment {

    public TextView signBoardButton, educationalMaterialButton;
    /**
     * Set by enqueue and compared in downloadReceiver; a later download replaces the earlier id.
     */
    public long downloadId;
    public URL bookUrl;

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This receives every DownloadManager completion broadcast until onDestroy. onReceive
        // filters by downloadId, so other downloads are ignored.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate on the same activity, so the receiver stays
        // registered only for the fragment's lifetime.
        getActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Kept as fields so onViewCreated can attach the click listeners.
        signBoardButton = rootView.findViewById(R.id.sign_board);
        educationalMaterialButton = rootView.findViewById(R.id.educational_material);
        SVGImageView svgImageView = rootView.findViewById(R.id.imageView);

        return rootView;
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // -1 is returned when the broadcast carries no id.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == referenceId) {
                // openPdf logs any failure of startActivity itself, so the toast still shows when
                // no PDF viewer answers.
                openPdf();
                Toast.makeText(getActivity(), "تم تحميل الملف", Toast.LENGTH_SHORT).show();
            }
        }


    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        signBoardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // Permission is checked for this process's pid and uid; when it is missing, only
                // the request below happens, so the user must tap again after granting it.
                if (context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(),
                        android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED)
                {
                    if ((new File(AppPaths.rootPath, "signals.zip")).exists())
                    {
                        startActivity(new Intent(getContext(), SignalsActivity.class));
                    } else if (Network.isConnected(getContext()))
                    {
                        Constraints.Builder constraintsBuilder = new Constraints.Builder();
                        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                        Constraints constraints = constraintsBuilder.build();

                        // 7L with TimeUnit.DAYS sets the repeat interval, and the constraint holds
                        // each run until a connected network is available; each such tap enqueues
                        // another request because no unique work name is given.
                        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WorkManeger.class,7L, TimeUnit.DAYS);
                        builder.setConstraints(constraints);
                        PeriodicWorkRequest periodicWorkRequest = builder.build();
                        WorkManager.getInstance(getActivity()).enqueue(periodicWorkRequest);
                    }
                    else {
                        Toast.makeText(getContext(), "غير متصل بالانترنت", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                }
            }
        });

        educationalMaterialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(),
                        android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED)
                {

                    try {
                        File file = new File(AppPaths.rootPath, "signs_book.pdf");
                        // MalformedURLException from this constructor is the only checked
                        // exception the try handles; it is printed, and the tap then does nothing
                        // more.
                        bookUrl = new URL("https://drive.google.com/u/0/uc?id=YOUR_FILE_ID&export=download");
                        if (!file.exists()) {
                            if (Network.isConnected(getActivity())) {
                                // The file name must match the one openPdf and the exists check
                                // read from AppPaths.rootPath.
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(bookUrl + ""));
                                request.setTitle("signs_book.pdf");
                                request.setMimeType("application/pdf");
                                request.allowScanningByMediaScanner();
                                // Unlike VISIBILITY_VISIBLE, the notification
                                // stays after the download finishes.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                // An empty subdirectory places the file directly in the app's
                                // external files directory.
                                request.setDestinationInExternalFilesDir(getActivity(), "", "signs_book.pdf");
                                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                // Keeping the id lets downloadReceiver recognise this download; a
                                // second tap before completion replaces it, so only the latest
                                // download opens the PDF.
                                downloadId = downloadManager.enqueue(request);
                                Toast.makeText(getContext(), "سيتم تحميل الملف ...", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "غير متصل بالانترنت ", Toast.LENGTH_SHORT).show();
                            }
                        }else openPdf();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                }



            }
        });
    }

    public final void openPdf() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(AppPaths.rootPath, "signs_book.pdf");
        // The authority must match a FileProvider declared in the manifest that exposes this
        // file's path, or getUriForFile throws IllegalArgumentException; that call sits outside
        // the try below.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.example.learner.provider", file);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.d("ttt", e.getMessage() + "");
        }

    }
}
