package app.ui.binding;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevex.migiitoeic.view.custom_view.CircularProgressBar;
import com.belmevex.migiitoeic.view.custom_view.home.BannerHomeItemView;
import com.belmevex.migiitoeic.view.custom_view.home.HistoryHomeItemView;
import com.belmevex.migiitoeic.view.custom_view.home.PreparationHomeItemView;
import com.google.android.gms.internal.ads.ij1;
import com.google.android.material.appbar.AppBarLayout;
import com.yuyakaido.android.cardstackview.CardStackView;

/* library internals (Material shape appearance builder, Fetch downloader), provided by the real libraries; not built:
import checks.RecordChecker;
import coordination.ManagerCoordinator;
import engine.DownloadEngine;
import grouping.GroupTracker;
import handling.DatabaseDelegate;
import handling.RequestHandler;
import network.ConnectivityInfo;
import provider.DownloadSource;
import queue.DefaultQueueProcessor;
import queue.QueueProcessor;
import settings.DownloaderConfig;
import settings.NetworkMode;
import settings.ServerClient;
import settings.SortOrder;
import shape.CornerSize;
import shape.CutCorner;
import shape.FixedSize;
import shape.RoundCorner;
import cache.RouteCache;
import shape.ShapeSpec;
import storage.DatabaseAccess;
import transport.HttpTransfer;
import transport.StorageAccess;
import transport.TaskScheduler;
import transport.WorkHandler;
*/

/**
 * One class serves many layouts. kind records which constructor ran and so what each of the twelve
 * slots holds. The same slot has different types across kinds: the root view sits in primary for
 * kinds 3, 4, 5 and 8, in secondary for kinds 2, 6 and 7, and in undenary for kind 10.
 */
public final class ScreenHolder {
    /**
     * Set once by each constructor: 0 to 10 for view layouts, 12 for shape parts, 13 for the
     * download wiring. Any other value passed to the int constructor also ends up here.
     */
    public final int kind;

    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object quinary;
    public Object senary;
    public Object septenary;
    public Object octonary;
    public Object nonary;
    public Object denary;
    public Object undenary;
    public Object duplex;

    /**
     * Only kind 12 fills the slots; every other value leaves all twelve null. buildTransitionSet
     * depends on the slot layout built here.
     */
    public ScreenHolder(int kind) {
        this.kind = kind;
        if (kind != 12) {
            return;
        }
        // Kind 12 starts with default corners, sizes and edges.
        /* library internals (Material shape appearance builder), provided by the real library; not built:
        this.primary = new RoundCorner();
        this.secondary = new RoundCorner();
        this.tertiary = new RoundCorner();
        this.quaternary = new RoundCorner();
        // All four sizes start at zero.
        this.quinary = new FixedSize(0.0F);
        this.senary = new FixedSize(0.0F);
        this.septenary = new FixedSize(0.0F);
        this.octonary = new FixedSize(0.0F);
        this.nonary = new RouteCache();
        this.denary = new RouteCache();
        this.undenary = new RouteCache();
        this.duplex = new RouteCache();
        */
    }

    /**
     * Kind 4 keeps its root in primary, matching the case in getContainer.
     */
    public ScreenHolder(RelativeLayout root, ImageView avatar, TextView messageIndicator, RelativeLayout progress, ProgressBar badge, RelativeLayout banner, RelativeLayout icon, RecyclerView container, Toolbar logo, TextView title, TextView subtitle, TextView caption) {
        this.kind = 4;
        this.primary = root;
        this.quaternary = avatar;
        this.duplex = messageIndicator;
        this.secondary = progress;
        this.tertiary = badge;
        this.quinary = banner;
        this.senary = icon;
        this.septenary = container;
        this.octonary = logo;
        this.nonary = title;
        this.denary = subtitle;
        this.undenary = caption;
    }

    /**
     * Kind 2 keeps its RelativeLayout root in secondary, which getContainer's default branch
     * reads.
     */
    public ScreenHolder(RelativeLayout root, CardView avatar, ImageView arrowIndicator, ImageView iconIndicator, RelativeLayout editButton, ProgressBar progress, TextView title, TextView subtitle, TextView caption, TextView metaLabel, TextView metaValue, TextView dotIndicator) {
        this.kind = 2;
        this.secondary = root;
        this.primary = avatar;
        this.quaternary = arrowIndicator;
        this.quinary = iconIndicator;
        this.tertiary = editButton;
        this.senary = progress;
        this.duplex = title;
        this.septenary = subtitle;
        this.octonary = caption;
        this.nonary = metaLabel;
        this.denary = metaValue;
        this.undenary = dotIndicator;
    }

