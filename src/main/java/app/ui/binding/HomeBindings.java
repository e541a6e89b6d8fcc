package app.ui.binding;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.belmevex.migiitoeic.view.custom_view.timepicker.TimePicker;
/* library internals (Google Mobile Ads), provided by the real library; not built:
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.bs0;
import com.google.android.gms.internal.ads.bv;
import com.google.android.gms.internal.ads.cm1;
import com.google.android.gms.internal.ads.cs;
import com.google.android.gms.internal.ads.cw0;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.fm1;
import com.google.android.gms.internal.ads.gs0;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.ads.hm1;
import com.google.android.gms.internal.ads.hs0;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.im1;
import com.google.android.gms.internal.ads.is0;
import com.google.android.gms.internal.ads.js0;
import com.google.android.gms.internal.ads.ks0;
import com.google.android.gms.internal.ads.lz;
import com.google.android.gms.internal.ads.mp0;
import com.google.android.gms.internal.ads.o10;
import com.google.android.gms.internal.ads.pn0;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.sv0;
import com.google.android.gms.internal.ads.tg1;
import com.google.android.gms.internal.ads.uy;
import com.google.android.gms.internal.ads.xf0;
import com.google.android.gms.internal.ads.yv0;
import com.google.android.gms.internal.ads.zd0;
*/
import com.google.android.material.appbar.AppBarLayout;
import app.tasks.ScreenComponent;
/*
import inject.SwitchingFactory;
*/

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds 26 slots typed Object. The same slot holds a different type depending on which constructor
 * built the instance, so a caller must know that before casting any field.
 */
public final class HomeBindings {
    public final Object root;
    public final Object icon;
    public final Object badge;
    public final Object banner;
    public final Object avatar;
    public final Object logo;
    public final Object title;
    public final Object subtitle;
    public final Object caption;
    public final Object thumbnail;
    public final Object progress;
    public final Object firstLabel;
    public final Object secondLabel;
    public final Object thirdLabel;
    public final Object fourthLabel;
    public final Object fifthLabel;
    public final Object sixthLabel;
    public final Object seventhLabel;
    public final Object eighthLabel;
    public final Object ninthLabel;
    public final Object tenthLabel;
    public final Object firstPanel;
    public final Object secondPanel;
    public final Object thirdPanel;
    public final Object fourthPanel;
    public final Object fifthPanel;

    /**
     * Layout with a RelativeLayout root. Here labels five to nine are EditTexts, tenthLabel and
     * firstPanel are RelativeLayouts, and the last four panels are plain Views. Arguments are
     * stored as given, with no null checks.
     */
    public HomeBindings(RelativeLayout root, AppBarLayout banner, ImageView icon, CardView avatar, CardView logo, AppCompatCheckBox thumbnail, EditText fifthLabel, EditText sixthLabel, EditText seventhLabel, EditText eighthLabel, EditText ninthLabel, ImageView badge, RelativeLayout tenthLabel, ProgressBar progress, TextView title, TextView subtitle, TextView caption, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, RelativeLayout firstPanel, View secondPanel, View thirdPanel, View fourthPanel, View fifthPanel) {
        this.root = root;
        this.banner = banner;
        this.icon = icon;
        this.avatar = avatar;
        this.logo = logo;
        this.thumbnail = thumbnail;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.badge = badge;
        this.tenthLabel = tenthLabel;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
    }

    /**
     * Layout with a FrameLayout root. Every label is a TextView and every panel a LinearLayout.
     */
    public HomeBindings(FrameLayout root, ImageView icon, ImageView badge, ImageView banner, ImageView avatar, ImageView logo, TextView title, TextView subtitle, TextView caption, ImageView thumbnail, ProgressBar progress, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, LinearLayout firstPanel, LinearLayout secondPanel, LinearLayout thirdPanel, LinearLayout fourthPanel, LinearLayout fifthPanel) {
        this.root = root;
        this.icon = icon;
        this.badge = badge;
        this.banner = banner;
        this.avatar = avatar;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.progress = progress;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
    }

    /**
     * Layout in which most labels are CardViews, progress is a RelativeLayout, thirdPanel is a
     * SwitchCompat and fourthPanel is a TimePicker.
     */
    public HomeBindings(RelativeLayout root, CardView logo, CardView thumbnail, CardView fifthLabel, CardView sixthLabel, CardView seventhLabel, CardView eighthLabel, ImageView icon, ImageView badge, ImageView banner, ImageView avatar, CardView ninthLabel, CardView tenthLabel, RelativeLayout progress, RelativeLayout firstPanel, RelativeLayout secondPanel, SwitchCompat thirdPanel, TimePicker fourthPanel, TextView title, TextView subtitle, TextView caption, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, View fifthPanel) {
        this.root = root;
        this.logo = logo;
        this.thumbnail = thumbnail;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.icon = icon;
        this.badge = badge;
        this.banner = banner;
        this.avatar = avatar;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.progress = progress;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthPanel = fifthPanel;
    }

