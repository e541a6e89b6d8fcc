package app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import font.c_2;
import p0.h2_2;
import p0.y_2;
import tb.e_2;

/**
 * The role depends on target. d needs a BottomNavigationView or null, and e needs a Context. Any
 * other target type throws ClassCastException.
 */
public final class ProxyRetentionListener implements y_2, e_2 {
    public final Object target;
    public final boolean proxyRetention;

    public ProxyRetentionListener(Object obj, boolean z) {
        this.target = obj;
        this.proxyRetention = z;
    }

    @Override // p0.y_2
    public h2_2 d(View view, h2_2 windowInsets) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) this.target;
        c_2 insets = windowInsets.a.f(7);
        int height = bottomNavigationView != null ? bottomNavigationView.getHeight() : 0;
        // The navigation view's height is added to the bottom inset, e.g. an inset of 24 and a
        // height of 56 give 80. When proxyRetention is set, the top inset is dropped.
        view.setPadding(insets.a, this.proxyRetention ? 0 : insets.b, insets.c, insets.d + height);
        return h2_2.b;
    }

    @Override // tb.e_2
    public void e(Object obj) {
        Context context = (Context) this.target;
        Void result = (Void) obj;
        SharedPreferences.Editor editor = ij1.B(context).edit();
        // The flag saved is the one given at construction, and the result object plays no part.
        editor.putBoolean("proxy_retention", this.proxyRetention);
        editor.apply();
    }
}
