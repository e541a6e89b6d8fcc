/*
 * Turns a list of ObjectTypeMireNor rows into recycler rows. getItemViewType reads each row's
 * type, onCreateViewHolder inflates a matching layout and holder, and onBindViewHolder casts the
 * holder back by that same type and fills it from the row's top event. Countdown rows take their
 * remaining seconds from the shared timeServer, which scheduleTick advances while refreshInterval
 * is non-zero and stopped is false. Clicks and countdown ends go through small task objects that
 * hold this adapter and reach its callbacks and its stopped flag.
 */
package app.callavan;

import app.dialog.CallbackDispatcher;
import speaking.BackgroundFactory;
import app.mirenor.MireNorCallback;
import app.banner.events.DoubleTapListener;
import app.banner.events.ImageClickListener;
import app.banner.events.StatusCallback;
import compat.ResourceCompat;
import compat.ContextColors;
import app.listener.dispatch.RouteAdapter;
import app.listener.dispatch.RouteItemViewHolder;
import app.ui.binding.ComingSoonBinding;
import app.ui.binding.EventCardBinding;
import app.ui.binding.ScreenBinding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.exam_online.ObjectListEvent.Event;
import com.belmevex.migiitoeic.model.exam_online.ObjectTypeMireNor;
import com.google.android.gms.internal.ads.ij1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * List of online-exam rows, each laid out by the view type its ObjectTypeMireNor reports. It
 * also owns a millisecond clock, timeServer, that the coming-soon and happening rows count down
 * against.
 */
public final class EventListAdapter extends RouteAdapter {
    /**
     * Created lazily by scheduleTick on the main looper, so each delayed tick runs on the UI
     * thread.
     */
    public Handler handler;
    /**
     * Starts false. It is set true by a CountdownTask2 built with a non-zero label, and it is
     * passed into every countdown bind; once true, ticking ends.
     */
    public boolean stopped;
    public final Context context;
    /**
     * Theme 0 gives white card backgrounds; any other value gives colorBlack_5.
     */
    public final int theme;
    /**
     * Header and no-event images use half of this height.
     */
    public final int imageHeight;
    /**
     * History cards use this width and half of it as their height.
     */
    public final int itemWidth;
    /**
     * Milliseconds. Countdown rows subtract it from an event's start or end, and SendEventTask
     * stamps it onto the event it sends.
     */
    public long timeServer;
    /**
     * Only compared with zero: zero disables ticking, and any other value enables one-second
     * ticks.
     */
    public final int refreshInterval;
    public ArrayList<ObjectTypeMireNor> items;
    public final ImageClickListener eventCallback;
    public final StatusCallback notifyCallback;
    public final ImageClickListener updateCallback;
    public final DoubleTapListener onTimeout;

    public EventListAdapter(Context context, int theme, int imageHeight, int itemWidth, long timeServer, int refreshInterval, ArrayList<ObjectTypeMireNor> listType, ImageClickListener eventCallback, StatusCallback notifyCallback, ImageClickListener updateCallback, DoubleTapListener onTimeout) {
        ij1.l("listType", listType);
        this.context = context;
        this.theme = theme;
        this.imageHeight = imageHeight;
        this.itemWidth = itemWidth;
        this.timeServer = timeServer;
        this.refreshInterval = refreshInterval;
        this.items = listType;
        this.eventCallback = eventCallback;
        this.notifyCallback = notifyCallback;
        this.updateCallback = updateCallback;
        this.onTimeout = onTimeout;
        // Ticking starts at construction, and this first call adds 1000 ms at once. With a
        // non-zero refreshInterval, timeServer is therefore one second past the passed value
        // before any row binds.
        scheduleTick();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list map to -2, which onCreateViewHolder treats like an
        // unknown type: a title row.
        if (position < this.items.size()) {
            Object obj = this.items.get(position);
            ij1.k("get(...)", obj);
            return ((ObjectTypeMireNor) obj).getTypeViewHolder();
        }
        return -2;
    }

