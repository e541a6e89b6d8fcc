/*
 * Serves two unrelated listener roles through one untyped target. As an insets listener, the
 * target must be a BottomNavigationView or null. As a Task success listener, it must be a Context.
 * The boolean either drops the top inset or is saved under proxy_retention.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionListener implements OnApplyWindowInsetsListener, OnSuccessListener {
    public final Object target;
    public final boolean proxyRetention;

    public ProxyRetentionListener(Object obj, boolean z) {
        this.target = obj;
        this.proxyRetention = z;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) this.target;
        Insets insets = windowInsets.getInsets(7);
        int height = bottomNavigationView != null ? bottomNavigationView.getHeight() : 0;
        // Bottom padding adds the navigation view's height to the inset. Example: bottom inset 48
        // and height 168 give 216. The height is 0 if the view has not been laid out.
        view.setPadding(insets.left, this.proxyRetention ? 0 : insets.top, insets.right, insets.bottom + height);
        // Returning CONSUMED stops these insets from reaching the view's children.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onSuccess(Object obj) {
        // A target that is not a Context throws ClassCastException here.
        Context context = (Context) this.target;
        Void result = (Void) obj;
        SharedPreferences.Editor editor = ij1.B(context).edit();
        editor.putBoolean("proxy_retention", this.proxyRetention);
        // apply() updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }
}
