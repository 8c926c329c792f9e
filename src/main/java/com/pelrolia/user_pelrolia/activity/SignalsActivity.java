/*
 * Shows a two-column grid of traffic signs, each pairing an extracted image file with a
 * description that can be read aloud. On creation the screen unpacks signals.zip from
 * AppPaths.rootPath into that same directory and records each accepted entry name. It then drops
 * the first recorded name, sorts the rest with FileNameComparator and pairs them by index with a
 * hard-coded list of descriptions, building SignalItem objects for SignalAdapter. The adapter's
 * speaker callback passes text to SpeechHelper. The same TextToSpeech engine is kept in a field so
 * the lifecycle methods can stop it on resume and stop, and shut it down on destroy.
 */
package com.pelrolia.user_pelrolia.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.pelrolia.user_pelrolia.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.exam.adapter.SignalAdapter;

import app.listener.OnItemClickListener;

import app.model.SignalItem;

import databinding.ListBinding;
import utils.AppPaths;
import utils.FileNameComparator;
import utils.SpeechHelper;
import utils.SpeechInitListener;

public class SignalsActivity extends AppCompatActivity {

    public ListBinding binding;
    /**
     * Entry names relative to the root path, including directory entries, first in archive order
     * and later in comparator order; position i is paired with signalDescriptions position i.
     */
    public ArrayList<String> fileNames;
    /**
     * Descriptions in display order; the pairing loop indexes into this list with every file
     * position, so it must hold at least as many entries as remain in fileNames after sorting.
     */
    public ArrayList<String> signalDescriptions;
    /**
     * Built in the pairing loop and passed to the adapter, which renders the items in list order.
     */
    public ArrayList<SignalItem> signalItems;
    public SpeechHelper speechHelper;
    /**
     * Refers to the same engine as speechHelper.tts, so the lifecycle methods act on the engine
     * the helper speaks through.
     */
    public TextToSpeech tts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent and without attaching, because setContentView below installs the
        // root itself.
        View root = inflater.inflate(R.layout.activity_signals, null, false);
        // The view binding is assembled by hand, so a missing RecyclerView is caught here rather
        // than later through binding.list.
        RecyclerView signalList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.signal);
        if (signalList == null) {
            // The resource name only makes the exception message readable; the screen cannot work
            // without the list view.
            String resourceName = root.getResources().getResourceName(R.id.signal);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ListBinding(root, signalList);
        setContentView(binding.rootView);

        fileNames = new ArrayList<>();
        signalDescriptions = new ArrayList<>();
        signalItems = new ArrayList<>();

        speechHelper = new SpeechHelper(getApplicationContext());
        // The chained assignment stores one engine in both the helper and this activity;
        // SpeechInitListener receives the helper, so engine initialization reports back to it.
        tts = speechHelper.tts = new TextToSpeech(speechHelper.context, new SpeechInitListener(speechHelper));

        // Order matters: after sorting, the i-th file name takes the i-th description and the
        // number i + 1, so the images must sort into the same order as these descriptions.
        signalDescriptions.add("طريق مشوشة");
        signalDescriptions.add("إنعطاف حاد لليسار");
        signalDescriptions.add("انعطاف حاد يميناً");
        signalDescriptions.add("إنعطاف عكسي يساراً");
        signalDescriptions.add("إنعطاف يساراً ثم الى يميناً");
        signalDescriptions.add("طريق ملتوية");
        signalDescriptions.add("طريق آخذة بالضيق");
        signalDescriptions.add("جسر ضيق");
        signalDescriptions.add("أعمال على الطريق");
        signalDescriptions.add("مفترق تقاطع طرق");
        signalDescriptions.add("مفترق تفرع طرق الى اليسار");
        signalDescriptions.add("مفترق تفرع طرق أمامك");
        signalDescriptions.add("مفترق تفرع طرق إلى اليمين ثم إلى اليسار");
        signalDescriptions.add("مفترق اندماج من اليمين ممنوع الإنعطاف نحو اليمين");
        signalDescriptions.add("اندماج شارع فيه حق الأولوية مع طريق جانبية من اليمين (ممنوع الاستدارة إلى الطريق الجانبية)");
        signalDescriptions.add("اندماج طريق فيها حق الأولوية ممنوع الإنعطاف يساراً");
        signalDescriptions.add("ملتقى سكة حديد مع حاجز");
        signalDescriptions.add("ملتقى سكة حديد بدون حاجز");
        signalDescriptions.add("ملتقى سكة حديد مع إشارة ضوئية وحاجز");
        signalDescriptions.add("ملتقى سكة حديد مع إشارة ضوئية بدون حاجز");
        signalDescriptions.add("الإقتراب من ملتقى سكة حديد على بعد 250 متر");
        signalDescriptions.add("الإقتراب من ملتقى سكة حديد عل بعد 170 متر");
        signalDescriptions.add("الإقتراب من سكة حديد على بعد 100متر");
        signalDescriptions.add("مكان ملتقى سكة حديد - بخط واحد على بعد 10م");
        signalDescriptions.add("أمامك إشارة قف");
        signalDescriptions.add("منحدر خطر مع بيان نسبة الإنحدار أبو بدون");
        signalDescriptions.add("خطر التزحلق");
        signalDescriptions.add("أمامك ممر للمشاة");
        signalDescriptions.add("أولاد بالقرب من المكان على بعد 100 متر");
        signalDescriptions.add("حركة سير ذات اتجاهين");
        signalDescriptions.add("خطر شامل لم تخصص به إشارة");
        signalDescriptions.add("مغلق أمام جميع وسائل النقل (من كلا الاتجاهين)");
        signalDescriptions.add("مغلق أمام جميع وسائل النقل (شارع باتجاه واحد)");
        signalDescriptions.add("ممنوع الانعطاف يساراً");
        signalDescriptions.add("ممنوع الإنعطاف بشكل حدوة حصان");
        signalDescriptions.add("أعط حق الأولوية لحركة السير القادمة من الإتجاه المعاكس");
        signalDescriptions.add("ممنوع تجاوز مركبة آلية تسير على أكثر من عجلتين");
        signalDescriptions.add("نهاية ممنوعية التجاوز");
        signalDescriptions.add("لا يجوز لمركبة تجارية يزيد وزنها عن 4 أطنان أن تتجاوز عن مركبة آلية تسير على اكثر من عجلتين");
        signalDescriptions.add("نهاية ممنوعية التجاوز");
        signalDescriptions.add("ممنوع دخول المركبات الآلية باستثناء الدراجة النارية");
        signalDescriptions.add("ممنوع دخول الدراجات النارية");
        signalDescriptions.add("ممنوع الدخول جميع المركبات الآلية");
        signalDescriptions.add("ممنوع دخول المركبات التجارية التي يزيد وزنها عن 4 طن");
        signalDescriptions.add("ممنوع دخول جميع المركبات التي يزيد وزنها الإجمالي عن 6 طن");
        signalDescriptions.add("ممنوع دخول المركبات التي يزيد عرضها عن 2 متر");
        signalDescriptions.add("ممنوع دخول المركبات التي يزيد ارتفاعها عن 3 متر");
        signalDescriptions.add("سرعة خاصة : 50 كم / س");
        signalDescriptions.add("نهاية السرعة الخاصة");
        signalDescriptions.add("سرعة خاصة محدودة للمركبات المدونة على الإشارة");
        signalDescriptions.add("نهاية تحديد السرعة الخاصة");
        signalDescriptions.add("الدخول إلى طريق أو طرق بلدية");
        signalDescriptions.add("نهاية الطريق أو الطرق البلدية");
        signalDescriptions.add("ممنوع الوقوف أمام هذه الإشارة");
        signalDescriptions.add("ممنوع الوقوف والإيقاف أمام هذه الإشارة إلا لتنفيذ أمر قانوني");
        signalDescriptions.add("ممنوع الوقوف أمام هذه الإشارة في النصف الأول من الشهر");
        signalDescriptions.add("ممنوع الوقوف أمام هذه الإشارة في النصف الثاني من الشهر");
        signalDescriptions.add("نهاية ممنوعية الوقوف والإيقاف");
        signalDescriptions.add("مسلك للباصات العمومية");
        signalDescriptions.add("أعطِ حق الأولوية لحركة السير في الطريق القاطعة أمامك");
        signalDescriptions.add("قف ! وأعطِ حق الأولوية لحركة السير في الطريق القاطعة أمامك");
        signalDescriptions.add("سر إلى اليمين وأعبر من أمام الإشارة");
        signalDescriptions.add("سر إلى اليسار وأعبر من خلف الإشارة");
        signalDescriptions.add("سر إلى الأمام وإذا كان السهم مائل سر بإتجاه السهم");
        signalDescriptions.add("سر إلى اليمين أو الأمام");
        signalDescriptions.add("سر إلى اليمين أو إلى اليسار");
        signalDescriptions.add("أعطِ حق الأولوية للمركبات داخل الدوار واعبره من اليمين");
        signalDescriptions.add("أعبر من جهة اليمين أو اليسار");
        signalDescriptions.add("اعبر المكان من جهته اليمنى");
        signalDescriptions.add("طريق للمركبات الآلية فقط");
        signalDescriptions.add("طريق للمركبات الآلية التي تستطيع ويجوز لها السير بسرعة لا تقل عن ما هو مسجل في الشاخصة بالكم/ساعة");
        signalDescriptions.add("الدخول إلى طريق سريعة");
        signalDescriptions.add("نهاية الطريق السريعة");
        signalDescriptions.add("ممنوع دخول عربات اليد");
        signalDescriptions.add("ممنوع دخول الحيوانات المشدودة أو غير المشدودة");
        signalDescriptions.add("ممنوع دخول الدراجات الهوائية");
        signalDescriptions.add("مسلك للدراجات الهوائية فقط");
        signalDescriptions.add("ممنوع دخول المشاة");
        signalDescriptions.add("سبيل للمشاة فقط");
        signalDescriptions.add("موقف لجميع المركبات واذا حدد تحت الإشارة نوع معين فالوقوف للنوع المحدد");
        signalDescriptions.add("طريق بدون مخرج");
        signalDescriptions.add("لك حق الأولوية في الطريق المعاكسة");
        signalDescriptions.add("طريق بإتجاه واحد");
        signalDescriptions.add("مكان عبور المشاة");
        signalDescriptions.add("أمامك إشارات ضوئية على بعد مسجل على الإشارة");
        signalDescriptions.add("خط متقطع يحدد مسلك الطريق مسموح التجاوز إذا كانت الطريق خالية");
        signalDescriptions.add("خط متقطع بالأزرار يحدد مسلك الطريق مسموح التجاوز اذا كانت الطريق خالية");
        signalDescriptions.add("خط فاصل متواصل ممنوع إختراقه في جميع الأحوال");
        signalDescriptions.add("خط فاصل متواصل على يمينه خط متقطع مسموح التجاوز إذا كانت الطريق خالية");
        signalDescriptions.add("خطوط صفراء تحدد حافة الطريق وذلك عند عدم وجود رصيف");
        signalDescriptions.add("خط إنتظار على مسلك للإنعطاف يساراً بكلمة قف أو بدونها");
        signalDescriptions.add("مكان ممنوع وقوف المركبات عليه");
        signalDescriptions.add("موقف لنوع معين من المركبات");
        signalDescriptions.add("ضوء أحمر قبل خط التوقف أو قبل ممر المشاه أو بجانب الإشارة");
        signalDescriptions.add("ضوء أحمر مع ضوء أصفر إستعد للسير");
        signalDescriptions.add("ضوء أخضر تقدم بحذر");
        signalDescriptions.add("ضوء أحمر خاص بالمركبات قبل ممر المشاة");
        signalDescriptions.add("ضوء أصفر خاص بالمركبات قبل ممر المشاة");
        signalDescriptions.add("ضوء أصفر بشبح أو بدون شبح يوضع قبل المنعطفات");
        signalDescriptions.add("ضوء خاص بالسكة الحديد ثابت أو متقطع قف قبل خط التوقف أو على بعد 4 أمتار كم من خط السكة القريب");
        signalDescriptions.add("ضوضاء طائرات على ارتفاع منخفض");
        signalDescriptions.add("لافتة تحذير وإرشاد وإستعلام");
        signalDescriptions.add("موقف لتاكسيات الأجرة");
        signalDescriptions.add("سرعة قصوى 90 كم/س خارج البلد");
        signalDescriptions.add("نهاية السرعة القصوى ممنوع السير أكثر من 80 كم/س");
        signalDescriptions.add("لافتة إرشاد توضع خارج البلد");
        signalDescriptions.add("لافتة إرشاد توضع في طريق سريعة");
        signalDescriptions.add("مكان وقوف لمعاقين الأرجل - مشلول الأرجل");
        signalDescriptions.add("عدد المسالك في الشارع آخذ في التزايد");
        signalDescriptions.add("عدد المسالك في الشارع آخذ في التناقص");
        signalDescriptions.add("خط توقف مع كلمة قف أو بدونها");
        signalDescriptions.add("أسهم على وجه الطريق للسير للأمام أو اليمين أو اليسار");
        signalDescriptions.add("أحجار حافة باللون الأحمر والأبيض ممنوع التوقف أو الوقوف إلا لتنفيذ أمر قانوني");
        signalDescriptions.add("أحجار حافة باللون الأزرق والأبيض مسموح الوقوف بواسطة بطاقة من البلدية");
        signalDescriptions.add("ضوء أصفر إستعد للسير يظهر الأحمر حالاً");
        signalDescriptions.add("لافتة تحذير وإرشاد على منعطف حاد");

        String rootDir = AppPaths.rootPath;
        // The archive is read from the same directory that its entries are extracted into.
        String zipFile = rootDir + "signals.zip";

        if (zipFile.matches(".*\\.zip"))
            try {
                FileInputStream is = new FileInputStream(rootDir + "signals.zip");
                // Buffering the file stream and reading in 1024-byte chunks keeps memory use small
                // regardless of entry size.
                ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
                ZipEntry ze;
                byte[] buffer = new byte[1024];
                int count;

                // Each iteration positions the stream at the next entry; reads then return only
                // that entry's bytes until read reports -1.
                while ((ze = zis.getNextEntry()) != null) {
                    String filename = ze.getName();
                    // Entries whose resolved path would leave the root directory are skipped and
                    // never recorded, so they get no item in the grid.
                    if (!isInsideRoot(filename)) {
                        zis.closeEntry();
                        continue;
                    }
                    // Recorded before the directory check, so directory entries are added to
                    // fileNames too.
                    fileNames.add(filename);

                    if (ze.isDirectory()) {
                        // Directory entries only create their folders, including any missing
                        // parents, and write no bytes.
                        File fmd = new File(AppPaths.rootPath + filename);
                        fmd.mkdirs();
                        zis.closeEntry();
                        continue;
                    }

                    // This opens the file in the extracted directory with the entry's relative
                    // name and overwrites any existing file of that name, so reopening the screen
                    // re-extracts everything.
                    FileOutputStream fout = new FileOutputStream(AppPaths.rootPath + filename);

                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }

                    fout.close();
                    zis.closeEntry();
                }

                zis.close();
            } catch (Exception e) {
                // Any failure, including an IOException from isInsideRoot, ends extraction at that
                // point; names recorded before the failure stay in fileNames and are still shown.
                e.printStackTrace();
                Log.d("ttt", e.getMessage() + "");
            }
        else
            Log.d("ttt", "not zip");

        // Removes whatever the archive listed first, before sorting, so it depends on the zip's
        // entry order. If the archive could not be opened or had no entries, the list stays empty.
        if (!fileNames.isEmpty())
            fileNames.remove(0);

        // The comparator receives the activity, and its order decides which description each file
        // gets.
        Collections.sort(fileNames, new FileNameComparator(SignalsActivity.this));
        Log.d("ttt", fileNames.size() + "");
        Log.d("ttt", signalDescriptions.size() + "");

        // Iterates over the file names, not the descriptions, so descriptions beyond the file
        // count are ignored.
        for (int i = 0; i < fileNames.size(); i++) {
            SignalItem signalItem = new SignalItem();
            signalItem.fileName = fileNames.get(i);
            signalItem.description = signalDescriptions.get(i);
            // Numbers are 1-based strings, so the first sorted file is shown as "1".
            signalItem.number = (i + 1) + "";
            signalItems.add(signalItem);
        }

        SignalAdapter signalAdapter = new SignalAdapter(signalItems, this);
        // Two columns that scroll vertically, with each cell allowed its own height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(signalAdapter);

        // The adapter calls play with the text to read, and that text goes straight to the shared
        // engine through SpeechHelper.
        signalAdapter.speaker = new OnItemClickListener() {
            @Override
            public void play(String str) {
                speechHelper.speak(str);
            }
        };
    }

    /**
     * Resolves both the root and the candidate through getCanonicalFile, which removes ".."
     * segments, and then compares the results as path strings.
     */
    private static boolean isInsideRoot(String name) throws IOException {
        String rootPath = AppPaths.rootPath;
        // An empty root means the current directory, so the containment check still has a real
        // base.
        File base = new File(rootPath.isEmpty() ? "." : rootPath).getCanonicalFile();
        // Built by plain concatenation, the same way the extraction code builds its output paths,
        // so the check covers exactly the path that will be written.
        File target = new File(rootPath + name).getCanonicalFile();
        // The trailing separator stops sibling directories that share a prefix from matching; with
        // base "/data/app", prefix "/data/app/" accepts "/data/app/a.png" and rejects
        // "/data/apple/a.png".
        String prefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
        // An entry such as "../x.png" under root "/data/app/" resolves to "/data/x.png", fails
        // both tests and is skipped.
        return target.equals(base) || target.getPath().startsWith(prefix);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cuts off any speech still playing when the screen comes back to the foreground.
        if (tts != null && tts.isSpeaking())
            tts.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback once the screen is no longer visible; the engine stays alive so it can
        // speak again after the screen returns.
        if (tts != null && tts.isSpeaking())
            tts.stop();
    }

    /**
     * Releases the engine and its service connection when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After shutdown the engine cannot speak again; a new activity instance creates a fresh
        // one in onCreate.
        tts.shutdown();
    }
}
