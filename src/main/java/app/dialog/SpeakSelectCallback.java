/*
 * Handles a tap on a voice row in the audio settings sheet, using the UK voice list for kind 0 and
 * the US list for any other kind. A tap on an unselected row moves the selection to it and
 * refreshes the adapter. It also records the voice id in the sheet, forwards the id, text and
 * voice type to the sheet's speech player, and rewrites the voice label and network hint. A tap on
 * the row that is already selected changes nothing and only forwards the current id again. The two
 * branches mirror each other field for field.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.PeopleSpeak;
import com.google.android.gms.internal.ads.ij1;

import java.util.ArrayList;

import adapters.PeopleSettingAdapter;
import app.adapter2.KeyBuilder;
import app.banner.events.StatusCallback;
import app.banner.events.SpeechPlayer;
import dispatch.CallbackDispatcher;
import app.language.AppUtils;
import html.HtmlUtils;

public final class SpeakSelectCallback implements StatusCallback {
    /**
     * 0 picks the UK list, adapter and labels, and every other value picks the US ones.
     */
    public final int kind;
    public final AudioSettingBottomSheet sheet;

    public SpeakSelectCallback(AudioSettingBottomSheet audioSettingBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = audioSettingBottomSheet;
    }

    /**
     * num is the tapped row's index and str is the text to speak with the chosen voice.
     */
    @Override
    public final void onStatus(Integer num, String str) {
        switch (this.kind) {
            case 0:
                AudioSettingBottomSheet audioSettingBottomSheet = this.sheet;
                // The guard drops the tap if the sheet is detached, the text is empty, the list or
                // adapter is missing, or num is at or past the list size. num is checked only
                // against that upper bound.
                if (audioSettingBottomSheet.isAdded() && str != null && str.length() != 0 && num != null && audioSettingBottomSheet.ukSpeakItems != null && audioSettingBottomSheet.ukAdapter != null && num.intValue() < audioSettingBottomSheet.ukSpeakItems.size()) {
                    // A tap on the selected row falls to the else branch below, so re-tapping the
                    // current voice replays the text without touching any state.
                    if (!((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet.ukSpeakItems, num)).getStatus()) {
                        // Worked example: with rows [A selected, B] and a tap on index 1, A is
                        // cleared in the loop, B is set below, and currentUkSpeak becomes B's id.
                        ArrayList<PeopleSpeak> arrayList = audioSettingBottomSheet.ukSpeakItems;
                        ij1.h(arrayList);
                        // Only one voice is selected at a time: clear the previous one
                        for (PeopleSpeak next : arrayList) {
                            if (next.getStatus()) {
                                next.setStatus(false);
                                break;
                            }
                        }
                        ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet.ukSpeakItems, num)).setStatus(true);
                        // The adapter gets the same list object back before notifyDataSetChanged,
                        // so the redraw shows the flags that were just changed.
                        PeopleSettingAdapter peopleSettingAdapter = audioSettingBottomSheet.ukAdapter;
                        if (peopleSettingAdapter != null) {
                            ArrayList<PeopleSpeak> items = audioSettingBottomSheet.ukSpeakItems;
                            ij1.h(items);
                            peopleSettingAdapter.items = items;
                            peopleSettingAdapter.notifyDataSetChanged();
                        }
                        // The id is stored before the speech player call so that both the call and
                        // the label use the new voice.
                        audioSettingBottomSheet.currentUkSpeak = Integer.valueOf(((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet.ukSpeakItems, num)).getId());
                        SpeechPlayer wordSaveListener = audioSettingBottomSheet.speechPlayer;
                        if (wordSaveListener != null) {
                            ((CallbackDispatcher) wordSaveListener).onWordSaved(audioSettingBottomSheet.currentUkSpeak, str, ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet.ukSpeakItems, num)).getTypeSpeak());
                        }
                        // The label joins a colored "UK:" prefix with AppUtils.getSpeakLabel for
                        // the new id and the row's voice type.
                        TextView textView = (TextView) audioSettingBottomSheet.binding.denary;
                        Context context = audioSettingBottomSheet.requireContext();
                        String typeSpeak = ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet.ukSpeakItems, num)).getTypeSpeak();
                        textView.setText(HtmlUtils.fromHtml("<font color='#5B92FF'>UK:</font> ".concat(AppUtils.getSpeakLabel(audioSettingBottomSheet.currentUkSpeak, context, typeSpeak)), 63));
                        // An id of 0 shows the not_request_internet text, and any other id shows
                        // the weak-network warning.
                        if (audioSettingBottomSheet.currentUkSpeak == 0) {
                            ((TextView) audioSettingBottomSheet.binding.duplex).setText(audioSettingBottomSheet.getString(R.string.not_request_internet));
                        } else {
                            ((TextView) audioSettingBottomSheet.binding.duplex).setText(audioSettingBottomSheet.getString(R.string.may_slow_when_network_weak));
                        }
                    } else if (audioSettingBottomSheet.speechPlayer != null) {
                        ((CallbackDispatcher) audioSettingBottomSheet.speechPlayer).onWordSaved(audioSettingBottomSheet.currentUkSpeak, str, ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet.ukSpeakItems, num)).getTypeSpeak());
                    }
                }
                break;
            default:
                AudioSettingBottomSheet audioSettingBottomSheet2 = this.sheet;
                // The same guard as the UK branch, applied to the US list and adapter.
                if (audioSettingBottomSheet2.isAdded() && str != null && str.length() != 0 && num != null && audioSettingBottomSheet2.usSpeakItems != null && audioSettingBottomSheet2.usAdapter != null && num.intValue() < audioSettingBottomSheet2.usSpeakItems.size()) {
                    if (!((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet2.usSpeakItems, num)).getStatus()) {
                        ArrayList<PeopleSpeak> arrayList2 = audioSettingBottomSheet2.usSpeakItems;
                        ij1.h(arrayList2);
                        // Only one voice is selected at a time: clear the previous one
                        for (PeopleSpeak next2 : arrayList2) {
                            if (next2.getStatus()) {
                                next2.setStatus(false);
                                break;
                            }
                        }
                        ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet2.usSpeakItems, num)).setStatus(true);
                        PeopleSettingAdapter peopleSettingAdapter2 = audioSettingBottomSheet2.usAdapter;
                        if (peopleSettingAdapter2 != null) {
                            ArrayList<PeopleSpeak> items2 = audioSettingBottomSheet2.usSpeakItems;
                            ij1.h(items2);
                            peopleSettingAdapter2.items = items2;
                            peopleSettingAdapter2.notifyDataSetChanged();
                        }
                        // Stores the US voice id, which both the speech player call and the label
                        // below read.
                        audioSettingBottomSheet2.currentUsSpeak = Integer.valueOf(((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet2.usSpeakItems, num)).getId());
                        SpeechPlayer wordSaveListener2 = audioSettingBottomSheet2.speechPlayer;
                        if (wordSaveListener2 != null) {
                            ((CallbackDispatcher) wordSaveListener2).onWordSaved(audioSettingBottomSheet2.currentUsSpeak, str, ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet2.usSpeakItems, num)).getTypeSpeak());
                        }
                        // The US label goes to undenary with its own colored prefix, and the
                        // network hint goes to septenary.
                        TextView textView2 = (TextView) audioSettingBottomSheet2.binding.undenary;
                        Context context2 = audioSettingBottomSheet2.requireContext();
                        String typeSpeak2 = ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet2.usSpeakItems, num)).getTypeSpeak();
                        textView2.setText(HtmlUtils.fromHtml("<font color='#DC4653'>US:</font> ".concat(AppUtils.getSpeakLabel(audioSettingBottomSheet2.currentUsSpeak, context2, typeSpeak2)), 63));
                        // An id of 0 gives the offline hint and any other id gives the
                        // weak-network warning, the same rule as for UK.
                        if (audioSettingBottomSheet2.currentUsSpeak == 0) {
                            ((TextView) audioSettingBottomSheet2.binding.septenary).setText(audioSettingBottomSheet2.getString(R.string.not_request_internet));
                        } else {
                            ((TextView) audioSettingBottomSheet2.binding.septenary).setText(audioSettingBottomSheet2.getString(R.string.may_slow_when_network_weak));
                        }
                    } else if (audioSettingBottomSheet2.speechPlayer != null) {
                        ((CallbackDispatcher) audioSettingBottomSheet2.speechPlayer).onWordSaved(audioSettingBottomSheet2.currentUsSpeak, str, ((PeopleSpeak) KeyBuilder.itemAt(audioSettingBottomSheet2.usSpeakItems, num)).getTypeSpeak());
                    }
                }
                break;
        }
    }
}