    /** Kind 2's views under the names the route's target-level screen (fragment_choose_target_level) reads. */
    public CardView getBtnContinue() { return (CardView) primary; }

    public ImageView getImgBackBottom() { return (ImageView) quaternary; }

    public ImageView getIvTopOnboard3() { return (ImageView) quinary; }

    public TextView getTv180() { return (TextView) duplex; }

    public TextView getTv30() { return (TextView) septenary; }

    public TextView getTv90() { return (TextView) octonary; }

    public ScreenHolder(ConstraintLayout root, ImageView avatar, ImageView favoriteMarker, ImageView speedIndicator, LinearLayout infoContainer, TextView lastUsed, TextView lastUsedDate, TextView name, TextView score, TextView progressText, TextView progressTextValue, TextView dotIndicator) {
        this.kind = 5;
        this.primary = root;
        this.quaternary = avatar;
        this.quinary = favoriteMarker;
        this.secondary = speedIndicator;
        this.undenary = infoContainer;
        this.duplex = lastUsed;
        this.tertiary = lastUsedDate;
        this.senary = name;
        this.septenary = score;
        this.octonary = progressText;
        this.nonary = progressTextValue;
        this.denary = dotIndicator;
    }

    public ScreenHolder(ConstraintLayout root, ImageView icon, CardView card, Button button, ImageView imageIndicator, CardStackView cardStackView, ConstraintLayout infoSet, FrameLayout statusPanel, ProgressBar progress, TextView metaLabel, TextView metaValue, TextView caption) {
        this.kind = 7;
        this.secondary = root;
        this.quaternary = icon;
        this.primary = card;
        this.tertiary = button;
        this.quinary = imageIndicator;
        this.senary = cardStackView;
        this.septenary = infoSet;
        this.octonary = statusPanel;
        this.nonary = progress;
        this.duplex = metaLabel;
        this.denary = metaValue;
        this.undenary = caption;
    }

    /**
     * octonary holds another ScreenHolder here, so this kind nests a second binding.
     */
    public ScreenHolder(RelativeLayout rootContainer, BannerHomeItemView bannerCard, ViewPager viewPager, HistoryHomeItemView historyCard, PreparationHomeItemView preparationCard, ScreenHolder layoutStartBinding, ImageView icon, CardView primaryCard, NestedScrollView scrollView, LinearLayout content, RecyclerView primaryList, android.support.v4.media.b_2 guideBinding) {
        this.kind = 6;
        this.secondary = rootContainer;
        this.tertiary = bannerCard;
        this.quinary = viewPager;
        this.senary = historyCard;
        this.septenary = preparationCard;
        this.octonary = layoutStartBinding;
        this.quaternary = icon;
        this.primary = primaryCard;
        this.nonary = scrollView;
        this.undenary = content;
        this.denary = primaryList;
        this.duplex = guideBinding;
    }

    /**
     * Kind 0 has no separate root argument; primary holds titleCard.
     */
    public ScreenHolder(CardView titleCard, AppBarLayout appbar, ImageView titleImage, ImageView userImage, EditText firstNameEdt, EditText lastNameEdt, EditText emailEdit, EditText ageEdt, EditText biographyEdt, LinearLayout layoutBtn, TextView listNotice, CardView profileCard) {
        this.kind = 0;
        this.primary = titleCard;
        this.tertiary = appbar;
        this.quaternary = titleImage;
        this.quinary = userImage;
        this.senary = firstNameEdt;
        this.septenary = lastNameEdt;
        this.octonary = emailEdit;
        this.nonary = ageEdt;
        this.denary = biographyEdt;
        this.undenary = layoutBtn;
        this.duplex = listNotice;
        this.secondary = profileCard;
    }

    /**
     * Kind 3 keeps its root in primary, matching getContainer.
     */
    public ScreenHolder(RelativeLayout root, TextView headerLabel, EditText firstInput, EditText secondInput, LinearLayout buttonBar, ProgressBar progress, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, View divider) {
        this.kind = 3;
        this.primary = root;
        this.duplex = headerLabel;
        this.senary = firstInput;
        this.septenary = secondInput;
        this.undenary = buttonBar;
        this.secondary = progress;
        this.tertiary = firstLabel;
        this.quaternary = secondLabel;
        this.quinary = thirdLabel;
        this.octonary = fourthLabel;
        this.nonary = fifthLabel;
        this.denary = divider;
    }

