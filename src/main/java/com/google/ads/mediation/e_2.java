/*
 * Relays callbacks to the listener q with the adapter b as first argument. n has an empty body, so
 * that callback does nothing, and a wraps the incoming object in an a_2 before passing it to m.
 */
package com.google.ads.mediation;

import com.google.android.gms.internal.ads.r20;

import e6.n_2;

import t5.g_2;
import t5.l_2;
import t5.m_2;
import t5.o_2;

public final class e_2 extends q5.d_2 implements o_2,
        m_2, l_2 {

    public final AbstractAdViewAdapter b;
    public final n_2 q;

    public e_2(AbstractAdViewAdapter adapter, n_2 listener) {
        this.b = adapter;
        this.q = listener;
    }

    @Override
    public final void d() {
        q.h(b);
    }

    @Override
    public final void n() {
    }

    @Override
    public final void e(q5.m_2 adError) {
        q.j(b, adError);
    }

    @Override
    public final void o() {
        q.b(b);
    }

    @Override
    public final void j0() {
        q.k(b);
    }

    @Override
    public final void f() {
        q.r(b);
    }

    @Override
    public final void c(r20 nativeCustomTemplateAd) {
        q.g(b, nativeCustomTemplateAd);
    }

    @Override
    public final void b(r20 nativeCustomTemplateAd, String s) {
        q.d(b, nativeCustomTemplateAd, s);
    }

    @Override
    public final void a(g_2 nativeAd) {
        // The a_2 constructor reads nativeAd's values immediately.
        a_2 mapper = new a_2(nativeAd);
        q.m(b, mapper);
    }
}
