/*
 * Drives Home's signals and signs-book buttons on a signed-in MainActivity under Robolectric, and
 * runs the signals download worker and the signals screen. Each test starts from signedInOnHome,
 * which grants storage permission, signs a student in and fixes root as the folder where downloads
 * and extracted images are expected. tap clicks a view and then drains the main looper, so toasts,
 * activity starts and work enqueues are done before asserting. downloads() exposes the requests
 * queued on the shadow DownloadManager, and completed fakes the system's download-complete
 * broadcast for a given id.
 */
package com.pelrolia.user_pelrolia;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.pelrolia.user_pelrolia.activity.MainActivity;
import com.pelrolia.user_pelrolia.activity.SignalsActivity;
import com.pelrolia.user_pelrolia.model.Student;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.model.SignalItem;
import utils.AppPaths;

/** Home's signals and signs-book buttons, the signals download worker and the signals screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeDownloadsTest {

    /**
     * The content URI that assertOpensBook expects as the data of the PDF view intent.
     */
    private static final Uri BOOK = Uri.parse("content://com.example.learner.provider/files/signs_book.pdf");
    private Application app;
    private MainActivity main;
    private File root;

    @Before
    public void signedInOnHome() {
        app = RuntimeEnvironment.getApplication();
        Student student = new Student();
        student.setName("طالب");
        // Granted before sign-in so the buttons go straight to the network and download paths; the
        // permission test denies it again afterwards.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main = AppStartTest.signedIn(student);
        root = new File(AppPaths.rootPath);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Without draining the looper, work posted by the click handler would not have run when
        // the assertions read its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf(app.getSystemService(DownloadManager.class));
    }

    private void assertOpensBook() {
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(BOOK, view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void withoutStoragePermissionBothButtonsAskForIt() {
        // Overrides the grant made in signedInOnHome.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        tap(R.id.sign_board);
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        tap(R.id.educational_material);
        // A new request object shows that the second button asks for the permission too, rather
        // than leaving the first button's request as the latest.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void signalsOnlineWithoutZipEnqueuesPeriodicDownloadWork() throws Exception {
        tap(R.id.sign_board);
        // Work is looked up by the worker's class name as its tag; a count of exactly 1 means one
        // tap enqueues one periodic work.
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosByTag(WorkManeger.class.getName()).get().size());
        // With no zip on disk, the signals screen must not open.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // no network (null) and a disconnected one both count as offline
    @Test
    public void offlineBothButtonsSayNotConnected() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(R.id.sign_board);
        assertEquals("غير متصل بالانترنت", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        tap(R.id.educational_material);
        // This toast differs from the signals one by a trailing space, so each toast text pins the
        // button that raised it.
        assertEquals("غير متصل بالانترنت ", ShadowToast.getTextOfLatestToast());
        // Neither button queues a download while offline.
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void workerQueuesSignalsZipIntoFilesFolderAndFailsOnceItIsThere() throws Exception {
        // Builds the worker directly with an empty input and a random id, so doWork runs
        // synchronously in the test thread.
        WorkManeger worker = new WorkManeger(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null));
        assertEquals(Result.success(), worker.doWork());
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(Uri.fromFile(new File(root, "signals.zip")), shadowOf(request).getDestination());
        assertEquals("signals.zip", shadowOf(request).getTitle());
        assertEquals("application/zip", shadowOf(request).getMimeType());
        // Once the zip exists, the second doWork fails without queueing again, so the request
        // count stays at 1.
        new File(root, "signals.zip").createNewFile();
        assertEquals(Result.failure(), worker.doWork());
        assertEquals(1, downloads().getRequestCount());
    }

    /** Robolectric's ImageDecoder reads no file URIs; BitmapFactory does. */
    @Implements(ImageView.class)
    public static class FileImageView extends ShadowView {
        /**
         * Robolectric injects the ImageView being shadowed, so the shadow can call the real
         * setImageBitmap on it.
         */
        @RealObject ImageView view;

        @Implementation
        protected void setImageURI(Uri uri) {
            // decodeFile returns null for an unreadable path, which would leave the row's image
            // without a drawable.
            view.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        }
    }

    @Test
    @Config(shadows = FileImageView.class)
    public void signalsScreenListsZipImagesByNumberWithDescriptionsAndSpeaksTappedRow() throws Exception {
        // For a root of /x/pel this is ../pel2/evil.png, which resolves to /x/pel2/evil.png, a
        // sibling folder whose name starts with root's own name.
        String sibling = "../" + root.getName() + "2/evil.png";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "signals.zip")))) {
            // One directory entry, two numbered images and two entries whose paths lead outside
            // root.
            for (String name : new String[]{"signals/", "signals/10.png", "../evil.png", "signals/2.png", sibling}) {
                zip.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/"))
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
        }
        // The sibling folder is created so that a write into it could succeed, which makes the
        // check below meaningful.
        new File(root.getPath() + "2").mkdirs();
        tap(R.id.sign_board);
        SignalsActivity signals = AppStartTest.start(main, SignalsActivity.class);

        List<String> rows = new ArrayList<>();
        for (SignalItem item : signals.signalItems)
            rows.add(item.number + " " + item.fileName + " " + item.description);
        // Rows are ordered by the numeric part of the name (2 before 10, where a string sort would
        // put 10 first) and are numbered from 1.
        assertEquals(Arrays.asList("1 signals/2.png طريق مشوشة", "2 signals/10.png إنعطاف حاد لليسار"), rows);
        assertTrue(new File(root, "signals/10.png").exists());
        // Neither entry that leaves root may be extracted.
        assertFalse(new File(root.getParentFile(), "evil.png").exists());
        assertFalse(new File(root, sibling).exists());

        RecyclerView list = signals.findViewById(R.id.signal);
        // Position 1 is the row for signals/10.png.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The drawable is set only if 10.png was extracted and FileImageView decoded it.
        assertNotNull(((ImageView) row.findViewById(R.id.signal)).getDrawable());
        row.performClick();
        // Tapping a row speaks that row's description.
        assertEquals("إنعطاف حاد لليسار", shadowOf(signals.tts).getLastSpokenText());
    }

    @Test
    public void unreadableSignalsZipOpensAnEmptySignalsScreen() throws Exception {
        // An empty file is not a readable zip, yet the screen still opens, with no items.
        new File(root, "signals.zip").createNewFile();
        tap(R.id.sign_board);
        assertTrue(AppStartTest.start(main, SignalsActivity.class).signalItems.isEmpty());
    }

    // one test only: FileProvider keeps the first folder it resolves for the rest of the JVM.
    // Each tap while the book is missing queues a download; only the latest one's completion opens it
    @Test
    public void signsBookDownloadsWhenMissingAndOpensInPdfViewer() throws Exception {
        tap(R.id.educational_material);
        tap(R.id.educational_material);
        // Two taps while the book is missing queue two requests, with ids 0 and 1; index 1 is the
        // later one.
        DownloadManager.Request request = downloads().getRequest(1);
        assertEquals(Uri.fromFile(new File(root, "signs_book.pdf")), shadowOf(request).getDestination());
        assertEquals("application/pdf", shadowOf(request).getMimeType());
        // Completion of the earlier id 0 and of an unknown id 7 opens nothing.
        for (long id : new long[]{0, 7}) {
            completed(id);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        completed(1);
        assertOpensBook();
        // With the book on disk, a tap opens it at once and queues nothing, so the request count
        // stays at 2.
        new File(root, "signs_book.pdf").createNewFile();
        tap(R.id.educational_material);
        assertOpensBook();
        assertEquals(2, downloads().getRequestCount());
        // a download that completes after home was left opens nothing
        new File(root, "signs_book.pdf").delete();
        // This tap queues request id 2, and nav_exams then leaves home before that download
        // completes.
        tap(R.id.educational_material);
        tap(R.id.nav_exams);
        completed(2);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void completed(long id) {
        // Mimics the broadcast DownloadManager sends when the download with this id finishes, then
        // drains the looper so the receiver runs.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
