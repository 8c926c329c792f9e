package com.google.android.material.datepicker;

import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of fragment_exam: root b, then c mecaneka, d public_exam, e resultforexam,
 * f resulttext, g review_for_exam, h sign, i traffic_laws.
 */
public class c_2 {

    public final ScrollView b;
    public final TextView c;
    public final TextView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView h;
    public final TextView i;

    public c_2(ScrollView b, TextView c, TextView d, TextView e, TextView f, TextView g, TextView h, TextView i) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
