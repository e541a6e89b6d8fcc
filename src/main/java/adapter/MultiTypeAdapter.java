/*
 * Serves five unrelated RecyclerView lists with one class. The constructor that is called fixes
 * viewType: 0 for ItemTypeHomeObj, 1 for ObjWrongQuesResult, 2 for TheoryGrammarObject, 3 for
 * TheoryVocabObject and 4 for UserFeedBackObject. It also stores that list's callback or Context
 * in the shared callback field. onCreateViewHolder and onBindViewHolder both switch on viewType,
 * and onCreateViewHolder ignores its int argument, so every row of one adapter gets the same
 * layout and holder class. Each bind branch casts the holder, the item and the callback to the
 * types its constructor supplied.
 */
package adapter;

import app.adapter.ClickHandler;
import app.adapter.ClickHandler2;
import app.banner.events.IdCallback;
import app.banner.events.ImageClickListener;
import app.billing.CallbackReference;
import app.billing.FeedbackViewHolder;
import dispatch.CallbackDispatcher;
import app.game.adapter.AnimatedItemViewHolder;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.theory.adapter.SimpleViewHolder;
import app.ui.binding.FragmentMireNorEventBinding;
import app.ui.binding.ItemTestProcessBinding;
import app.widget.compat.CompatLayoutView;

import binding.CollectState;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.UserFeedBackObject;
import com.belmevex.migiitoeic.model.practice.ItemTypeHomeObj;
import com.belmevex.migiitoeic.model.result.ObjWrongQuesResult;
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.ij1;

import de.hdodenhof.circleimageview.CircleImageView;

import question.cache.ResourceHolder;

import html.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

import util.TextFormatter;

public final class MultiTypeAdapter extends RouteAdapter {
    /**
     * Its type depends on the constructor: IdCallback, CallbackReference, ImageClickListener,
     * CallbackDispatcher or Context for viewType 0 to 4. Each bind branch casts it to the type
     * that its own constructor stored.
     */
    public final Object callback;
    /**
     * Fixed per instance by the constructor. Values 0 to 3 have their own cases, and 4, set by the
     * Context constructor, lands in the default case of every switch.
     */
    public final int viewType;
    /**
     * Not final. getItemCount and onBindViewHolder cast it to ArrayList for every viewType except
     * 2, which reads it as a plain List.
     */
    public List items;

    public MultiTypeAdapter(ArrayList arrayList, IdCallback idCallback) {
        this.viewType = 0;
        ij1.l("itemList", arrayList);
        this.items = arrayList;
        this.callback = idCallback;
    }

    /**
     * The CallbackReference is later cast to Function1 in the viewType 1 bind branch, so it must
     * implement that interface, or binding throws ClassCastException.
     */
    public MultiTypeAdapter(ArrayList arrayList, CallbackReference callbackReference) {
        this.viewType = 1;
        ij1.l("wrongQuesList", arrayList);
        this.items = arrayList;
        this.callback = callbackReference;
    }

    public MultiTypeAdapter(ArrayList arrayList, ImageClickListener imageClickListener) {
        this.viewType = 2;
        this.items = arrayList;
        this.callback = imageClickListener;
    }

    public MultiTypeAdapter(ArrayList arrayList, CallbackDispatcher callbackDispatcher) {
        this.viewType = 3;
        this.items = arrayList;
        this.callback = callbackDispatcher;
    }

    /**
     * This Context is what Glide is started with in the feedback bind branch, both to load and to
     * clear avatars.
     */
    public MultiTypeAdapter(Context context, ArrayList arrayList) {
        this.viewType = 4;
        this.callback = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size and differs only in its cast, so an empty list gives
        // 0 rows for any viewType.
        int i = this.viewType;
        List list = this.items;
        switch (i) {
            case 0:
                return ((ArrayList) list).size();
            case 1:
                return ((ArrayList) list).size();
            case 2:
                return list.size();
            case 3:
                return ((ArrayList) list).size();
            default:
                return ((ArrayList) list).size();
        }
    }