    /**
     * The fields here hold wired objects rather than views: root holds the ScreenComponent and
     * icon holds parent. Each later step reads fields assigned earlier, so reordering these
     * assignments breaks construction.
     */
    /* library internals (Google Mobile Ads signal wiring), provided by the real library; not built:
    public HomeBindings(lz parent, ScreenComponent screenComponent) {
        this.icon = parent;
        this.root = screenComponent;
        // The same 0 goes to every constructor below that takes a trailing variant argument.
        final int variant = 0;
        final hm1 signalSource = parent.q;
        this.badge = cm1.b(
                new es0(signalSource, 8, variant));
        this.banner = new hs0(screenComponent);
        this.avatar = new is0(screenComponent);
        this.logo = new ks0(screenComponent);
        sv0 baseValue = tg1.Y;
        uy executor = parent.h;
        hm1 contextProvider = parent.e;
        xf0 sharedFactory = ij1.x;
        // Reads banner, avatar and logo, so those three must be assigned first.
        this.thumbnail = new o10(baseValue, executor, contextProvider, sharedFactory, (hm1) this.banner, (hm1) this.avatar, (hm1) this.logo, 12);
        this.title = new gs0(screenComponent);
        final hm1 extraProvider = parent.O;
        // Depends on title, which is why title is assigned just above.
        this.subtitle = new o10(baseValue, (hm1) this.banner, executor, extraProvider, contextProvider, sharedFactory, (hm1) this.title, 13);
        this.caption = new zd0(executor);
        // Also built from title and must stay after it.
        this.firstLabel = new es0((hm1) this.title);
        this.secondLabel = new mp0(contextProvider, executor, 18, variant);
        this.thirdLabel = new xf0(9, variant);
        this.fourthLabel = new js0(screenComponent);
        // Needs fourthLabel, logo and title, so it must come after all three.
        this.fifthLabel = new o10(extraProvider, (hm1) this.fourthLabel, (hm1) this.logo, hh1.y, sharedFactory, (hm1) this.title, contextProvider, 14);
        // Built from title again; order relative to title still matters.
        this.sixthLabel = new bs0((hm1) this.title, eb_2.l,
                extraProvider, contextProvider, 0);
        this.seventhLabel = new r80
                (3, screenComponent);
        this.eighthLabel = cm1.b(eb_2.s);
        this.ninthLabel = cm1.b(ij1.s);
        this.tenthLabel = cm1.b(tg1.e0);
        this.progress = cm1.b(hh1.E);
        int mapTag = fm1.b;
        // The map receives exactly four entries. LinkedHashMap iterates in insertion order, so the
        // order of the puts below is the order seen when the map is walked.
        LinkedHashMap signalMap = eb_2.s0(4);
        // The keys are distinct yv0 constants. Reusing a key would replace the earlier entry and
        // leave three.
        signalMap.put(yv0.GMS_SIGNALS, this.eighthLabel);
        signalMap.put(yv0.BUILD_URL, this.ninthLabel);
        signalMap.put(yv0.HTTP, this.tenthLabel);
        signalMap.put(yv0.PRE_PROCESS, this.progress);
        // Built only after all four map values have been assigned.
        this.firstPanel = new fm1(signalMap);
        // Chains from seventhLabel and firstPanel, so it must follow both.
        this.secondPanel = cm1.b(
                new SwitchingFactory((hm1) this.seventhLabel, executor, (hm1) this.firstPanel, 17,
                        variant));
        int listTag = im1.c;
        List emptyList = Collections.emptyList();
        // A one-element list holding secondPanel; the empty list above is passed as the first
        // list.
        ArrayList pipeline = new ArrayList<>(1);
        pipeline.add(this.secondPanel);
        this.thirdPanel = new im1(emptyList, (List) pipeline);
        // Each of the last panels wraps the one before: fourthPanel takes thirdPanel, which takes
        // secondPanel.
        this.fourthPanel = new cw0((hm1) this.thirdPanel);
        // The same parent.e field as contextProvider, read again.
        final hm1 contextSource = parent.e;
        this.fifthPanel = cm1.b(
                new mp0(contextSource, (hm1) this.fourthPanel, 20, variant));
    }
    */

    /**
     * Only valid on an instance from the ScreenComponent constructor, because root is cast to
     * ScreenComponent. A missing "ms" entry (null) becomes an empty string, so pn0 never receives
     * null text. validate() runs after the read and before pn0 is created, so a failure there
     * means no result.
     */
    /* library internals (Google Mobile Ads signal wiring), provided by the real library; not built:
    public final pn0 buildMessage() {
        av service;
        ScreenComponent screenComponent = (ScreenComponent) this.root;
        service = bv.a;
        hh1.Z(service);
        String string = ((cs) screenComponent.params).N.getString(
                "ms");
        String value = string == null ? "" : string;
        PackageInfo packageInfo = ((cs) screenComponent.params).S;
        screenComponent.validate();
        return new pn0(service, value);
    }
    */

    /**
     * Like buildMessage, this requires root to hold a ScreenComponent. The R list goes through
     * hh1.Z before being wrapped in pn0.
     */
    /* library internals (Google Mobile Ads signal wiring), provided by the real library; not built:
    public final pn0 buildItems() {
        av service;
        ScreenComponent screenComponent = (ScreenComponent) this.root;
        service = bv.a;
        hh1.Z(service);
        List list = ((cs) screenComponent.params).R;
        hh1.Z(list);
        return new pn0(service, (List) list);
    }
    */

}
