/*
 * On success b stores the object as the adapter's mInterstitialAd and attaches a d_2 for the same
 * adapter and listener before notifying n; a forwards failures to l.
 */
package com.google.ads.mediation;

import e6.l_2;

import q5.m_2;

public final class c_2 extends d6.b_2 {

    public final AbstractAdViewAdapter a;
    public final l_2 b;

    public c_2(AbstractAdViewAdapter adapter, l_2 listener) {
        this.a = adapter;
        this.b = listener;
    }

    @Override
    public final void b(Object object) {
        d6.a_2 interstitialAd = (d6.a_2) object;
        a.mInterstitialAd = interstitialAd;
        interstitialAd.c(new d_2(a, b));
        b.n(a);
    }

    @Override
    public final void a(m_2 adError) {
        b.l(a, adError);
    }
}
