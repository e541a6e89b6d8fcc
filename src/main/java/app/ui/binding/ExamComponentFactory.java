package app.ui.binding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.view.custom_view.spinner.SpinnerTextView;
/* library internals (the Google Mobile Ads SDK's component factories, kinds 6-7 and create()), provided by the real library; not built:
import com.google.android.gms.internal.ads.as0;
import com.google.android.gms.internal.ads.av;
import com.google.android.gms.internal.ads.bv;
import com.google.android.gms.internal.ads.cm1;
import com.google.android.gms.internal.ads.cs0;
import com.google.android.gms.internal.ads.cw0;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.fm1;
import com.google.android.gms.internal.ads.fs0;
import com.google.android.gms.internal.ads.hh1;
import com.google.android.gms.internal.ads.hm1;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.gms.internal.ads.im1;
import com.google.android.gms.internal.ads.in0;
import com.google.android.gms.internal.ads.jr0;
import com.google.android.gms.internal.ads.jw0;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.lm1;
import com.google.android.gms.internal.ads.lq0;
import com.google.android.gms.internal.ads.lz;
import com.google.android.gms.internal.ads.mp0;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.oq0;
import com.google.android.gms.internal.ads.pn0;
import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.rh_2;
import com.google.android.gms.internal.ads.sd0;
import com.google.android.gms.internal.ads.sy;
import com.google.android.gms.internal.ads.tg1;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.uy;
import com.google.android.gms.internal.ads.vn0;
import com.google.android.gms.internal.ads.yh_2;
import com.google.android.gms.internal.ads.yr0;
import com.google.android.gms.internal.ads.yv0;
*/
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One holder class covers seven layouts, selected by kind. Kinds 0 to 4 store plain views, and
 * kinds 5 and 6 store a component, its parameters and the providers built from them. The same
 * field holds a different type for each kind, and its name does not describe what it holds, so
 * every cast must match kind.
 */
public final class ExamComponentFactory {

    // Selects which constructor filled the holder and which branch create() takes
    public final int kind;
    public final Object cardFirst;
    public final Object cardSecond;
    public final Object cardThird;
    public final Object countText;
    public final Object headerLayout;
    public final Object imageFirst;
    public final Object imageSecond;
    public final Object labelText;
    public final Object containerLayout;
    public final Object subtitleText;
    public final Object titleView;
    public final Object totalText;
    public final Object valueText;

    /**
     * Kind 1. Field names do not match the stored views. For example, subtitleText receives a
     * ConstraintLayout and totalText a plain View.
     */
    public ExamComponentFactory(CardView cardFirst, CardView cardSecond, ImageView imageFirst, CardView cardThird, CardView headerLayout, ConstraintLayout subtitleText, ImageView imageSecond, ImageView containerLayout, ImageView labelText, RecyclerView valueText, TextView titleView, TextView countText, View totalText) {
        this.kind = 1;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.imageFirst = imageFirst;
        this.cardThird = cardThird;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.imageSecond = imageSecond;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.titleView = titleView;
        this.countText = countText;
        this.totalText = totalText;
    }

    public ExamComponentFactory(CardView cardFirst, AppBarLayout subtitleText, ImageView imageFirst, ImageView imageSecond, CardView cardSecond, CardView cardThird, LinearLayout containerLayout, ProgressBar labelText, RecyclerView valueText, SpinnerTextView countText, SpinnerTextView totalText, TextView titleView, CardView headerLayout) {
        this.kind = 0;
        this.cardFirst = cardFirst;
        this.subtitleText = subtitleText;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
        this.totalText = totalText;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
    }

    public ExamComponentFactory(RelativeLayout cardThird, CardView cardFirst, CardView cardSecond, ImageView imageFirst, ImageView imageSecond, ProgressBar labelText, RelativeLayout headerLayout, TextView titleView, TextView subtitleText, TextView containerLayout, TextView valueText, TextView countText, TextView totalText) {
        this.kind = 2;
        this.cardThird = cardThird;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.labelText = labelText;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.valueText = valueText;
        this.countText = countText;
        this.totalText = totalText;
    }

    public ExamComponentFactory(CoordinatorLayout cardFirst, AppBarLayout subtitleText, ImageView imageFirst, CoordinatorLayout cardSecond, layout.ContentBinding cardThird, RelativeLayout headerLayout, ProgressBar labelText, RelativeLayout imageSecond, TabLayout containerLayout, Toolbar valueText, TextView titleView, TextView countText, ViewPager totalText) {
        this.kind = 3;
        this.cardFirst = cardFirst;
        this.subtitleText = subtitleText;
        this.imageFirst = imageFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.imageSecond = imageSecond;
        this.containerLayout = containerLayout;
        this.valueText = valueText;
        this.titleView = titleView;
        this.countText = countText;
        this.totalText = totalText;
    }

