package attrs;

import com.belmevex.migiitoeic.R;

/** The attribute sets the app's custom views read (R.styleable, indices as in attrs_core.xml). */
public final class SpinnerStyleable {
    public static final int[] SpinnerTextView = R.styleable.SpinnerTextView;
    public static final int[] TimePicker = R.styleable.TimePicker;

    private SpinnerStyleable() {
    }
}