    public ScreenHolder(CardView root, CardView cardView, CardView avatar, ImageView iconIndicator, ImageView additionalIcon, ImageView editIcon, CircularProgressBar editContainer, ProgressBar progress, TextView title, TextView subtitle, LinearLayout content, CardView container) {
        this.kind = 8;
        this.primary = root;
        this.secondary = cardView;
        this.tertiary = avatar;
        this.quaternary = iconIndicator;
        this.quinary = additionalIcon;
        this.senary = editIcon;
        this.septenary = editContainer;
        this.octonary = progress;
        this.duplex = title;
        this.nonary = subtitle;
        this.undenary = content;
        this.denary = container;
    }

    public ScreenHolder(CardView titleCard, CardView cardView, ImageView nameIcon, TextView listNotice, TextView nameLabel, TextView valueLabel, TextView dateLabel, TextView dateValueLabel, TextView seekBarLabel, TextView seekBarValue, View labelSeekBar, RelativeLayout percentLabel) {
        this.kind = 9;
        this.primary = titleCard;
        this.secondary = cardView;
        this.quaternary = nameIcon;
        this.duplex = listNotice;
        this.tertiary = nameLabel;
        this.quinary = valueLabel;
        this.senary = dateLabel;
        this.septenary = dateValueLabel;
        this.octonary = seekBarLabel;
        this.nonary = seekBarValue;
        this.denary = labelSeekBar;
        this.undenary = percentLabel;
    }

    /**
     * Kind 10 is the one layout whose root sits in undenary.
     */
    public ScreenHolder(LinearLayout root, CardView cardView, ImageView leadingIcon, LinearLayout nameContainer, LinearLayout typeContainer, TextView title, TextView subtitle, TextView amount, TextView unit, TextView note, TextView currencySymbol, TextView currencyCode) {
        this.kind = 10;
        this.undenary = root;
        this.primary = cardView;
        this.quaternary = leadingIcon;
        this.secondary = nameContainer;
        this.tertiary = typeContainer;
        this.duplex = title;
        this.quinary = subtitle;
        this.senary = amount;
        this.septenary = unit;
        this.octonary = note;
        this.nonary = currencySymbol;
        this.denary = currencyCode;
    }

    public ScreenHolder(CardView cardView, ImageView arrowButton, ImageView arrowButton2, RecyclerView renameContainer, RecyclerView titleContainer, SeekBar menuContainer, TextView subtitle, TextView dropdownMenu, TextView dropdownMenuTextview, TextView appNameLabel, TextView dropdownMenuLabel, TextView buildTimeLabel) {
        this.kind = 1;
        this.primary = cardView;
        this.quaternary = arrowButton;
        this.quinary = arrowButton2;
        this.secondary = renameContainer;
        this.tertiary = titleContainer;
        this.senary = menuContainer;
        this.duplex = subtitle;
        this.septenary = dropdownMenu;
        this.octonary = dropdownMenuTextview;
        this.nonary = appNameLabel;
        this.denary = dropdownMenuLabel;
        this.undenary = buildTimeLabel;
    }

    /**
     * Acts only on RoundCorner or CutCorner. Any other type, and null, fails both instanceof tests
     * and returns with no effect.
     */
    /* library internals (Material shape appearance builder), provided by the real library; not built:
    public static void checkCorner(androidx.fragment.app.f0_2 corner) {
        androidx.fragment.app.f0_2 matched;
        if (corner instanceof RoundCorner) {
            matched = (RoundCorner) corner;
        } else {
            if (!(corner instanceof CutCorner)) {
                return;
            }
            matched = (CutCorner) corner;
        }
        matched.getClass();
    }
    */

