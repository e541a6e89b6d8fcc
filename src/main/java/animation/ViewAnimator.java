/*
 * Two separate sets of helpers share this class: static view animations and instance methods over
 * the Room store. Every press-style animation funnels into animateClick. Every size or offset
 * animation builds a ValueAnimator and hands it to start, which attaches the optional end
 * callback. The store side first obtains the single database from getQuestionDatabase. Writes then
 * go through inTransaction around a DAO adapter, and reads run one query on questions_db keyed by
 * the type column. The many alias methods forward their arguments unchanged to one of these paths.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;

import app.banner.events.DoubleTapListener;

import dao.InsertAdapter;
import dao.UpdateAdapter;
import question.cache.QuestionDBItem;
import question.cache.ResourceHolder;

/**
 * Shared helpers: view animations (static) and the questions_db store of QuestionDB (its companion
 * is one of these), keyed by type: exam_practice_child_N, question_exam, result_practice, ...
 */
public class ViewAnimator {

    /** Shrinks the view to scale and back (a press), then runs onEnd. */
    public static void animateClick(View view, DoubleTapListener onEnd, float scale) {
        // Cancelling first makes a repeated tap restart from the current scale. A cancelled
        // ViewPropertyAnimator skips its withEndAction, so an interrupted press never reaches
        // onEnd.
        view.animate().cancel();
        // The press has two 80 ms phases, 160 ms in all. The scale back to 1 starts only from the
        // first phase's end action.
        view.animate().scaleX(scale).scaleY(scale).setDuration(80).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(() -> {
                    // A null onEnd is allowed, and then the press only animates.
                    if (onEnd != null) {
                        onEnd.onDoubleTap();
                    }
                }).start()).start();
    }

    /**
     * The aliases through bounce take the same arguments and behave exactly like animateClick.
     */
    public static void scaleClick(View view, DoubleTapListener onEnd, float scale) {
        animateClick(view, onEnd, scale);
    }

    public static void animatePress(View view, DoubleTapListener onEnd, float scale) {
        animateClick(view, onEnd, scale);
    }

    public static void animate(View view, DoubleTapListener onEnd, float scale) {
        animateClick(view, onEnd, scale);
    }

    public static void bounce(View view, DoubleTapListener onEnd, float scale) {
        animateClick(view, onEnd, scale);
    }

    /** Grows or shrinks the view's height from from to to (px) over duration ms, then runs onEnd. */
    public static void animateHeight(View view, int from, int to, int duration, DoubleTapListener onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // The view's own LayoutParams object is changed and then passed back through
        // setLayoutParams. That second call is what requests a new layout, so each frame shows the
        // new height.
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // ofInt yields boxed Integer values, so the cast and unboxing are needed here.
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        // For example, animateHeight(v, 0, 300, 200, cb) steps the height from 0 to 300 px over
        // 200 ms, then calls cb.
        start(animator, duration, onEnd);
    }

    /**
     * Only the height changes here, the same as in animateHeight.
     */
    public static void animateSize(View view, int from, int to, int duration, DoubleTapListener onEnd) {
        animateHeight(view, from, to, duration, onEnd);
    }

    /**
     * Only the height changes here as well; no position or translation is set.
     */
    public static void animateToPosition(View view, int from, int to, int duration, DoubleTapListener onEnd) {
        animateHeight(view, from, to, duration, onEnd);
    }

    /** Grows the view's width from 0 to width (px) over 250 ms, then runs onEnd. */
    public static void animateWidth(View view, int width, DoubleTapListener onEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        start(animator, 250, onEnd);
    }

    /** Moves the view vertically from from to to (translationY, px) over duration ms, then runs onEnd. */
    public static void translateY(View view, float from, float to, int duration, DoubleTapListener onEnd) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // Only translationY changes, so the layout and the space the view takes stay the same.
        animator.addUpdateListener(animation -> view.setTranslationY((Float) animation.getAnimatedValue()));
        start(animator, duration, onEnd);
    }

    private static void start(ValueAnimator animator, int duration, DoubleTapListener onEnd) {
        animator.setDuration(duration);
        if (onEnd != null) {
            // onEnd is registered only when it is given. AnimatorListenerAdapter's onAnimationEnd
            // also fires after a cancel, so onEnd runs even if the animator is cut short.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.onDoubleTap();
                }
            });
        }
        animator.start();
    }

    /** Hides the soft keyboard from the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view still supplies a window token for
        // hideSoftInputFromWindow.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The one QuestionDB of the app, built on first use. */
    public QuestionDB getQuestionDatabase(Context context) {
        // This fast path returns an already built instance without taking the lock.
        QuestionDB db = QuestionDB.Companion.getInstance();
        if (db != null) {
            return db;
        }
        synchronized (ViewAnimator.class) {
            // The instance is checked again under the class lock, so two threads racing on first
            // use build only one database.
            db = QuestionDB.Companion.getInstance();
            if (db == null) {
                // Using the application context keeps the singleton from holding an activity.
                // allowMainThreadQueries lets the synchronous calls below run on the UI thread
                // without Room throwing.
                db = Room.databaseBuilder(context.getApplicationContext(), QuestionDB.class, "Question-db")
                        .allowMainThreadQueries()
                        .build();
                QuestionDB.Companion.setInstance(db);
            }
            return db;
        }
    }

    /** Stores the item under its type, replacing what was there. */
    public void insert(Context context, QuestionDBItem item) {
        ResourceHolder dao = getQuestionDatabase(context).questionDao();
        // The insert runs inside inTransaction, so it commits or rolls back as one unit.
        inTransaction((RoomDatabase) dao.source, () -> ((InsertAdapter) dao.holder).insert(item));
    }

    public void insertItem(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    public void insertQuestion(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    public void putItem(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    public void save(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    public void saveItem(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    public void saveQuestion(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    public void saveQuestionJson(Context context, QuestionDBItem item) {
        insert(context, item);
    }

    /** Rewrites the row of the item's type; a type not stored yet is left out. */
    public void updateDataById(Context context, QuestionDBItem item) {
        ResourceHolder dao = getQuestionDatabase(context).questionDao();
        // The update adapter runs in the same kind of transaction as insert.
        inTransaction((RoomDatabase) dao.source, () -> ((UpdateAdapter) dao.lock).handle(item));
    }

    private static void inTransaction(RoomDatabase database, Runnable write) {
        // Room checks here that no coroutine transaction is open on this thread before a blocking
        // one begins.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            write.run();
            // The transaction is marked successful only after write returns. If write throws,
            // endTransaction rolls the change back and the exception propagates to the caller.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The item stored under type, or null. */
    public QuestionDBItem getItem(Context context, String type) {
        RoomDatabase database = (RoomDatabase) getQuestionDatabase(context).questionDao().source;
        // The query is taken from Room's pool with one argument slot, and the type is bound at
        // index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM questions_db WHERE type = ?", 1);
        if (type == null) {
            // A null type binds SQL NULL. The condition type = NULL never matches, so getItem then
            // returns null.
            query.bindNull(1);
        } else {
            query.bindString(1, type);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each column lookup throws if the table has no column of that name.
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_json");
            // Only the first matching row is read, and an empty result gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new QuestionDBItem(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex));
        } finally {
            // The cursor is closed and the query returned to the pool in every case, including the
            // early null return.
            cursor.close();
            query.release();
        }
    }

    /**
     * Every getter from here to the end forwards to getItem with the same context and type.
     */
    public QuestionDBItem get(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem getData(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem getByKey(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem getCache(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem getQuestion(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem getQuestionJson(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem findItem(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem findQuestionById(Context context, String type) {
        return getItem(context, type);
    }

    public QuestionDBItem query(Context context, String type) {
        return getItem(context, type);
    }
}
