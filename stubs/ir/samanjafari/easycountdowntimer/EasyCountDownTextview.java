// Stand-in for the countdown text view: the easycountdowntimer library is not served on Maven Central.
// Its length comes from the layout attributes app:minutes and app:seconds (stubs/res/values/attrs.xml);
// it shows the time left as mm:ss.
package ir.samanjafari.easycountdowntimer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

import h7.b_2;

public class EasyCountDownTextview extends TextView {

    static final int TICK = 1;

    public b_2 G;

    final long lengthMillis;
    long timeLeftMillis;
    boolean started;
    CountDownInterface listener;

    public EasyCountDownTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        lengthMillis = (readInt(context, attrs, "minutes") * 60L + readInt(context, attrs, "seconds")) * 1000L;
        timeLeftMillis = lengthMillis;
        G = new b_2();
        G.g = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != TICK) {
                    return false;
                }
                tick();
                return true;
            }
        });
        show();
    }

    int readInt(Context context, AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
        int value = array.getInt(0, 0);
        array.recycle();
        return value;
    }

    public void setOnTick(CountDownInterface listener) {
        this.listener = listener;
    }

    /** Starts from the full length. */
    public void e() {
        G.g.removeMessages(TICK);
        started = true;
        timeLeftMillis = lengthMillis;
        run();
    }

    /** Pauses. */
    public void a() {
        G.g.removeMessages(TICK);
        G.e = true;
    }

    /** Resumes a started, paused countdown; does nothing before the start, while running or once finished. */
    public void b() {
        if (!started || !G.e || timeLeftMillis <= 0) {
            return;
        }
        run();
    }

    void run() {
        G.e = false;
        show();
        // scheduled before the listener runs, so a pause from within onTick removes it
        G.g.sendEmptyMessageDelayed(TICK, 1000);
        if (listener != null) {
            listener.onTick(timeLeftMillis);
        }
    }

    void tick() {
        if (G.e) {
            return;
        }
        timeLeftMillis = Math.max(0, timeLeftMillis - 1000);
        show();
        if (timeLeftMillis == 0) {
            G.e = true;
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        G.g.sendEmptyMessageDelayed(TICK, 1000);
        if (listener != null) {
            listener.onTick(timeLeftMillis);
        }
    }

    void show() {
        long seconds = timeLeftMillis / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
