/*
 * Handles a double tap on an adapter row by sending the stored position to the listener of the
 * row's adapter, with kind choosing the adapter type. Kind 2 casts the target to
 * PeopleSettingAdapter and reports the position plus that adapter's dataSpeak through a
 * StatusCallback. Every other kind casts it to HomeListAdapter and reports only the position
 * through an IdCallback. A target whose class does not match its kind throws ClassCastException on
 * tap, and a null listener makes the tap do nothing.
 */
package app.adapter3;

import app.listener.dispatch.RouteAdapter;

import app.banner.events.DoubleTapListener;
import app.banner.events.IdCallback;
import app.banner.events.StatusCallback;

import adapters.PeopleSettingAdapter;

/**
 * Double-tap → {@link StatusCallback} for kind 2, otherwise
 * {@link IdCallback#onIdSelected(int)}.
 */
public final class ListenerRunnable implements DoubleTapListener {
    /**
     * Chooses the cast and callback in onDoubleTap: 0, 1 and any value other than 2 all take the
     * same HomeListAdapter path.
     */
    public final int kind;
    public final RouteAdapter target;

    public final int position;

    public ListenerRunnable(RouteAdapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onDoubleTap() {
        final int kind = this.kind;
        final int position = this.position;
        final RouteAdapter target = this.target;
        switch (kind) {
            case 2 -> {
                PeopleSettingAdapter item = (PeopleSettingAdapter) target;
                StatusCallback listener = item.listener;
                if (listener != null) {
                    listener.onStatus(position, item.dataSpeak);
                }
            }
            case 0 -> {
                HomeListAdapter item = (HomeListAdapter) target;
                IdCallback listener2 = (IdCallback) item.listener;
                if (listener2 != null) {
                    listener2.onIdSelected(position);
                }
            }
            case 1 -> {
                HomeListAdapter item = (HomeListAdapter) target;
                IdCallback listener2 = (IdCallback) item.listener;
                if (listener2 != null) {
                    listener2.onIdSelected(position);
                }
            }
            default -> {
                HomeListAdapter item = (HomeListAdapter) target;
                IdCallback listener2 = (IdCallback) item.listener;
                if (listener2 != null) {
                    listener2.onIdSelected(position);
                }
            }
        }
    }
}