    @Override
    public final void onBindViewHolder(RouteItemViewHolder routeItemViewHolder, int i) {
        switch (this.viewType) {
            case 0:
                // viewType 0: the image resource, title and progress come straight from the
                // ItemTypeHomeObj, and the click handler gets the callback, the position and code
                // 4.
                ItemTypeHomeHolder itemTypeHomeHolder = (ItemTypeHomeHolder) routeItemViewHolder;
                Object obj = ((ArrayList) this.items).get(i);
                ij1.k("get(...)", obj);
                ItemTypeHomeObj itemTypeHomeObj = (ItemTypeHomeObj) obj;
                IdCallback idCallback = (IdCallback) this.callback;
                ij1.l("callbackItemType", idCallback);
                CollectState collectState = itemTypeHomeHolder.binding;
                ((AppCompatImageView) collectState.ivImage).setImageResource(itemTypeHomeObj.getImageRes());
                ((AppCompatTextView) collectState.tvTitle).setText(itemTypeHomeObj.getName());
                ((ProgressBar) collectState.progressBar).setProgress(itemTypeHomeObj.getProgress());
                ((LinearLayoutCompat) collectState.root).setOnClickListener(new ClickHandler(idCallback, i, 4));
                return;
            case 1:
                CompatLayoutView compatLayoutView = (CompatLayoutView) routeItemViewHolder;
                Object obj2 = ((ArrayList) this.items).get(i);
                ij1.k("get(...)", obj2);
                ObjWrongQuesResult objWrongQuesResult = (ObjWrongQuesResult) obj2;
                // The CallbackReference, cast here, becomes the target of the row's ClickHandler2,
                // together with code 5 and the ObjWrongQuesResult.
                Function1 function1 = (Function1) this.callback;
                int length = objWrongQuesResult.getTvNumberQues().length();
                ResourceHolder resourceHolder = compatLayoutView.resource;
                // An empty question number hides the image and the number as INVISIBLE (4), so
                // their space stays in the row. Such rows also get no click listener, and a
                // recycled row drops the one it had.
                if (length == 0) {
                    ((AppCompatImageView) resourceHolder.holder).setVisibility(4);
                    ((AppCompatTextView) resourceHolder.value).setVisibility(4);
                    ((LinearLayoutCompat) resourceHolder.source).setOnClickListener(null);
                } else {
                    ((AppCompatImageView) resourceHolder.holder).setVisibility(0);
                    ((AppCompatTextView) resourceHolder.value).setVisibility(0);
                    ((AppCompatTextView) resourceHolder.value).setText(objWrongQuesResult.getTvNumberQues());
                    View view;
                    switch (resourceHolder.kind) {
                        case 5:
                            view = (LinearLayoutCompat) resourceHolder.source;
                            break;
                        default:
                            view = (LinearLayoutCompat) resourceHolder.source;
                            break;
                    }
                    // Only rows with a question number get this click handler. The correct-answer
                    // text after the branch is set on every row, whether or not the number is
                    // empty.
                    view.setOnClickListener(new ClickHandler2(function1, 5, objWrongQuesResult));
                }
                ((AppCompatTextView) resourceHolder.lock).setText(objWrongQuesResult.getTvCorrectAnswer());
                return;
            case 2:
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) routeItemViewHolder;
                // Positions at or past the item count return without binding anything; the
                // viewType 3 and feedback branches use the same guard.
                if (i >= getItemCount()) {
                    return;
                }
                TheoryGrammarObject theoryGrammarObject = (TheoryGrammarObject) this.items.get(i);
                ImageClickListener imageClickListener = (ImageClickListener) this.callback;
                ij1.l("grammarObject", theoryGrammarObject);
                // The shown position is 1-based, so the item at index 0 shows "1".
                String valueOf = String.valueOf(i + 1);
                ItemTestProcessBinding itemTestProcessBinding = simpleViewHolder.binding;
                itemTestProcessBinding.tvPosition.setText(valueOf);
                String title = theoryGrammarObject.getTitle();
                // A null title leaves the current text of tvTitle unchanged.
                if (title != null) {
                    itemTestProcessBinding.tvTitle.setText(title);
                }
                // Clicks are taken on the card view, which onCreateViewHolder also passes in as
                // the binding's root.
                itemTestProcessBinding.card.setOnClickListener(new ClickHandler2(imageClickListener, 9, theoryGrammarObject));
                return;
            case 3:
                AnimatedItemViewHolder animatedItemViewHolder = (AnimatedItemViewHolder) routeItemViewHolder;
                if (i >= getItemCount()) {
                    return;
                }
                Object obj3 = ((ArrayList) this.items).get(i);
                ij1.k("get(...)", obj3);
                TheoryVocabObject theoryVocabObject = (TheoryVocabObject) obj3;
                // TextFormatter.concat receives the word between the "<b>" and "</b>: " pieces,
                // followed by the short meaning. The result goes through HtmlUtils.fromHtml, so
                // tvMeaning shows the markup as formatting.
                String html = TextFormatter.concat("<b>", theoryVocabObject.getWord(), "</b>: ", theoryVocabObject.getShortMean());
                ((TextView) animatedItemViewHolder.binding.tvMeaning).setText(HtmlUtils.fromHtml(html, 63));
                // The handler is given this adapter and the TheoryVocabObject, with code 12.
                animatedItemViewHolder.itemView.setOnClickListener(new ClickHandler2(this, 12, theoryVocabObject));
                return;
            default:
                // viewType 4 and any other value: the holder must be a FeedbackViewHolder and the
                // callback a Context.
                FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) routeItemViewHolder;
                if (i >= getItemCount()) {
                    return;
                }
                Object obj4 = ((ArrayList) this.items).get(i);
                ij1.k("get(...)", obj4);
                UserFeedBackObject userFeedBackObject = (UserFeedBackObject) obj4;
                // The date is set and then hidden with GONE (8), so it takes up no space in the
                // row.
                FragmentMireNorEventBinding fragmentMireNorEventBinding = feedbackViewHolder.binding;
                ((TextView) fragmentMireNorEventBinding.tvName).setText(userFeedBackObject.getName());
                ((TextView) fragmentMireNorEventBinding.tvDate).setText(userFeedBackObject.getDate());
                ((TextView) fragmentMireNorEventBinding.tvDate).setVisibility(8);
                ((TextView) fragmentMireNorEventBinding.tvContent).setText(userFeedBackObject.getContent());
                String urlImage = userFeedBackObject.getUrlImage();
                ij1.h(urlImage);
                // The avatar is loaded only for a non-empty URL; otherwise a recycled row's earlier
                // avatar (or its load still under way) is cleared.
                if (urlImage.length() > 0) {
                    // AUTOMATIC lets Glide choose the disk cache strategy from the data source,
                    // and dontAnimate drops the default transition when the avatar appears.
                    Glide.with((Context) this.callback).load(userFeedBackObject.getUrlImage()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into((CircleImageView) fragmentMireNorEventBinding.ivAvatar);
                    return;
                }
                Glide.with((Context) this.callback).clear((CircleImageView) fragmentMireNorEventBinding.ivAvatar);
                return;
        }
    }

    @Override
    public final RouteItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // The int argument is not read. The layout depends only on viewType, so all rows of one
        // adapter share one holder class.
        switch (this.viewType) {
            case 0:
                ij1.l("parent", recyclerView);
                View inflate = TextFormatter.inflate(recyclerView, R.layout.item_type_home, recyclerView, false);
                // i3 holds the id being looked up, so the exception names the first missing view;
                // the next two cases keep i4 and i5 the same way.
                int i3 = R.id.iv_image;
                AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.e(inflate, R.id.iv_image);
                if (appCompatImageView != null) {
                    i3 = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) c_2.e(inflate, R.id.progress_bar);
                    if (progressBar != null) {
                        i3 = R.id.tv_title;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) c_2.e(inflate, R.id.tv_title);
                        if (appCompatTextView != null) {
                            return new ItemTypeHomeHolder(new CollectState((LinearLayoutCompat) inflate, appCompatImageView, progressBar, appCompatTextView));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            case 1:
                ij1.l("parent", recyclerView);
                View inflate2 = TextFormatter.inflate(recyclerView, R.layout.item_wrong_ques, recyclerView, false);
                int i4 = R.id.iv_arrow;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) c_2.e(inflate2, R.id.iv_arrow);
                if (appCompatImageView2 != null) {
                    i4 = R.id.tv_correct_answer;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) c_2.e(inflate2, R.id.tv_correct_answer);
                    if (appCompatTextView2 != null) {
                        i4 = R.id.tv_number_ques;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) c_2.e(inflate2, R.id.tv_number_ques);
                        if (appCompatTextView3 != null) {
                            return new CompatLayoutView(new ResourceHolder((LinearLayoutCompat) inflate2, appCompatImageView2, appCompatTextView2, appCompatTextView3, 6));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i4)));
            case 2:
                ij1.l("parent", recyclerView);
                View inflate3 = TextFormatter.inflate(recyclerView, R.layout.item_theory_grammar, recyclerView, false);
                int i5 = R.id.ic_right;
                // ic_right only has to be present; it is not kept in the binding.
                if (((ImageView) c_2.e(inflate3, R.id.ic_right)) != null) {
                    i5 = R.id.tv_position;
                    TextView textView = (TextView) c_2.e(inflate3, R.id.tv_position);
                    if (textView != null) {
                        i5 = R.id.tv_title;
                        TextView textView2 = (TextView) c_2.e(inflate3, R.id.tv_title);
                        if (textView2 != null) {
                            // The root CardView is passed twice, as the binding's root and as its
                            // card field.
                            CardView cardView = (CardView) inflate3;
                            return new SimpleViewHolder(new ItemTestProcessBinding(cardView, textView, textView2, cardView));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i5)));
            case 3:
                // Cases 3 and 4 inflate their layout and hand the bare view to the holder, with no
                // child lookups here.
                View inflate4 = TextFormatter.layoutInflater("parent", recyclerView, "from(...)").inflate(R.layout.item_game_define_theory_2, recyclerView, false);
                ij1.k("inflate(...)", inflate4);
                return new AnimatedItemViewHolder(inflate4);
            default:
                View inflate5 = TextFormatter.layoutInflater("parent", recyclerView, "from(...)").inflate(R.layout.item_feedback_user, recyclerView, false);
                ij1.k("inflate(...)", inflate5);
                return new FeedbackViewHolder(inflate5);
        }
    }
}