    /**
     * Type -1 gives the history card, 0 the no-event image, 1 the coming-soon countdown and 2 the
     * happening countdown. Type -2 and any other value give the title layout. onBindViewHolder
     * casts the holder by the same numbers, so the two mappings must change together or a cast
     * will fail.
     */
    @Override
    public RouteItemViewHolder onCreateViewHolder(RecyclerView parent, int i) {
        ij1.l("parent", parent);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        ij1.k("from(...)", layoutInflaterFrom);
        if (i != -2) {
            if (i != -1) {
                if (i != 0) {
                    if (i == 1) {
                        View viewInflate = layoutInflaterFrom.inflate(R.layout.item_exam_online_coming_soon, parent, false);
                        ij1.k("inflate(...)", viewInflate);
                        return new ExamCountdownHolder(viewInflate);
                    }
                    if (i == 2) {
                        View viewInflate = layoutInflaterFrom.inflate(R.layout.item_exam_online_happenning, parent, false);
                        ij1.k("inflate(...)", viewInflate);
                        return new InviteCountdownHolder(viewInflate);
                    }
                    View viewInflate = layoutInflaterFrom.inflate(R.layout.item_title, parent, false);
                    ij1.k("inflate(...)", viewInflate);
                    return new SimpleHolder(viewInflate);
                }
                View viewInflate = layoutInflaterFrom.inflate(R.layout.item_exam_online_no_event, parent, false);
                ij1.k("inflate(...)", viewInflate);
                return new EventImageHolder(viewInflate);
            }
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_exam_online_his_event, parent, false);
            ij1.k("inflate(...)", viewInflate);
            return new EventCardHolder(viewInflate);
        }
        View simpleHolder = layoutInflaterFrom.inflate(R.layout.item_title, parent, false);
        ij1.k("inflate(...)", simpleHolder);
        return new SimpleHolder(simpleHolder);
    }

    @Override
    public void onBindViewHolder(RouteItemViewHolder holder, int position) {
        // Title rows, and any type other than -1, 0, 1 or 2, fall through without binding
        // anything.
        if (position < this.items.size()) {
            Object obj = this.items.get(position);
            ij1.k("get(...)", obj);
            ObjectTypeMireNor objectTypeMireNor = (ObjectTypeMireNor) obj;
            int itemViewType = getItemViewType(position);
            if (itemViewType == -1) {
                EventCardHolder eventCardHolder = (EventCardHolder) holder;
                Event eventOnTop = objectTypeMireNor.getEventOnTop();
                EventCardBinding eventCardBinding = eventCardHolder.binding;
                // For example, an itemWidth of 600 gives a 600 by 300 card.
                eventCardBinding.container.getLayoutParams().width = this.itemWidth;
                eventCardBinding.container.getLayoutParams().height = this.itemWidth / 2;
                String title = eventOnTop != null ? eventOnTop.getTitle() : null;
                eventCardBinding.tvTitle.setText(title != null ? title : "");
                String image = eventOnTop != null ? eventOnTop.getImage() : null;
                ImageView imageView = eventCardBinding.ivImage;
                // A null or empty image URL shows a fixed local drawable, center-cropped.
                // Otherwise Glide loads the URL into the view.
                if (image == null || image.length() == 0) {
                    Object lock = ContextColors.lock;
                    imageView.setBackground(ResourceCompat.getDrawable(this.context, 2131165987));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    com.bumptech.glide.Glide.with(this.context).load(eventOnTop != null ? eventOnTop.getImage() : null).into(imageView);
                }
                Number count_question = eventOnTop != null ? eventOnTop.getCount_question() : null;
                // The minutes text is set only inside this block, so an event without a question
                // count never shows its time either.
                if (count_question != null) {
                    int questionCount = count_question.intValue();
                    eventCardBinding.tvQuestionCount.setText(String.valueOf(questionCount));
                    Number time = eventOnTop != null ? eventOnTop.getTime() : null;
                    if (time != null) {
                        int minutes = time.intValue();
                        eventCardBinding.tvTime.setText(String.valueOf(minutes));
                    }
                }
                // Type 2 rows use the same listener class with 1 as the last argument, and this
                // card passes 0.
                eventCardHolder.itemView.setOnClickListener(new EventClickListener(eventOnTop, this, 0));
                return;
            }
            if (itemViewType == 0) {
                ((ImageView) ((EventImageHolder) holder).binding.ivNoEvent).getLayoutParams().height = this.imageHeight / 2;
                return;
            }
            if (itemViewType == 1) {
                ExamCountdownHolder examCountdownHolder = (ExamCountdownHolder) holder;
                Event event = objectTypeMireNor.getEventOnTop();
                boolean notify = objectTypeMireNor.isNotify();
                ComingSoonBinding comingSoonBinding = examCountdownHolder.binding;
                // An unregistered event shows a primary-colored "get notify" button. A registered
                // one shows a gray "registered" label.
                if (!notify) {
                    ((CardView) comingSoonBinding.cardNotify).setBackground(BackgroundFactory.roundedBackground(this.context, R.color.colorPrimary, 30.0f));
                    ((TextView) comingSoonBinding.tvNotify).setText(this.context.getString(R.string.get_notify));
                } else {
                    ((CardView) comingSoonBinding.cardNotify).setBackground(BackgroundFactory.roundedBackground(this.context, R.color.colorGray_2, 30.0f));
                    ((TextView) comingSoonBinding.tvNotify).setText(this.context.getString(R.string.registered));
                }
                ((CardView) comingSoonBinding.cardContainer).setBackground(BackgroundFactory.roundedBackground(this.context, this.theme == 0 ? R.color.colorWhite : R.color.colorBlack_5, 8.0f));
                ((ImageView) comingSoonBinding.ivHeader).getLayoutParams().height = this.imageHeight / 2;
                String image = event != null ? event.getImage() : null;
                ImageView iv_header = (ImageView) comingSoonBinding.ivHeader;
                if (image == null || image.length() == 0) {
                    iv_header.setBackground(ResourceCompat.getDrawable(this.context, 2131165987));
                    iv_header.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    com.bumptech.glide.Glide.with(this.context).load(event != null ? event.getImage() : null).into(iv_header);
                }
                TextView textView = (TextView) comingSoonBinding.tvTitle;
                String titleText = "";
                String title;
                if (event != null && (title = event.getTitle()) != null) {
                    titleText = title;
                }
                textView.setText(titleText);
                Number count_question2 = event != null ? event.getCount_question() : null;
                if (count_question2 != null) {
                    int questionCount = count_question2.intValue();
                    ((TextView) comingSoonBinding.tvQuestionCount).setText(String.valueOf(questionCount));
                    Number time2 = event != null ? event.getTime() : null;
                    if (time2 != null) {
                        int minutes = time2.intValue();
                        ((TextView) comingSoonBinding.tvTime).setText(String.valueOf(minutes));
                    }
                }
                // The formatters are built on every bind with the locale named by the language
                // string resource. "HH" is the 24-hour field, 00 to 23.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", new Locale(this.context.getString(R.string.language)));
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm", new Locale(this.context.getString(R.string.language)));
                // Date and time are written only when both formatted strings are non-empty. A
                // formatting exception turns into an empty string, and the views then keep
                // whatever text they already had.
                Number start = event != null ? event.getStart() : null;
                if (start != null) {
                    long startMillis = start.longValue();
                    String startDate;
                    try {
                        startDate = simpleDateFormat.format(Long.valueOf(startMillis));
                    } catch (Exception unused) {
                        startDate = "";
                    }
                    String startTime;
                    try {
                        startTime = simpleDateFormat2.format(Long.valueOf(startMillis));
                    } catch (Exception unused2) {
                        startTime = "";
                    }
                    ij1.h(startDate);
                    if (startDate.length() > 0) {
                        ij1.h(startTime);
                        if (startTime.length() > 0) {
                            ((TextView) comingSoonBinding.tvStartDate).setText(startDate);
                            ((TextView) comingSoonBinding.tvStartTime).setText(startTime);
                        }
                    }
                }
                Number end = event != null ? event.getEnd() : null;
                if (end != null) {
                    long endMillis = end.longValue();
                    String endDate;
                    try {
                        endDate = simpleDateFormat.format(Long.valueOf(endMillis));
                    } catch (Exception unused3) {
                        endDate = "";
                    }
                    String endTime;
                    try {
                        endTime = simpleDateFormat2.format(Long.valueOf(endMillis));
                    } catch (Exception unused4) {
                        endTime = "";
                    }
                    ij1.h(endDate);
                    if (endDate.length() > 0) {
                        ij1.h(endTime);
                        if (endTime.length() > 0) {
                            ((TextView) comingSoonBinding.tvEndDate).setText(endDate);
                            ((TextView) comingSoonBinding.tvEndTime).setText(endTime);
                        }
                    }
                }
                Number event_id = event != null ? event.getEvent_id() : null;
                // currentToken is set to the event id before the countdown starts. Remaining
                // seconds are (start − timeServer) / 1000, truncated toward zero. For example, a
                // start of 1,000,065,500 against a timeServer of 1,000,000,000 gives 65. An event
                // that has already started gives a negative value.
                if (event_id != null) {
                    int eventId = event_id.intValue();
                    examCountdownHolder.currentToken = eventId;
                    Number start2 = event != null ? event.getStart() : null;
                    if (start2 != null) {
                        examCountdownHolder.updateCountdown(eventId, (int) ((start2.longValue() - this.timeServer) / 1000), this.stopped, new CountdownTask2(this, examCountdownHolder, 0), new CountdownTask2(this, examCountdownHolder, 1));
                    }
                }
                ((CardView) comingSoonBinding.cardNotify).setOnClickListener(new ItemClickListener(objectTypeMireNor, event, this, position, 0));
                return;
            }
            // A happening row is built like a coming-soon row, but it has a bordered panel and
            // counts down to the event's end instead of its start.
            if (itemViewType == 2) {
                InviteCountdownHolder inviteCountdownHolder = (InviteCountdownHolder) holder;
                Event eventOnTop2 = objectTypeMireNor.getEventOnTop();
                ScreenBinding screenBinding = inviteCountdownHolder.binding;
                CardView cardView = (CardView) screenBinding.panelRoot;
                int i2 = this.theme == 0 ? R.color.colorWhite : R.color.colorBlack_5;
                cardView.setBackground(BackgroundFactory.borderedBackground(this.context, i2, R.color.colorPrimary, 2.0f, 8.0f));
                ViewGroup viewGroup = screenBinding.rootView;
                viewGroup.setBackground(BackgroundFactory.roundedBackground(this.context, R.color.colorPrimary, 30.0f));
                ((ImageView) screenBinding.iconOne).getLayoutParams().height = this.imageHeight / 2;
                String image = eventOnTop2 != null ? eventOnTop2.getImage() : null;
                ImageView iv_header2 = (ImageView) screenBinding.iconOne;
                if (image == null || image.length() == 0) {
                    iv_header2.setBackground(ResourceCompat.getDrawable(this.context, 2131165987));
                    iv_header2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    com.bumptech.glide.Glide.with(this.context).load(eventOnTop2 != null ? eventOnTop2.getImage() : null).into(iv_header2);
                }
                TextView textView2 = (TextView) screenBinding.lineView;
                String title2;
                if (eventOnTop2 == null || (title2 = eventOnTop2.getTitle()) == null) {
                    title2 = "";
                }
                textView2.setText(title2);
                Number count_question3 = eventOnTop2 != null ? eventOnTop2.getCount_question() : null;
                if (count_question3 != null) {
                    int questionCount = count_question3.intValue();
                    ((TextView) screenBinding.iconFive).setText(String.valueOf(questionCount));
                    Number time3 = eventOnTop2 != null ? eventOnTop2.getTime() : null;
                    if (time3 != null) {
                        int minutes = time3.intValue();
                        ((TextView) screenBinding.toolbar).setText(String.valueOf(minutes));
                    }
                }
                // Same per-bind formatters, patterns and locale as the coming-soon branch.
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd MMM", new Locale(this.context.getString(R.string.language)));
                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("HH:mm", new Locale(this.context.getString(R.string.language)));
                Number start3 = eventOnTop2 != null ? eventOnTop2.getStart() : null;
                if (start3 != null) {
                    long startMillis = start3.longValue();
                    String startDate;
                    try {
                        startDate = simpleDateFormat3.format(Long.valueOf(startMillis));
                    } catch (Exception unused5) {
                        startDate = "";
                    }
                    String startTime;
                    try {
                        startTime = simpleDateFormat4.format(Long.valueOf(startMillis));
                    } catch (Exception unused6) {
                        startTime = "";
                    }
                    ij1.h(startDate);
                    if (startDate.length() > 0) {
                        ij1.h(startTime);
                        if (startTime.length() > 0) {
                            ((TextView) screenBinding.labelTwo).setText(startDate);
                            ((TextView) screenBinding.iconFour).setText(startTime);
                        }
                    }
                }
                Number end2 = eventOnTop2 != null ? eventOnTop2.getEnd() : null;
                if (end2 != null) {
                    long endMillis = end2.longValue();
                    String endDate;
                    try {
                        endDate = simpleDateFormat3.format(Long.valueOf(endMillis));
                    } catch (Exception unused7) {
                        endDate = "";
                    }
                    String endTime;
                    try {
                        endTime = simpleDateFormat4.format(Long.valueOf(endMillis));
                    } catch (Exception unused8) {
                        endTime = "";
                    }
                    ij1.h(endDate);
                    if (endDate.length() > 0) {
                        ij1.h(endTime);
                        if (endTime.length() > 0) {
                            ((TextView) screenBinding.labelOne).setText(endDate);
                            ((TextView) screenBinding.iconThree).setText(endTime);
                        }
                    }
                }
                Number event_id2 = eventOnTop2 != null ? eventOnTop2.getEvent_id() : null;
                if (event_id2 != null) {
                    int eventId = event_id2.intValue();
                    inviteCountdownHolder.currentToken = eventId;
                    // For example, an end 125,400 ms past timeServer gives 125 seconds left.
                    Number end3 = eventOnTop2 != null ? eventOnTop2.getEnd() : null;
                    if (end3 != null) {
                        inviteCountdownHolder.updateCountdown(eventId, (int) ((end3.longValue() - this.timeServer) / 1000), this.stopped, new CountdownCallback(this, inviteCountdownHolder, 0), new CountdownCallback(this, inviteCountdownHolder, 1));
                    }
                }
                // Here the whole root view takes the click, not a separate button.
                viewGroup.setOnClickListener(new EventClickListener(eventOnTop2, this, 1));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Equals the list size, so every bound position has an item.
        return this.items.size();
    }

    // Advances the server time by one second every second until the countdown stops.
    public final void scheduleTick() {
        // With a zero interval nothing happens. With stopped set, rows are refreshed once so they
        // can redraw as stopped, and no further tick is posted.
        if (this.refreshInterval == 0 || this.stopped) {
            if (this.stopped) {
                notifyDataSetChanged();
                return;
            }
            return;
        }
        // The clock advances by exactly 1000 ms per call, whatever time really passed. Rows read
        // it only when they bind, so ticking alone does not change their displayed seconds.
        this.timeServer += (long) 1000;
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        Handler handler = this.handler;
        if (handler != null) {
            // The posted runnable is built with this adapter and runs 1000 ms later on the main
            // looper.
            handler.postDelayed(new androidx.activity.d_2(14, this), 1000L);
        }
    }
}
