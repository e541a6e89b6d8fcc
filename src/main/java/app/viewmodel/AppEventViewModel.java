/*
 * Carries app events as LiveData streams held in one ViewModel, so code sharing the instance can
 * post to a stream and observe it. Every stream except paymentEvent starts with no value, so its
 * observers run only after the first post. paymentEvent starts with a PaymentEvent holding false
 * and an empty BillingBundle. Some methods post onto another method's stream, so titleEvent and
 * pendingEvent observers receive strings from more than one source and must tell them apart by
 * value. Every post goes through setValue, which LiveData allows only on the main thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmevex.migiitoeic.model.billing.BillingBundle;
import com.belmevex.migiitoeic.model.download.ItemDownloadObject;

/**
 * The streams are raw MutableLiveData, so nothing checks the type of a posted value, and observers
 * must cast what they receive.
 */
public final class AppEventViewModel extends ViewModel {
    /** Action of the test lists' tap sound, posted with the tapped test's id as its tag. */
    public static final String MAKE_A_PLAY_SOUND = "MAKE_A_PLAY_SOUND";

    /**
     * In this class only postSession writes it, always with a String.
     */
    public final MutableLiveData sessionEvent = new MutableLiveData();
    /** The saved-words screen's fill-in-the-blank switch (its checkbox). */
    public final MutableLiveData enableFillInTheBlankQuestion = new MutableLiveData();

    public final MutableLiveData answerEvent = new MutableLiveData();

    public final MutableLiveData pendingEvent = new MutableLiveData();

    public final MutableLiveData examStatusEvent = new MutableLiveData();

    /**
     * No method of this class sets billingEvent, so it starts and stays empty unless written
     * directly.
     */
    public final MutableLiveData billingEvent;

    /**
     * It is created in the constructor with an initial PaymentEvent, so a new observer receives
     * that value at once.
     */
    public final MutableLiveData paymentEvent;

    /**
     * This is the same object as paymentEvent, so a value set through either field reaches the
     * observers of both.
     */
    public final MutableLiveData paymentAlias;

    public final MutableLiveData textEvent;

    public final MutableLiveData topicEvent;

    public final MutableLiveData messageEvent;

    public final MutableLiveData noteEvent;

    /**
     * reviewEvent, progressEvent and retryEvent have no setter in this class and start empty.
     */
    public final MutableLiveData reviewEvent;

    public final MutableLiveData progressEvent;

    public final MutableLiveData retryEvent;

    public final MutableLiveData titleEvent;

    public final MutableLiveData subtitleEvent;

    /**
     * Each download stream carries an ItemDownloadObject, set through its matching postDownload
     * method.
     */
    public final MutableLiveData downloadStartEvent;

    public final MutableLiveData downloadPauseEvent;

    public final MutableLiveData downloadResumeEvent;

    public final MutableLiveData downloadCancelEvent;

    public final MutableLiveData downloadRetryEvent;

    public final MutableLiveData downloadRemoveEvent;

    public final MutableLiveData downloadFailEvent;

    public final MutableLiveData downloadSuccessEvent;

    public final MutableLiveData downloadDeleteEvent;

    /**
     * The item streams also carry ItemDownloadObject values, each set through its matching
     * postItem method.
     */
    public final MutableLiveData itemOpenEvent;

    public final MutableLiveData itemCloseEvent;

    public final MutableLiveData itemShareEvent;

    public final MutableLiveData itemSaveEvent;

    public final MutableLiveData itemRemoveEvent;

    public final MutableLiveData itemUpdateEvent;

    public final MutableLiveData itemSyncEvent;

    /**
     * From cacheEvent to filterEvent, every stream except resultEvent and searchResultEvent has no
     * setter in this class and starts empty.
     */
    public final MutableLiveData cacheEvent;

    public final MutableLiveData syncEvent;

    public final MutableLiveData loadEvent;

    public final MutableLiveData errorEvent;

