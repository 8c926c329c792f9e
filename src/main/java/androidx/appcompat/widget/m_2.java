package androidx.appcompat.widget;

import android.view.View;

/**
 * A binding of a root view k and the one list l inside it (AnswersResultFragment, SignalsActivity).
 */
public class m_2 {

    public final View k;
    public final View l;

    public m_2(View k, View l) {
        this.k = k;
        this.l = l;
    }
}