    /**
     * Casts slots in a fixed order: primary to quaternary become corners, quinary to octonary
     * sizes, and nonary to duplex edges. Only the kind 12 constructor fills the slots this way; on
     * other kinds the casts throw ClassCastException.
     */
    /* library internals (Material shape appearance builder), provided by the real library; not built:
    public final ShapeSpec buildTransitionSet() {
        ShapeSpec transitionSet = new ShapeSpec(0);
        transitionSet.firstCorner = (androidx.fragment.app.f0_2) this.primary;
        transitionSet.secondCorner = (androidx.fragment.app.f0_2) this.secondary;
        transitionSet.thirdCorner = (androidx.fragment.app.f0_2) this.tertiary;
        transitionSet.fourthCorner = (androidx.fragment.app.f0_2) this.quaternary;
        transitionSet.firstSize = (CornerSize) this.quinary;
        transitionSet.secondSize = (CornerSize) this.senary;
        transitionSet.thirdSize = (CornerSize) this.septenary;
        transitionSet.fourthSize = (CornerSize) this.octonary;
        transitionSet.firstEdge = (RouteCache) this.nonary;
        transitionSet.secondEdge = (RouteCache) this.denary;
        transitionSet.thirdEdge = (RouteCache) this.undenary;
        transitionSet.fourthEdge = (RouteCache) this.duplex;
        return transitionSet;
    }
    */

    /**
     * Kinds 3 and 4 keep the root in primary; every other kind is read from secondary.
     */
    public final RelativeLayout getContainer() {
        switch (this.kind) {
            case 3:
            case 4:
                return (RelativeLayout) this.primary;
            default:
                return (RelativeLayout) this.secondary;
        }
    }

    /**
     * Both branches return primary, so kind does not change the result.
     */
    public final CardView getCardView() {
        switch (this.kind) {
            case 1:
                return (CardView) this.primary;
            default:
                return (CardView) this.primary;
        }
    }