    public final MutableLiveData successEvent;

    public final MutableLiveData warningEvent;

    public final MutableLiveData infoEvent;

    public final MutableLiveData cancelEvent;

    public final MutableLiveData exitEvent;

    public final MutableLiveData resetEvent;

    public final MutableLiveData resultEvent;

    public final MutableLiveData chooseEvent;

    public final MutableLiveData selectEvent;

    public final MutableLiveData sortEvent;

    public final MutableLiveData searchResultEvent;

    public final MutableLiveData filterEvent;

    /**
     * Here only setActionWithTag writes it, always with an android.util.Pair of action and tag.
     */
    public final MutableLiveData tagEvent;

    /** The study route's level or target changed ("ON_CHANGE_LEVEL_ROUTE"); the home screen reloads it. */
    public final MutableLiveData routeEvent = new MutableLiveData();

    /** The placement test must be prepared again ("ON_LOAD_DATA_PREPARE_TEST_LEVEL"). */
    public final MutableLiveData updateEvent = new MutableLiveData();

    /** The arguments of a route day's evaluation, handed on from the practice result's completion dialog. */
    public final MutableLiveData practiceBundle = new MutableLiveData();

    /**
     * Fields declared without an initializer are created here; Java has already run the declared
     * initializers before this body starts.
     */
    public AppEventViewModel() {
        new MutableLiveData();
        billingEvent = new MutableLiveData();
        BillingBundle bundle = new BillingBundle();
        PaymentEvent event = new PaymentEvent(false, bundle);
        paymentEvent = new MutableLiveData(event);
        paymentAlias = paymentEvent;
        textEvent = new MutableLiveData();
        topicEvent = new MutableLiveData();
        messageEvent = new MutableLiveData();
        noteEvent = new MutableLiveData();
        reviewEvent = new MutableLiveData();
        progressEvent = new MutableLiveData();
        retryEvent = new MutableLiveData();
        titleEvent = new MutableLiveData();
        subtitleEvent = new MutableLiveData();
        downloadStartEvent = new MutableLiveData();
        downloadPauseEvent = new MutableLiveData();
        downloadResumeEvent = new MutableLiveData();
        downloadCancelEvent = new MutableLiveData();
        downloadRetryEvent = new MutableLiveData();
        downloadRemoveEvent = new MutableLiveData();
        downloadFailEvent = new MutableLiveData();
        downloadSuccessEvent = new MutableLiveData();
        downloadDeleteEvent = new MutableLiveData();
        itemOpenEvent = new MutableLiveData();
        itemCloseEvent = new MutableLiveData();
        itemShareEvent = new MutableLiveData();
        itemSaveEvent = new MutableLiveData();
        itemRemoveEvent = new MutableLiveData();
        itemUpdateEvent = new MutableLiveData();
        itemSyncEvent = new MutableLiveData();
        cacheEvent = new MutableLiveData();
        syncEvent = new MutableLiveData();
        loadEvent = new MutableLiveData();
        errorEvent = new MutableLiveData();
        successEvent = new MutableLiveData();
        warningEvent = new MutableLiveData();
        infoEvent = new MutableLiveData();
        cancelEvent = new MutableLiveData();
        exitEvent = new MutableLiveData();
        resetEvent = new MutableLiveData();
        resultEvent = new MutableLiveData();
        chooseEvent = new MutableLiveData();
        selectEvent = new MutableLiveData();
        sortEvent = new MutableLiveData();
        searchResultEvent = new MutableLiveData();
        filterEvent = new MutableLiveData();
        tagEvent = new MutableLiveData();
    }

    /**
     * setValue dispatches to active observers before it returns, and it dispatches again even when
     * the new value equals the last one.
     */
    public final void postNote(String event) {
        noteEvent.setValue(event);
    }

    /**
     * The method takes no argument: the stream always receives the fixed string onStatus_exam.
     */
    public final void sendExamStatus() {
        examStatusEvent.setValue("onStatus_exam");
    }