    public ExamComponentFactory(RelativeLayout headerLayout, TextView titleView, CardView cardFirst, ImageView imageFirst, ImageView imageSecond, CardView cardSecond, CardView cardThird, LinearLayout containerLayout, TextView subtitleText, TextView labelText, TextView valueText, TextView countText, TextView totalText) {
        this.kind = 4;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.cardFirst = cardFirst;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.containerLayout = containerLayout;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.countText = countText;
        this.totalText = totalText;
    }

/* library internals (the Google Mobile Ads SDK's component factories, kinds 6-7 and create()), provided by the real library; not built:
    /**
     * Kind 6. cardSecond holds the component and cardFirst the as0 parameters, and create() reads
     * both back from these exact fields. Each later provider is built from fields assigned just
     * above it, so the steps must stay in this order.
     */
/* (library internals, continued)
    public ExamComponentFactory(lz component, as0 parameters) {
        this.kind = 6;
        this.cardSecond = component;
        this.cardFirst = parameters;
        hm1 queue = component.q;
        // For this kind the es0 provider is built first, into cardThird. create() reads the jw0
        // collector back from cardThird.
        this.cardThird = cm1.b(new es0(queue, 8, 0));
        this.headerLayout = new r80(1, parameters);
        this.subtitleText = cm1.b(eb_2.s);
        this.imageFirst = cm1.b(ij1.s);
        this.imageSecond = cm1.b(tg1.e0);
        this.containerLayout = cm1.b(hh1.E);
        int mapDefault = fm1.b;
        // Sized for exactly the four entries put below. Because it is a LinkedHashMap, the entries
        // keep the order in which they are inserted.
        LinkedHashMap map = eb_2.s0(4);
        map.put(yv0.GMS_SIGNALS, this.subtitleText);
        map.put(yv0.BUILD_URL, this.imageFirst);
        map.put(yv0.HTTP, this.imageSecond);
        map.put(yv0.PRE_PROCESS, this.containerLayout);
        this.labelText = new fm1(map);
        uy dependency = component.h;
        // Uses headerLayout and labelText, so it must come after both are assigned.
        this.valueText = cm1.b(new provider.ProviderFactory((hm1) this.headerLayout, dependency, (hm1) this.labelText, 17, 0));
        int setDefault = im1.c;
        List emptyList = Collections.emptyList();
        // Capacity 1 matches the single provider added. im1 receives an empty first list and this
        // one-element second list.
        ArrayList list = new ArrayList<>(1);
        list.add(this.valueText);
        this.countText = new im1(emptyList, list);
        this.totalText = new cw0((hm1) this.countText);
        // Assigned last because it wraps totalText, which in turn wraps countText.
        this.titleView = cm1.b(new mp0(component.e, (hm1) this.totalText, 20, 0));
    }

    /**
     * Kind 5. This is the same chain as kind 6, shifted by one field. The es0 provider is built
     * last, into titleView, not first into cardThird, and create() reads it from titleView for
     * this kind. Keep the field roles of both constructors in step with create().
     */
/* (library internals, continued)
    public ExamComponentFactory(lz component, fs0 parameters) {
        this.kind = 5;
        this.cardSecond = component;
        this.cardFirst = parameters;
        this.cardThird = new r80(2, parameters);
        this.headerLayout = cm1.b(eb_2.s);
        this.subtitleText = cm1.b(ij1.s);
        this.imageFirst = cm1.b(tg1.e0);
        this.imageSecond = cm1.b(hh1.E);
        int mapDefault = fm1.b;
        LinkedHashMap map = eb_2.s0(4);
        map.put(yv0.GMS_SIGNALS, this.headerLayout);
        map.put(yv0.BUILD_URL, this.subtitleText);
        map.put(yv0.HTTP, this.imageFirst);
        map.put(yv0.PRE_PROCESS, this.imageSecond);
        this.containerLayout = new fm1(map);
        uy dependency = component.h;
        this.labelText = cm1.b(new provider.ProviderFactory((hm1) this.cardThird, dependency, (hm1) this.containerLayout, 17, 0));
        int setDefault = im1.c;
        List emptyList = Collections.emptyList();
        ArrayList list = new ArrayList<>(1);
        list.add(this.labelText);
        this.valueText = new im1(emptyList, list);
        this.countText = new cw0((hm1) this.valueText);
        this.totalText = cm1.b(new mp0(component.e, (hm1) this.countText, 20, 0));
        this.titleView = cm1.b(new es0(component.q, 8, 0));
    }

    /**
     * Builds a kr0 from the stored component. Only kinds 5 and 6 have a component in cardSecond.
     * Kind 6, and any other kind, takes the default branch. For kinds 0 to 4 the cast of
     * cardSecond to lz throws ClassCastException.
     */
/* (library internals, continued)
    public final kr0 create() {
        switch (this.kind) {
            case 5: {
                lz component = (lz) this.cardSecond;
                Context context = component.b.b;
                hh1.Z(context);
                fs0 parameters = (fs0) this.cardFirst;
                av sharedInstance = bv.a;
                hh1.Z(sharedInstance);
                hh1.Z(parameters.a.S);
                lq0 source = new lq0();
                // This executor and each one below are fetched by a separate c() call on
                // component.e.
                ScheduledExecutorService executor = (ScheduledExecutorService) component.e.c();
                jw0 collector = (jw0) ((hm1) this.titleView).c();
                sd0 handler = (sd0) component.y.c();
                // A HashSet keeps no order. Kind 5 adds only one source, so order does not matter
                // here.
                HashSet sources = new HashSet<>();
                // Zero delay. Only the kind 6 secondTask below uses a nonzero delay, read from
                // config.
                sources.add(new oq0(source, 0L, executor));
                return new kr0(context, sharedInstance, sources, collector, handler);
            }
            default: {
                lz component = (lz) this.cardSecond;
                Context context = component.b.b;
                hh1.Z(context);
                as0 parameters = (as0) this.cardFirst;
                av sharedInstance = bv.a;
                hh1.Z(sharedInstance);
                hh1.Z(parameters.a.O);
                lq0 firstSource = new lq0(0);
                lm1 executorProvider = component.e;
                ScheduledExecutorService executor = (ScheduledExecutorService) executorProvider.c();
                oq0 firstTask = new oq0(firstSource, 0L, executor);
                ScheduledExecutorService executor1 = (ScheduledExecutorService) executorProvider.c();
                sy contextHolder = component.b;
                hh1.Z(contextHolder.b);
                in0 delayedSource = new in0(executor1);
                ScheduledExecutorService executor2 = (ScheduledExecutorService) executorProvider.c();
                rh_2 flag = yh_2.T3;
                // The flag must be present in ConfigHolder.instance.flags. Unboxing a missing,
                // null entry to long throws NullPointerException.
                long timeout = (Long) config.ConfigHolder.instance.flags.get(flag);
                oq0 secondTask = new oq0(delayedSource, timeout, executor2);
                mu helper = new mu();
                Context appContext = contextHolder.b;
                hh1.Z(appContext);
                ScheduledExecutorService executor3 = (ScheduledExecutorService) executorProvider.c();
                int mode = parameters.b;
                mr request = parameters.a;
                boolean firstOption = request.V;
                boolean secondOption = request.U;
                // mode, firstOption and secondOption all come from the as0 parameters. That is why
                // create() needs cardFirst to hold the as0 for this kind.
                yr0 signalSource = new yr0(helper, appContext, executor3, sharedInstance, mode, firstOption, secondOption);
                ScheduledExecutorService executor4 = (ScheduledExecutorService) executorProvider.c();
                oq0 thirdTask = new oq0(signalSource, 0L, executor4);
                cs0 infoSource = new cs0(sharedInstance, 0);
                ScheduledExecutorService executor5 = (ScheduledExecutorService) executorProvider.c();
                oq0 fourthTask = new oq0(infoSource, 0L, executor5);
                lq0 extraSource = new lq0(2);
                hh1.Z(contextHolder.b);
                cs0 plainSource = new cs0(sharedInstance);
                // All five slots are filled below before the array reaches o31.x. A null slot
                // would be passed along as-is.
                jr0[] sources = new jr0[5];
                List list = request.T;
                hh1.Z(list);
                sources[0] = new pn0(sharedInstance, list);
                String value = request.Q;
                hh1.Z(value);
                PackageInfo packageInfo = request.P;
                sources[1] = new pn0(sharedInstance, value);
                hh1.Z(contextHolder.b);
                lm1 serviceProvider = component.O;
                uu firstService = (uu) serviceProvider.c();
                ScheduledExecutorService executor6 = (ScheduledExecutorService) executorProvider.c();
                hh1.Z(request.O);
                sources[2] = new vn0(firstService, executor6, sharedInstance);
                // This slot comes from the component's r0 provider rather than being built here.
                sources[3] = (jr0) component.r0.c();
                hh1.Z(request.O);
                uu secondService = (uu) serviceProvider.c();
                ScheduledExecutorService executor7 = (ScheduledExecutorService) executorProvider.c();
                sources[4] = new vn0(secondService, executor7, sharedInstance, 0);
                // Six single sources come first, then the five-element array. This argument order
                // is the order in which o31.x receives them.
                o31 allSources = o31.x(firstTask, secondTask, thirdTask, fourthTask, extraSource, plainSource, sources);
                // Kind 6 reads the collector from cardThird, where kind 5 reads it from titleView.
                // Both fields hold the es0 provider made in the matching constructor.
                jw0 collector = (jw0) ((hm1) this.cardThird).c();
                sd0 handler = (sd0) component.y.c();
                return new kr0(context, sharedInstance, allSources, collector, handler);
            }
        }
    }
*/
}
