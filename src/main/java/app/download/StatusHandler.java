/*
 * Pushes a changed download item back to its fragment. n receives the item, casts it and passes it
 * to update, which calls the fragment's syncItemStatus only while the fragment is still added, and
 * n then returns Unit.INSTANCE. The type field picks a switch branch in both methods, yet every
 * branch, default included, does the same thing, so type does not change the outcome.
 */
package app.download;

import kotlin.Unit;

import com.belmevex.migiitoeic.model.download.ItemDownloadObject;
import com.belmevex.migiitoeic.view.fragment.download.DownloadManagerFragment;

import oh.m_2;

public final class StatusHandler extends m_2 implements nh.b_2 {

    /**
     * Selects a branch in update and n; values outside 0 to 14 fall into default, which behaves
     * the same.
     */
    public final int type;
    public final DownloadManagerFragment fragment;

    public StatusHandler(
            DownloadManagerFragment fragment,
            int type
    ) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * An update that arrives after the fragment is no longer added is discarded rather than passed
     * to syncItemStatus.
     */
    public final void update(ItemDownloadObject item) {
        switch (type) {
            case 0:
                // isAdded is checked on each call rather than once, since the fragment can be
                // detached between updates.
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 1:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 2:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 3:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 4:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 5:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 6:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 7:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 8:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 9:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 10:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 11:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 12:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 13:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            case 14:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
            // A negative type or one above 14 also syncs the item, so an unexpected type still
            // reaches the fragment.
            default:
                if (fragment.isAdded()) {
                    fragment.syncItemStatus(item);
                }
                return;
        }
    }

    @Override
    public final Object n(Object o) {
        Object result;

        switch (type) {

            case 0:
                // Each case repeats the same cast and update, and default covers any type without
                // its own case.
                ItemDownloadObject item = (ItemDownloadObject) o;
                update(item);
                result = Unit.INSTANCE;
                break;

            case 1:
                ItemDownloadObject item1 = (ItemDownloadObject) o;
                update(item1);
                result = Unit.INSTANCE;
                break;

            case 2:
                ItemDownloadObject item2 = (ItemDownloadObject) o;
                update(item2);
                result = Unit.INSTANCE;
                break;

            case 3:
                ItemDownloadObject item3 = (ItemDownloadObject) o;
                update(item3);
                result = Unit.INSTANCE;
                break;

            case 4:
                ItemDownloadObject item4 = (ItemDownloadObject) o;
                update(item4);
                result = Unit.INSTANCE;
                break;

            case 5:
                ItemDownloadObject item5 = (ItemDownloadObject) o;
                update(item5);
                result = Unit.INSTANCE;
                break;

            case 6:
                ItemDownloadObject item6 = (ItemDownloadObject) o;
                update(item6);
                result = Unit.INSTANCE;
                break;

            case 7:
                ItemDownloadObject item7 = (ItemDownloadObject) o;
                update(item7);
                result = Unit.INSTANCE;
                break;

            case 8:
                ItemDownloadObject item8 = (ItemDownloadObject) o;
                update(item8);
                result = Unit.INSTANCE;
                break;

            case 9:
                ItemDownloadObject item9 = (ItemDownloadObject) o;
                update(item9);
                result = Unit.INSTANCE;
                break;

            case 10:
                ItemDownloadObject item10 = (ItemDownloadObject) o;
                update(item10);
                result = Unit.INSTANCE;
                break;

            case 11:
                ItemDownloadObject item11 = (ItemDownloadObject) o;
                update(item11);
                result = Unit.INSTANCE;
                break;

            case 12:
                ItemDownloadObject item12 = (ItemDownloadObject) o;
                update(item12);
                result = Unit.INSTANCE;
                break;

            case 13:
                ItemDownloadObject item13 = (ItemDownloadObject) o;
                update(item13);
                result = Unit.INSTANCE;
                break;

            case 14:
                ItemDownloadObject item14 = (ItemDownloadObject) o;
                update(item14);
                result = Unit.INSTANCE;
                break;

            default:
                ItemDownloadObject defaultItem = (ItemDownloadObject) o;
                update(defaultItem);
                result = Unit.INSTANCE;
                break;

        }
        // result is assigned in every branch, so it is always Unit.INSTANCE here.
        return result;
    }
}