    public final void postSearchResult(String event) {
        searchResultEvent.setValue(event);
    }

    public final void postTopic(String event) {
        topicEvent.setValue(event);
    }

    /**
     * resultEvent is the only stream in this class posted with an Integer.
     */
    public final void postResult(Integer event) {
        resultEvent.setValue(event);
    }

    public final void postSession(String event) {
        sessionEvent.setValue(event);
    }

    public final void postText(String event) {
        textEvent.setValue(event);
    }

    /**
     * The value goes out unchanged; observers receive the same ItemDownloadObject instance that
     * was passed in.
     */
    public final void postDownloadStart(ItemDownloadObject event) {
        downloadStartEvent.setValue(event);
    }

    public final void postItemOpen(ItemDownloadObject event) {
        itemOpenEvent.setValue(event);
    }

    public final void postItemClose(ItemDownloadObject event) {
        itemCloseEvent.setValue(event);
    }

    public final void postItemShare(ItemDownloadObject event) {
        itemShareEvent.setValue(event);
    }

    public final void postItemSave(ItemDownloadObject event) {
        itemSaveEvent.setValue(event);
    }

    public final void postItemRemove(ItemDownloadObject event) {
        itemRemoveEvent.setValue(event);
    }

    public final void postItemUpdate(ItemDownloadObject event) {
        itemUpdateEvent.setValue(event);
    }

    public final void postItemSync(ItemDownloadObject event) {
        itemSyncEvent.setValue(event);
    }

    public final void postDownloadPause(ItemDownloadObject event) {
        downloadPauseEvent.setValue(event);
    }

    public final void postDownloadResume(ItemDownloadObject event) {
        downloadResumeEvent.setValue(event);
    }

    public final void postDownloadCancel(ItemDownloadObject event) {
        downloadCancelEvent.setValue(event);
    }

    public final void postDownloadRetry(ItemDownloadObject event) {
        downloadRetryEvent.setValue(event);
    }

    public final void postDownloadRemove(ItemDownloadObject event) {
        downloadRemoveEvent.setValue(event);
    }

    public final void postDownloadFail(ItemDownloadObject event) {
        downloadFailEvent.setValue(event);
    }

    public final void postDownloadSuccess(ItemDownloadObject event) {
        downloadSuccessEvent.setValue(event);
    }

    public final void postDownloadDelete(ItemDownloadObject event) {
        downloadDeleteEvent.setValue(event);
    }

    /**
     * postHistoryEvent also writes pendingEvent, so its observers receive both kinds of string.
     */
    public final void postPending(String event) {
        pendingEvent.setValue(event);
    }

    public final void postMessage(String event) {
        messageEvent.setValue(event);
    }

    public final void postAnswer(String event) {
        answerEvent.setValue(event);
    }

    /**
     * postAdsEvent also comes through here, so titleEvent observers receive the ads request string
     * as well.
     */
    public final void postTitle(String event) {
        titleEvent.setValue(event);
    }

    public final void postSubtitle(String event) {
        subtitleEvent.setValue(event);
    }

    /** The interval-ad request ("onInterval_ads") travels on the title stream, where the practice screens post it. */
    public final void postAdsEvent(String event) {
        postTitle(event);
    }

    /**
     * A practice or test result was stored ("onHistory_practice", "onHistory_exam"): posted on the pending
     * stream, where home's history listens for it, as the signed-out practice posts it.
     */
    public final void postHistoryEvent(String event) {
        pendingEvent.setValue(event);
    }

    /**
     * tagEvent carries an action with the tag it concerns, as a pair.
     */
    public final void setActionWithTag(String action, String tag) {
        // A new Pair is built on each call, so observers receive a fresh object even for a
        // repeated action and tag.
        tagEvent.setValue(new android.util.Pair<>(action, tag));
    }
}
