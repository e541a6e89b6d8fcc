package animation;

import android.content.Context;

import androidx.room.Room;

import com.belmevex.migiitoeic.viewmodel.database.question.QuestionDB;

import question.cache.QuestionDBItem;

/**
 * Shared helpers: view animations (static) and the questions_db store of QuestionDB (its companion
 * is one of these), keyed by type: exam_practice_child_N, question_exam, result_practice, ...
 */
public class ViewAnimator {

    /** The one QuestionDB of the app, built on first use. */
    public QuestionDB getQuestionDatabase(Context context) {
        QuestionDB db = QuestionDB.Companion.getInstance();
        if (db != null) {
            return db;
        }
        synchronized (ViewAnimator.class) {
            db = QuestionDB.Companion.getInstance();
            if (db == null) {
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
        getQuestionDatabase(context).questionDao().insert(item);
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
        getQuestionDatabase(context).questionDao().update(item);
    }

    /** The item stored under type, or null. */
    public QuestionDBItem getItem(Context context, String type) {
        return getQuestionDatabase(context).questionDao().find(type);
    }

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
