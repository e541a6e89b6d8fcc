/*
 * Fills a RecyclerView of practice kinds with two row layouts. getItemViewType gives 1 for an item
 * whose kind matches "practice_wrong" and 0 for the rest; onCreateViewHolder inflates
 * item_kind_type_home for 0 and item_practice_wrong for any other type, and onBindViewHolder fills
 * whichever holder it gets. All state comes in through the constructor and stays fixed. For type-0
 * rows, locked, type and the row position pick the KindClickListener mode, while numberQuestions
 * and the AppPreferences counts drive the progress bar. For the other row, loggedIn and
 * accessToken decide the count text, and every click listener is built with the same callback.
 */
package adapter;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.language.AppPreferences;
import app.language.AppUtils;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;

import nh.f_2;

import com.bumptech.glide.c_2;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.practice.ItemKindTypeHomeObj;
import com.belmevex.migiitoeic.model.practice.NumberQuestionJSONObject;
import com.google.android.gms.internal.ads.ij1;
import com.google.firebase.messaging.t_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.TextFormatter;

public final class KindTypeHomeAdapter extends RouteAdapter {
    /**
     * Rows in display order: position i in every method indexes this list, and its size is the
     * item count. The list is kept by reference, so later changes the caller makes to it are what
     * the adapter sees.
     */
    public final ArrayList itemList;
    /**
     * When true, type-0 rows always hide binding.c and get the third listener mode of their type,
     * whatever their position.
     */
    public final boolean locked;
    /**
     * May be null. In that case, as with a null question set or a null kind list, the per-kind
     * progress lookup in onBindViewHolder is skipped.
     */
    public final NumberQuestionJSONObject numberQuestions;
    public final AppPreferences preferenceHelper;
    public final f_2 callback;
    /**
     * Picks one of four cases (0 to 3) in onBindViewHolder. Any other value sets neither a
     * listener nor the visibility of binding.c.
     */
    public final int type;
    /**
     * Handed to every click listener, and appended to the number_questions text of the
     * practice_wrong row when the user is logged in.
     */
    public final int count;
    /**
     * The real count shows in the practice_wrong row only when this is true and accessToken is
     * non-empty; otherwise the text ends in "...".
     */
    public final boolean loggedIn;
    public final String accessToken;
    public final AppUtils globalHelper;

    @Override // app.listener.dispatch.RouteItemAdapter
    public final int getItemCount() {
        return this.itemList.size();
    }

    @Override // app.listener.dispatch.RouteItemAdapter
    public final int getItemViewType(int i) {
        this.globalHelper.getClass();
        // Returns 1 only when ij1.c holds for the item's kind and "practice_wrong"; every other
        // row is type 0. onCreateViewHolder maps these two values to different layouts.
        return ij1.c(((ItemKindTypeHomeObj) this.itemList.get(i)).getKind(), "practice_wrong") ? 1 : 0;
    }

