/*
 * Forwards b to the listener's q and e to its s, passing the adapter each time.
 */
package com.google.ads.mediation;

import q5.l_2;

public final class d_2 extends l_2 {

    public final AbstractAdViewAdapter a;
    public final e6.l_2 b;

    public d_2(AbstractAdViewAdapter adapter, e6.l_2 listener) {
        this.a = adapter;
        this.b = listener;
    }

    @Override
    public final void b() {
        b.q(a);
    }

    @Override
    public final void e() {
        b.s(a);
    }
}
