/*
 * Relays each callback to the listener q with the adapter b as first argument, passing any error,
 * name or info through unchanged.
 */
package com.google.ads.mediation;

import e6.i_2;

import q5.m_2;

public final class b_2 extends q5.d_2 implements r5.c_2, y5.a_2 {

    public final AbstractAdViewAdapter b;
    public final i_2 q;

    public b_2(AbstractAdViewAdapter adapter, i_2 listener) {
        this.b = adapter;
        this.q = listener;
    }

    @Override
    public final void d() {
        q.a(b);
    }

    @Override
    public final void j0() {
        q.e(b);
    }

    @Override
    public final void e(m_2 adError) {
        q.o(b, adError);
    }

    @Override
    public final void n() {
        q.i(b);
    }

    @Override
    public final void o() {
        q.p(b);
    }

    /**
     * Here q names the field, since a bare name used as a value resolves to a variable, not a
     * method.
     */
    @Override
    public final void q(String name, String info) {
        q.f(b, name, info);
    }
}