    @Override // app.listener.dispatch.RouteItemAdapter
    public final void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, int i) {
        // Type-0 rows are bound only into a KindViewHolder; a holder of any other class is left as
        // it is.
        if (routeItemViewHolder.getItemViewType() == 0) {
            if (routeItemViewHolder instanceof KindViewHolder) {
                final KindViewHolder kindViewHolder = (KindViewHolder) routeItemViewHolder;
                Object obj = this.itemList.get(i);
                ij1.k("get(...)", obj);
                final ItemKindTypeHomeObj itemKindTypeHomeObj = (ItemKindTypeHomeObj) obj;
                final int i3 = this.count;
                final f_2 kindSelectCallback = this.callback;
                AppPreferences appPreferences = this.preferenceHelper;
                ij1.l("preferenceHelper", appPreferences);
                b_2 binding = kindViewHolder.binding;
                boolean z = this.locked;
                KindClickListener kindClickListener2 = null;
                // Each type and branch passes its own mode code as the last argument of
                // KindClickListener. Type 0 uses 0, 3 and 4; type 1 uses 5, 6 and 7; type 2 uses
                // 8, 9 and 10; type 3 uses 11, 1 and 2. Within each type the order is: unlocked at
                // or past the threshold, unlocked before it, locked. Visibility 0 is VISIBLE and 8
                // is GONE.
                switch (this.type) {
                    case 0:
                        if (!z) {
                            // Type 0 treats positions 0 and 1 differently: they hide binding.c and
                            // get mode 3, while position 2 onward shows binding.c with mode 0.
                            if (i >= 2) {
                                ((ImageView) binding.c).setVisibility(0);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 0);
                            } else {
                                ((ImageView) binding.c).setVisibility(8);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 3);
                            }
                            ((LinearLayoutCompat) binding.b).setOnClickListener(kindClickListener2);
                        } else {
                            ((ImageView) binding.c).setVisibility(8);
                            ((LinearLayoutCompat) binding.b).setOnClickListener(new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 4));
                        }
                        break;
                    case 1:
                        if (!z) {
                            // Types 1, 2 and 3 use a threshold of 1 instead, so when unlocked only
                            // position 0 hides binding.c, and position 1 already shows it.
                            if (i >= 1) {
                                ((ImageView) binding.c).setVisibility(0);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 5);
                            } else {
                                ((ImageView) binding.c).setVisibility(8);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 6);
                            }
                        } else {
                            ((ImageView) binding.c).setVisibility(8);
                            kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 7);
                        }
                        ((LinearLayoutCompat) binding.b).setOnClickListener(kindClickListener2);
                        break;
                    case 2:
                        if (!z) {
                            if (i >= 1) {
                                ((ImageView) binding.c).setVisibility(0);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 8);
                            } else {
                                ((ImageView) binding.c).setVisibility(8);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 9);
                            }
                        } else {
                            ((ImageView) binding.c).setVisibility(8);
                            kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 10);
                        }
                        ((LinearLayoutCompat) binding.b).setOnClickListener(kindClickListener2);
                        break;
                    case 3:
                        if (!z) {
                            if (i >= 1) {
                                ((ImageView) binding.c).setVisibility(0);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 11);
                            } else {
                                ((ImageView) binding.c).setVisibility(8);
                                kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 1);
                            }
                        } else {
                            ((ImageView) binding.c).setVisibility(8);
                            kindClickListener2 = new KindClickListener(kindSelectCallback, i, itemKindTypeHomeObj, i3, 2);
                        }
                        ((LinearLayoutCompat) binding.b).setOnClickListener(kindClickListener2);
                        break;
                    // Unknown types leave binding.c and the row's click listener untouched.
                    default:
                        break;
                }
                // If nothing in numberQuestions matches this item's kind, or a null is met along
                // numberQuestions, its questions or its kind list, the bar is not set here and
                // keeps its earlier value.
                NumberQuestionJSONObject numberQuestionJSONObject = this.numberQuestions;
                if (numberQuestionJSONObject != null) {
                    NumberQuestionJSONObject.Questions questions = numberQuestionJSONObject.getQuestions();
                    if (questions != null) {
                        List<NumberQuestionJSONObject.Kind> kind = questions.getKind();
                        if (kind != null) {
                            Iterator<NumberQuestionJSONObject.Kind> it = kind.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                final NumberQuestionJSONObject.Kind next = it.next();
                                // Only the first matching kind sets the progress
                                if (next.getKind() != null && ij1.c(next.getKind(), itemKindTypeHomeObj.getKind())) {
                                    Integer detail = next.getDetail();
                                    // A null detail counts as 0 total questions. That forces
                                    // progress 0 and keeps the division below from dividing by
                                    // zero.
                                    int intValue = detail != null ? detail.intValue() : 0;
                                    String kind2 = next.getKind();
                                    ij1.h(kind2);
                                    // Progress is the share of questions done for this kind, read
                                    // from preferences, against the entry's detail total, using
                                    // integer division. For example, 30 done of 120 gives 25, and
                                    // 1 done of 3 gives 33.
                                    int quesDidTotal = appPreferences.getQuesDidTotal(kind2);
                                    ((ProgressBar) binding.d).setProgress(intValue == 0 ? 0 : (quesDidTotal * 100) / intValue);
                                    break;
                                }
                            }
                        }
                    }
                }
                ((TextView) binding.g).setText(itemKindTypeHomeObj.getName());
                ((TextView) binding.f).setText(itemKindTypeHomeObj.getCorrect());
                // For these nine kinds, binding.f is hidden and binding.h and binding.i are shown,
                // with binding.h set to the total question count. The progress bar is then
                // overwritten with correct answers over the total: 7 correct of 20 gives 35. Both
                // strings must parse as decimal integers, or parseInt throws
                // NumberFormatException; a total of 0 gives progress 0.
                if (ij1.c(itemKindTypeHomeObj.getKind(), "read a text aloud") || ij1.c(itemKindTypeHomeObj.getKind(), "describe a picture") || ij1.c(itemKindTypeHomeObj.getKind(), "respond to questions (1)") || ij1.c(itemKindTypeHomeObj.getKind(), "respond to questions (2)") || ij1.c(itemKindTypeHomeObj.getKind(), "propose a solution") || ij1.c(itemKindTypeHomeObj.getKind(), "express an opinion") || ij1.c(itemKindTypeHomeObj.getKind(), "write a sentence") || ij1.c(itemKindTypeHomeObj.getKind(), "respond a request") || ij1.c(itemKindTypeHomeObj.getKind(), "write an opinion essay")) {
                    ((TextView) binding.f).setVisibility(8);
                    ((TextView) binding.h).setText(itemKindTypeHomeObj.getTotalQues());
                    ((TextView) binding.i).setVisibility(0);
                    ((TextView) binding.h).setVisibility(0);
                    ((ProgressBar) binding.d).setProgress(Integer.parseInt(itemKindTypeHomeObj.getTotalQues()) == 0 ? 0 : (Integer.parseInt(itemKindTypeHomeObj.getQuesCorrect()) * 100) / Integer.parseInt(itemKindTypeHomeObj.getTotalQues()));
                    return;
                }
                return;
            }
            return;
        }
        // Any other view type is bound only into a ListViewHolder. Its listener also receives the
        // holder itself, unlike the type-0 listeners.
        if (routeItemViewHolder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) routeItemViewHolder;
            Object obj2 = this.itemList.get(i);
            ij1.k("get(...)", obj2);
            ItemKindTypeHomeObj itemKindTypeHomeObj2 = (ItemKindTypeHomeObj) obj2;
            int i16 = this.count;
            f_2 kindSelectCallback2 = this.callback;
            String str = this.accessToken;
            ij1.l("accessToken", str);
            boolean z2 = this.loggedIn;
            t_2 itemPracticeWrongBinding = listViewHolder.binding;
            // Example: a logged-in user with a non-empty token and count 15 sees the
            // number_questions string, a space and 15. A logged-out user or an empty token shows
            // the string followed by " ...".
            if (z2 && str.length() != 0) {
                ((TextView) itemPracticeWrongBinding.c).setText(((LinearLayoutCompat) itemPracticeWrongBinding.a).getContext().getResources().getString(R.string.number_questions) + " " + i16);
            } else {
                ((TextView) itemPracticeWrongBinding.c).setText(((LinearLayoutCompat) itemPracticeWrongBinding.a).getContext().getResources().getString(R.string.number_questions) + " ...");
            }
            ((LinearLayoutCompat) itemPracticeWrongBinding.a).setOnClickListener(new KindItemClickListener(kindSelectCallback2, i, itemKindTypeHomeObj2, i16, listViewHolder));
        }
    }

    @Override // app.listener.dispatch.RouteItemAdapter
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        ij1.l("parent", recyclerView);
        // View type 0 inflates item_kind_type_home and needs all seven child views; any other
        // value falls through to the item_practice_wrong layout.
        if (i == 0) {
            View inflate = TextFormatter.inflate(recyclerView, R.layout.item_kind_type_home, recyclerView, false);
            // i2 is set to each id just before its lookup, so when a lookup returns null, the
            // exception below names that first missing view.
            int i2 = R.id.iv_lock;
            ImageView imageView = (ImageView) c_2.e(inflate, R.id.iv_lock);
            if (imageView != null) {
                i2 = R.id.pb_complete;
                ProgressBar progressBar = (ProgressBar) c_2.e(inflate, R.id.pb_complete);
                if (progressBar != null) {
                    i2 = R.id.tv_complete;
                    TextView textView = (TextView) c_2.e(inflate, R.id.tv_complete);
                    if (textView != null) {
                        i2 = R.id.tv_correct_test;
                        TextView textView2 = (TextView) c_2.e(inflate, R.id.tv_correct_test);
                        if (textView2 != null) {
                            i2 = R.id.tv_topic;
                            TextView textView3 = (TextView) c_2.e(inflate, R.id.tv_topic);
                            if (textView3 != null) {
                                i2 = R.id.tv_total_correct;
                                TextView textView4 = (TextView) c_2.e(inflate, R.id.tv_total_correct);
                                if (textView4 != null) {
                                    i2 = R.id.tv_total_ques_title;
                                    TextView textView5 = (TextView) c_2.e(inflate, R.id.tv_total_ques_title);
                                    if (textView5 != null) {
                                        return new KindViewHolder(new b_2((LinearLayoutCompat) inflate, imageView, progressBar, textView, textView2, textView3, textView4, textView5, 12));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
        // This layout needs iv_lock, tv_content and tv_name. i3 tracks the id being looked up in
        // the same way, so the exception names the missing one.
        View inflate2 = TextFormatter.inflate(recyclerView, R.layout.item_practice_wrong, recyclerView, false);
        int i3 = R.id.iv_lock;
        ImageView imageView2 = (ImageView) c_2.e(inflate2, R.id.iv_lock);
        if (imageView2 != null) {
            i3 = R.id.tv_content;
            TextView textView6 = (TextView) c_2.e(inflate2, R.id.tv_content);
            if (textView6 != null) {
                i3 = R.id.tv_name;
                TextView textView7 = (TextView) c_2.e(inflate2, R.id.tv_name);
                if (textView7 != null) {
                    return new ListViewHolder(new t_2((LinearLayoutCompat) inflate2, imageView2, textView6, textView7));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
    }

    /**
     * The selection callback (a Function5) is stored as the one every row's click
     * listener receives.
     */
    public KindTypeHomeAdapter(ArrayList arrayList, boolean z, int i, NumberQuestionJSONObject numberQuestionJSONObject, AppPreferences appPreferences, int i2, boolean z2, String str, AppUtils appUtils, f_2 homeKindSelectCallback) {
        ij1.l("itemList", arrayList);
        ij1.l("preferenceHelper", appPreferences);
        ij1.l("globalHelper", appUtils);
        this.itemList = arrayList;
        this.locked = z;
        this.type = i;
        this.numberQuestions = numberQuestionJSONObject;
        this.preferenceHelper = appPreferences;
        this.count = i2;
        this.loggedIn = z2;
        this.accessToken = str;
        this.globalHelper = appUtils;
        this.callback = homeKindSelectCallback;
    }
}
