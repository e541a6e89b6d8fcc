package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding shared by two card rows of a card, an image and three texts, in the order their
 * holders look them up: the route lesson row (day, lesson, target) and the online event card
 * (question count, time, title), whose names read the same slots.
 */
public final class EventCardBinding {
    public final CardView container;
    public final ImageView imageView;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView scoreText;
    public final ImageView ivImage;
    public final TextView tvQuestionCount;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final int kind;

    public EventCardBinding(CardView container, ImageView image, TextView first, TextView second, TextView third, int kind) {
        this.container = container;
        this.imageView = image;
        this.dateText = first;
        this.nameText = second;
        this.scoreText = third;
        this.ivImage = image;
        this.tvQuestionCount = first;
        this.tvTime = second;
        this.tvTitle = third;
        this.kind = kind;
    }

    public EventCardBinding(CardView container, ImageView image, TextView first, TextView second, TextView third) {
        this(container, image, first, second, third, 0);
    }
}
