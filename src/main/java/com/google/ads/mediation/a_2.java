/*
 * Holds the object passed to the constructor in s and passes each of its accessor results to an
 * inherited method at construction time.
 */
package com.google.ads.mediation;

import android.view.View;

import e6.s_2;

import java.util.Map;

import t5.g_2;
import t5.k_2;
import t5.p_2;

public final class a_2 extends s_2 {

    public final g_2 s;

    public a_2(g_2 unifiedNativeAd) {
        s = unifiedNativeAd;
        w(unifiedNativeAd.h());
        y(unifiedNativeAd.k());
        u(unifiedNativeAd.f());
        x(unifiedNativeAd.b());
        v(unifiedNativeAd.g());
        t(unifiedNativeAd.e());
        C(unifiedNativeAd.c());
        D(unifiedNativeAd.j());
        B(unifiedNativeAd.i());
        J(unifiedNativeAd.d());
        // These two calls take fixed true values rather than anything read from unifiedNativeAd.
        A(true);
        z(true);
        K(unifiedNativeAd.a());
    }

    @Override
    public final void E(View view, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
        if (view instanceof p_2) {
            p_2 adView = (p_2) view;
            throw null;
        }
        k_2 adChoicesView = (k_2) k_2.a.get(view);
        if (adChoicesView != null) {
            throw null;
        }
    }
}