    /**
     * Kind 13 wires the download components. Slot map: primary config, secondary work handler,
     * tertiary database, quaternary source, quinary group tracker, senary UI handler, septenary
     * listeners, octonary engine, nonary queue processor, denary record checker, undenary
     * connectivity, duplex request handler.
     */
    /* library internals (Fetch downloader module wiring), provided by the real library; not built:
    public ScreenHolder(DownloaderConfig config, WorkHandler handlerWrapper, DatabaseAccess fetchDatabaseManagerWrapper, DownloadSource downloadProvider, GroupTracker groupInfoProvider, Handler uiHandler, ManagerCoordinator downloadManagerCoordinator, ListenerHub listenerCoordinator) {
        this.kind = 13;
        // Every argument except config goes through ij1.l with its own name.
        ij1.l("handlerWrapper", handlerWrapper);
        ij1.l("fetchDatabaseManagerWrapper", fetchDatabaseManagerWrapper);
        ij1.l("downloadProvider", downloadProvider);
        ij1.l("groupInfoProvider", groupInfoProvider);
        ij1.l("uiHandler", uiHandler);
        ij1.l("downloadManagerCoordinator", downloadManagerCoordinator);
        ij1.l("listenerCoordinator", listenerCoordinator);
        this.primary = config;
        this.secondary = handlerWrapper;
        this.tertiary = fetchDatabaseManagerWrapper;
        this.quaternary = downloadProvider;
        this.quinary = groupInfoProvider;
        this.senary = uiHandler;
        this.septenary = listenerCoordinator;
        // Built from the database argument before the engine, which takes it.
        this.denary = new RecordChecker(fetchDatabaseManagerWrapper);
        // Dereferences config, so a null config fails here. Also built before the engine, which
        // needs it.
        this.undenary = new ConnectivityInfo(((DownloaderConfig) this.primary).context);
        DownloaderConfig fetchConfiguration = (DownloaderConfig) this.primary;
        HttpTransfer httpDownloader = fetchConfiguration.httpTransfer;
        int concurrentLimit = fetchConfiguration.concurrentLimit;
        long progressReportingIntervalMillis = fetchConfiguration.progressReportingIntervalMillis;
        TaskScheduler scheduler = fetchConfiguration.scheduler;
        boolean retryOnNetworkGain = fetchConfiguration.retryOnNetworkGain;
        RecordChecker fileExistChecker = (RecordChecker) this.denary;
        ListenerHub listenerCoordinator2 = (ListenerHub) this.septenary;
        ServerClient serverClient = fetchConfiguration.serverClient;
        StorageAccess storageAccess = fetchConfiguration.storageAccess;
        Context context = fetchConfiguration.context;
        String namespace = fetchConfiguration.namespace;
        GroupTracker groupTracker = (GroupTracker) this.quinary;
        int maxRetryAttempts = fetchConfiguration.maxRetryAttempts;
        boolean preallocateFile = fetchConfiguration.preallocateFile;
        // The engine and the queue processor below take concurrentLimit, scheduler, context and
        // namespace from the same config.
        DownloadEngine downloadManager = new DownloadEngine(httpDownloader, concurrentLimit, progressReportingIntervalMillis, scheduler, (ConnectivityInfo) this.undenary, retryOnNetworkGain, fileExistChecker, downloadManagerCoordinator, listenerCoordinator2, serverClient, storageAccess, context, namespace, groupTracker, maxRetryAttempts, preallocateFile);
        this.octonary = downloadManager;
        WorkHandler httpDownloaderHandler = (WorkHandler) this.secondary;
        DownloadSource downloadSource = (DownloadSource) this.quaternary;
        ConnectivityInfo connectivityInfo = (ConnectivityInfo) this.undenary;
        DownloaderConfig processorConfig = (DownloaderConfig) this.primary;
        TaskScheduler processorScheduler = processorConfig.scheduler;
        ListenerHub processorListeners = (ListenerHub) this.septenary;
        int maxConcurrentWorkersLimit = processorConfig.concurrentLimit;
        Context context2 = processorConfig.context;
        String namespace2 = processorConfig.namespace;
        SortOrder sortOrder = processorConfig.sortOrder;
        // Must come after the engine, which it receives. The request handler below in turn needs
        // this processor.
        this.nonary = new DefaultQueueProcessor(httpDownloaderHandler, downloadSource, downloadManager, connectivityInfo, processorScheduler, processorListeners, maxConcurrentWorkersLimit, context2, namespace2, sortOrder);
        // networkMode is set after construction, so the processor's constructor never sees it.
        NetworkMode networkMode = ((DownloaderConfig) this.primary).networkMode;
        ij1.l("<set-?>", networkMode);
        ((DefaultQueueProcessor) this.nonary).networkMode = networkMode;
        ((DownloaderConfig) this.primary).getClass();

        // The request handler gets the same engine and processor instances built above, not new
        // ones.
        DownloaderConfig config2 = (DownloaderConfig) this.primary;
        String namespace3 = config2.namespace;
        DatabaseAccess databaseAccess = (DatabaseAccess) this.tertiary;
        DownloadEngine downloadManager2 = (DownloadEngine) this.octonary;
        QueueProcessor queueProcessor = (QueueProcessor) this.nonary;
        TaskScheduler handlerScheduler = config2.scheduler;
        boolean autoStart = config2.autoStart;
        HttpTransfer handlerTransfer = config2.httpTransfer;
        ServerClient handlerServerClient = config2.serverClient;
        ListenerHub handlerListeners = (ListenerHub) this.septenary;
        Handler handler = (Handler) this.senary;
        StorageAccess handlerStorage = config2.storageAccess;
        GroupTracker handlerGroups = (GroupTracker) this.quinary;
        DownloaderConfig config3 = (DownloaderConfig) this.primary;
        SortOrder handlerSortOrder = config3.sortOrder;
        boolean createFileOnEnqueue = config3.createFileOnEnqueue;
        // The delegate is attached last, so when it receives this every slot, duplex included, is
        // already assigned.
        this.duplex = new RequestHandler(namespace3, databaseAccess, downloadManager2, queueProcessor, handlerScheduler, autoStart, handlerTransfer, handlerServerClient, handlerListeners, handler, handlerStorage, handlerGroups, handlerSortOrder, createFileOnEnqueue);
        ((DatabaseAccess) this.tertiary).setDelegate(new DatabaseDelegate(this));
    }
    */

    /*
     * The home practice tab's views under the names its screen reads: kind 6 (fragment_practice)
     * and its nested route section, kind 10 (the same slot names, e.g. practiceLayout is that
     * section's root and rootLayout its practice row).
     */
    public View getRoot() {
        return (View) (kind == 3 || kind == 4 || kind == 5 || kind == 8 ? primary : kind == 10 ? undenary : secondary);
    }

    public Object getSaleCard() { return primary; }

    public Object getRootLayout() { return secondary; }

    public Object getBannerHome() { return tertiary; }

    public Object getSaleImage() { return quaternary; }

    public Object getBannerPager() { return quinary; }

    public Object getHistoryHome() { return senary; }

    public Object getPreparationHome() { return septenary; }

    public Object getRouteSection() { return octonary; }

    public Object getContentScroll() { return nonary; }

    public Object getScrollView() { return nonary; }

    public Object getPracticeList() { return denary; }

    public Object getPracticeLayout() { return undenary; }

    public Object getSavedSection() { return duplex; }
}
