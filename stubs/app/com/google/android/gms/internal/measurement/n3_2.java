// Stand-in for the ads SDK (not served here): full-screen content callback. v dismissed, w failed to
// show, x shown.
package com.google.android.gms.internal.measurement;

import admob.AdFailure;

public abstract class n3_2 {
    public void v() {
    }

    public void w(AdFailure failure) {
    }

    public void x() {
    }
}
