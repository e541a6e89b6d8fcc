/*
 * Reads vocabulary, example and grammar rows from bundled SQLite files, and turns plain words in
 * HTML text into dictionary anchors. The static openers copy an asset database into the app's
 * files directory when the target file is absent, then open it read-only; getVocabByWordLocal
 * opens its own connection and closes it. The instance methods share the database field and open
 * it lazily on first use. The lookup and listing methods call openTheoryDatabase, while
 * linkifyWords and highlightWords call openBundledDatabase, so whichever runs first on an instance
 * decides which file every later call on it queries. The two HTML methods split the text on
 * spaces, ask the words table which tokens exist, and wrap each found word with a regex
 * replacement, falling back to the input text when the database cannot be opened or the work
 * throws.
 */
package app.theory.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import strings.StringUtils;

import com.belmevex.migiitoeic.R;
import com.belmevex.migiitoeic.model.theory.TheoryExampleObject;
import com.belmevex.migiitoeic.model.theory.TheoryGrammarObject;
import com.belmevex.migiitoeic.model.theory.TheoryVocabObject;
import com.google.android.gms.internal.ads.eb_2;
import com.google.gson.Gson;


import app.adapter2.KeyBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.collections.ArraysKt;

public final class TheoryDbHelper extends SQLiteOpenHelper {
    /**
     * Opened by the first instance method that finds it null, then reused as is; closeDatabase
     * closes it, and the static methods never read it.
     */
    public SQLiteDatabase database;

    public TheoryDbHelper(Context context) {
        // The name and version 1 matter only to SQLiteOpenHelper's own
        // getReadableDatabase/getWritableDatabase; the query methods here open files with
        // SQLiteDatabase.openDatabase instead.
        super(context, context.getString(R.string.theory_db_name), null, 1);
    }

    /**
     * Returns null when the country copy cannot be made or opened, when no row matches, or when
     * SQLite throws; text columns read as null become "", so a returned object has non-null
     * strings.
     */
    public static TheoryVocabObject getVocabByWordLocal(Context context, String word) {
        try {
            // Opens its own connection rather than using the shared field, and closes it again
            // before returning.
            SQLiteDatabase sDB = openCountryDatabase(context);
            if (sDB == null) {
                return null;
            }
            // The word is bound as a parameter, and COLLATE NOCASE lets "Apple" match a stored
            // "apple"; SQLite's NOCASE folds only ASCII letters.
            Cursor cursor = sDB.rawQuery("SELECT * FROM words WHERE word = (?) COLLATE NOCASE LIMIT 1", new String[]{word});
            try {
                if (cursor.moveToFirst()) {
                    String string;
                    String string2;
                    String string3;
                    // means also falls back to "", so firstKind receives an empty string rather
                    // than null for a missing value.
                    TheoryVocabObject vocab = new TheoryVocabObject(cursor.getInt(cursor.getColumnIndex("id")),
                            (string = cursor.getString(cursor.getColumnIndex("word"))) == null ? "" : string,
                            (string2 = cursor.getString(cursor.getColumnIndex("pronounce"))) == null ? "" : string2,
                            cursor.getInt(cursor.getColumnIndex("level")),
                            (string3 = cursor.getString(cursor.getColumnIndex("short_mean"))) == null ? "" : string3,
                            cursor.getString(cursor.getColumnIndex("means")) == null ? "" : cursor.getString(cursor.getColumnIndex("means")));

                    String snym = cursor.getString(cursor.getColumnIndex("snym"));
                    vocab.setSnym(snym == null ? "" : snym);

                    Type type = new LocalMeansListType().getType();
                    // Only SQLiteException is caught, so a parse error leaves this method.
                    vocab.setKindWord(firstKind(vocab.getMeans(), type));
                    return vocab;
                }
            } finally {
                cursor.close();
                sDB.close();
            }
        } catch (SQLiteException e) {
            Log.d("LOI", "getVocabByWordLocal :" + word + " _ex :" + e.getMessage());
        }
        return null;
    }

    /** The kind of a word's first meaning, or null for a null or empty means list. */
    private static String firstKind(String means, Type type) {
        List meansList = (List) new Gson().fromJson(means, type);
        // Only the first meaning is read; the cast expects the given Type to yield
        // TheoryVocabObject.MeansList elements, otherwise it throws ClassCastException.
        return meansList == null || meansList.isEmpty() ? null : ((TheoryVocabObject.MeansList) meansList.get(0)).getKind();
    }

    // Copies the bundled theory database from assets to a country-specific file on first use.
    public static SQLiteDatabase openCountryDatabase(Context context) {
        try {
            // The country code is part of the file name, so each country resource gets its own
            // copy; once the file exists it is opened as is and never copied from assets again.
            File dbFile = new File(context.getFilesDir().toString() + "/" + context.getString(R.string.country_code) + "_db_theory_local.db");
            if (!dbFile.exists()) {
                // The asset read here has the same theory_db_name that the helper and
                // openTheoryDatabase use.
                InputStream myInput = context.getAssets().open(context.getString(R.string.theory_db_name));
                FileOutputStream fos = new FileOutputStream(dbFile, false);
                try {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = myInput.read(buffer);
                        if (read == -1) {
                            break;
                        } else {
                            fos.write(buffer, 0, read);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        eb_2.g(fos, th);
                        dbFile.delete();
                        myInput.close();
                        throw th2;
                    }
                }
                // Reached only after read returned -1, that is after the whole asset was written.
                eb_2.g(fos, null);
                myInput.close();
            }
            // Flag 1 is SQLiteDatabase.OPEN_READONLY, so writes through the returned handle fail.
            return SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, 1);
        } catch (IOException e) {
            // Only I/O failures, such as a missing asset, become null; SQLiteException is
            // unchecked and passes through from openDatabase.
            return null;
        }
    }

    /**
     * Copies the en.db asset to db_theory.db on first use and opens it read-only. Unlike
     * openCountryDatabase, it turns any Exception, SQLite open errors included, into null.
     */
    public static SQLiteDatabase openBundledDatabase(Context context) {
        try {
            // The asset stream is opened on every call, even when the copy already exists, and
            // closed once the copy check is done.
            InputStream myInput = context.getAssets().open("en.db");
            File dbFile = new File(context.getFilesDir().toString() + "/db_theory.db");
            if (!dbFile.exists()) {
                FileOutputStream fos = new FileOutputStream(dbFile, false);

                try {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = myInput.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fos.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    // Same cleanup as in openCountryDatabase; a rethrown Exception becomes null
                    // below, while an Error propagates.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        eb_2.g(fos, th);
                        dbFile.delete();
                        myInput.close();
                        throw th2;
                    }
                }
                eb_2.g(fos, null);
            }
            myInput.close();
            return SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies nothing. It opens read-only the path that KeyBuilder.concat builds from the files
     * directory and theory_db_name, and a missing file makes openDatabase throw rather than return
     * null.
     */
    public static SQLiteDatabase openTheoryDatabase(Context context) {
        return SQLiteDatabase.openDatabase(new File(KeyBuilder.concat(context.getFilesDir().toString(), "/",
                        context.getString(R.string.theory_db_name))).getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * SQLite reads "LIMIT a,b" as offset a and count b, so pg is a row offset, not a page number:
     * pg=20 with limit=10 returns the 21st to 30th matching rows.
     */
    public final ArrayList<TheoryVocabObject> getVocabByLevel(Context context, int level, int limit, int pg) {
        ArrayList<TheoryVocabObject> list = new ArrayList<>();
        if (database == null) {
            database = openTheoryDatabase(context);
        }
        SQLiteDatabase db = database;
        Cursor cursor = db.rawQuery("SELECT * FROM words WHERE level == " + level + " LIMIT " + pg + "," + limit, null);
        // On an empty result moveToFirst fails and isAfterLast is true, so an empty list is
        // returned.
        for (cursor.moveToFirst();
             !cursor.isAfterLast();
             cursor.moveToNext()) {
            // Unlike the single-word lookups, null columns stay null here, and snym, kind and the
            // save flag are not set.
            list.add(new TheoryVocabObject(
                            Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))),
                            cursor.getString(cursor.getColumnIndex("word")),
                            cursor.getString(cursor.getColumnIndex("pronounce")),
                            Integer.valueOf(cursor.getInt(cursor.getColumnIndex("level"))),
                            cursor.getString(cursor.getColumnIndex("short_mean")),
                            cursor.getString(cursor.getColumnIndex("means"))
                    )
            );
        }
        cursor.close();
        return list;
    }

    public final int countVocabByLevel(Context context, int level) {
        if (database == null) {
            SQLiteDatabase openTheoryDatabase = openTheoryDatabase(context);
            if (openTheoryDatabase == null) {
                return 0;
            }
            this.database = openTheoryDatabase;
        }
        SQLiteDatabase db = database;

        // COUNT(word) counts rows whose word is not NULL. An aggregate always yields exactly one
        // row, so getInt(0) is valid and gives 0 when no row matches.
        Cursor cursor = db.rawQuery("SELECT COUNT(word) FROM words WHERE level == " + level, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Left empty because the methods here open existing files directly; nothing creates or
     * migrates a schema through this helper.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The field keeps the closed handle, so the null checks in the other methods no longer reopen
     * it.
     */
    public final void closeDatabase() {
        SQLiteDatabase db = database;
        if (db != null) {
            db.close();
        }
    }

    /**
     * Same lookup as getVocabByWordLocal, but on the shared handle, which stays open, and the
     * result is marked saved.
     */
    public final TheoryVocabObject getSavedVocabByWord(Context context, String word) {
        try {
            if (database == null) {
                database = openTheoryDatabase(context);
            }
            SQLiteDatabase sDB = database;
            if (sDB == null) {
                return null;
            }
            Cursor cursor = sDB.rawQuery("SELECT * FROM words WHERE word = (?) COLLATE NOCASE LIMIT 1", new String[]{word});
            if (cursor.moveToFirst()) {
                String string;
                String string2;
                String string3;
                TheoryVocabObject vocab = new TheoryVocabObject(cursor.getInt(cursor.getColumnIndex("id")),
                        (string = cursor.getString(cursor.getColumnIndex("word"))) == null ? "" : string,
                        (string2 = cursor.getString(cursor.getColumnIndex("pronounce"))) == null ? "" : string2,
                        cursor.getInt(cursor.getColumnIndex("level")),
                        (string3 = cursor.getString(cursor.getColumnIndex("short_mean"))) == null ? "" : string3,
                        cursor.getString(cursor.getColumnIndex("means")) == null ? "" : cursor.getString(cursor.getColumnIndex("means")));
                String snym = cursor.getString(cursor.getColumnIndex("snym"));
                vocab.setSnym(snym == null ? "" : snym);
                Type type = new SavedMeansListType().getType();
                vocab.setKindWord(firstKind(vocab.getMeans(), type));
                vocab.setSave(true);
                cursor.close();
                return vocab;
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.d("LOI", "getVocabByWord :" + word + " _ex :" + e.getMessage());
        }
        return null;
    }

    public final TheoryVocabObject getVocabByWord(Context context, String word) {
        try {
            if (database == null) {
                database = openTheoryDatabase(context);
            }
            SQLiteDatabase sDB = database;
            if (sDB == null) {
                return null;
            }
            // LIKE treats % and _ in word as wildcards, and SQLite ignores ASCII case in it by
            // default, so "c_t" matches "Cat". With no LIMIT, the first row returned is used.
            Cursor cursor = sDB.rawQuery("SELECT * FROM words WHERE word LIKE ?", new String[]{word});
            if (cursor.moveToFirst()) {
                String string;
                String string2;
                String string3;
                TheoryVocabObject vocab = new TheoryVocabObject(cursor.getInt(cursor.getColumnIndex("id")),
                        (string = cursor.getString(cursor.getColumnIndex("word"))) == null ? "" : string,
                        (string2 = cursor.getString(cursor.getColumnIndex("pronounce"))) == null ? "" : string2,
                        cursor.getInt(cursor.getColumnIndex("level")),
                        (string3 = cursor.getString(cursor.getColumnIndex("short_mean"))) == null ? "" : string3,
                        cursor.getString(cursor.getColumnIndex("means")) == null ? "" : cursor.getString(cursor.getColumnIndex("means")));
                String snym = cursor.getString(cursor.getColumnIndex("snym"));
                vocab.setSnym(snym == null ? "" : snym);
                Type type = new WordMeansListType().getType();
                vocab.setKindWord(firstKind(vocab.getMeans(), type));
                vocab.setSave(true);
                cursor.close();
                return vocab;
            }
            cursor.close();
        } catch (SQLiteException e) {
            Log.d("LOI", "getVocabByWord :" + word + " _ex :" + e.getMessage());
        }
        return null;
    }

    /**
     * Returns two strings: index 0 turns each known word into an <a href="word"> anchor, and index
     * 1 turns it into a dicWin javascript anchor.
     */
    public final ArrayList<String> linkifyWords(Context context, String html) {
        String highlight, string;
        String linked = html;
        ArrayList<String> list = new ArrayList<>();
        if (database == null) {
            database = openBundledDatabase(context);
            if (database == null) {
                // Without a database both results are html with strike tags removed; ".?" makes
                // the pattern match both <strike> and </strike>.
                Pattern p = Pattern.compile("<.?strike>");
                String m = p.matcher(html).replaceAll("");
                list.add(m);
                Pattern p2 = Pattern.compile("<.?strike>");
                String m2 = p2.matcher(html).replaceAll("");
                list.add(m2);
                return list;
            }
        }
        // Only spaces separate tokens, so punctuation stays attached; "cat," holds a comma and is
        // skipped as a whole.
        StringTokenizer cont = new StringTokenizer(html, " ");
        try {

            StringBuilder stringBuilder = new StringBuilder();
            // "\\\"" in source is a backslash followed by a quote. Because "'" is filtered, no
            // collected token can end the quoted literal it is wrapped in below.
            String[] filters = { "class=", "<", ">", "\\\"", "style=", "FONT-", "'", "\"", "," };
            // Collect the plain tokens as a quoted list for the SQL IN clause.
            loop:
            while (cont.hasMoreTokens()) {
                String word = cont.nextElement().toString();
                for (int i = 0; i < 9; i++) {
                    if (StringUtils.contains(word, filters[i], false)) continue loop;
                }

                // Tokens of 20 or more characters are left out; for the text "the cat", this
                // builds 'the','cat',.
                if (!ArraysKt.contains(filters, word) && word.length() < 20) {
                    stringBuilder.append("'" + word + "',");
                }
            }


            String inSQL = stringBuilder.toString();
            // Drops the trailing comma, so 'the','cat', becomes 'the','cat'. With nothing
            // collected the SQL reads IN (), which SQLite accepts and which matches no row, so
            // both results equal html.
            if (inSQL.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            SQLiteDatabase sDB = database;
            // Grouping with NOCASE gives one row per word regardless of case, so each word is
            // replaced in a single pass.
            Cursor cursor = sDB.rawQuery("SELECT word FROM words WHERE word IN (" + stringBuilder + ") GROUP BY word COLLATE NOCASE", null);
            if (cursor.moveToFirst()) {
                highlight = linked;
                while (cursor != null) {
                    if (cursor.isAfterLast()) break;
                    String word = cursor.getString(cursor.getColumnIndex("word"));
                    stringBuilder = new StringBuilder();
                    // A match needs one whitespace character before the word, so a word at the
                    // very start of html is never matched. The replacement starts with a space to
                    // keep that separation. The word must end there, and a following "=" skips
                    // the " class=" of an anchor made for an earlier word.
                    stringBuilder.append("\\s").append(word).append("\\b(?!=)");
                    // The word goes into the regex unquoted, so regex characters in it change the
                    // pattern, and a malformed pattern throws into the catch below.
                    Pattern pt = Pattern.compile(stringBuilder.toString());
                    stringBuilder = new StringBuilder();
                    string = stringBuilder.append("<a href=\"").append(word)
                            .append("\"> ").append(word)
                            .append("</a>").toString();
                    // Each word runs over text already rewritten for earlier words. The (?!=)
                    // lookahead also keeps a later word "href" from matching the " href=" of an
                    // earlier anchor, and quoteReplacement keeps any $ or \ in the word literal.
                    linked = pt.matcher(linked).replaceAll(Matcher.quoteReplacement(string));
                    stringBuilder = new StringBuilder();
                    string = stringBuilder.append("<a href='javascript:void(0)' class='dicWin'> ")
                            .append(word).append("</a>")
                            .toString();
                    // The same pattern is applied to highlight, with the javascript anchor in
                    // place of the href link.
                    highlight = pt.matcher(highlight).replaceAll(Matcher.quoteReplacement(string));
                    cursor.moveToNext();
                }
            } else {
                highlight = linked;
            }
            cursor.close();
            // Order matters to callers: the href version comes first, the dicWin version second.
            list.add(linked);
            list.add(highlight);
            return list;
        } catch (Exception e) {
            // Any failure, such as a bad regex or an SQL error, returns the same strike-stripped
            // pair as a missing database.
            Pattern p = Pattern.compile("<.?strike>");
            String m = p.matcher(html).replaceAll("");
            list.add(m);
            Pattern p2 = Pattern.compile("<.?strike>");
            String m2 = p2.matcher(html).replaceAll("");
            list.add(m2);
            return list;
        }
    }

    /**
     * Returns one string like the second result of linkifyWords, with a color chosen per call: v
     * gives #F7A033; otherwise light with style != 0 gives #F7A033, light with style 0 gives
     * #303030, and neither gives no color. Returns html unchanged when the database cannot be
     * opened or anything throws.
     */
    public final String highlightWords(Context context, String html, boolean v, boolean light, int style) {
        String string;
        if (database == null) {
            database = openBundledDatabase(context);
            if (database == null) {
                return html;
            }
        }
        StringTokenizer cont = new StringTokenizer(html, " ");
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // Besides the linkifyWords filters, any token with a digit, hyphen, dot, "&", "?" or
            // ";" is skipped. Filtering "class" and "style" keeps those attribute names of
            // inserted anchors out of the search.
            String[] filters = {"=", "<", ">", "\\\"", "style", "FONT-", "'", "\"", ",", "&nbsp;", ";", "-", ".", "&", "?", "windowtext", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "class"};
            // Collect the plain tokens as a quoted list for the SQL IN clause.
            loop:
            while (cont.hasMoreTokens()) {
                String word = cont.nextElement().toString();
                for (int i = 0; i < 27; i++) {
                    if (StringUtils.contains(word, filters[i], false)) continue loop;
                }
                if (!ArraysKt.contains(filters, word) && word.length() < 20) {
                    stringBuilder.append("'" + word + "',");
                }
            }
            String inSQL = stringBuilder.toString();
            if (inSQL.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
                stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            SQLiteDatabase sDB = database;
            Cursor cursor2 = sDB.rawQuery("SELECT word FROM words WHERE word IN (" + stringBuilder + ") GROUP BY word COLLATE NOCASE", null);
            String highlight;
            if (cursor2.moveToFirst()) {
                highlight = html;
                while (!cursor2.isAfterLast()) {
                    String word2 = cursor2.getString(cursor2.getColumnIndex("word"));
                    stringBuilder = new StringBuilder();
                    // There is no (?!=) lookahead here, unlike in linkifyWords.
                    Pattern pt = Pattern.compile(stringBuilder.append("\\s").append(word2).append("\\b").toString());
                    // The matcher scans highlight as it stood before this word's replacements
                    // began; the replaced text is collected separately and then becomes highlight.
                    Matcher mc = pt.matcher(highlight);
                    StringBuffer sb = new StringBuffer();
                    while (mc.find()) {
                        String subMatch = mc.group();
                        String match = subMatch;

                        if (v) {
                            string = new StringBuilder().append("<a href='javascript:void(0)' class='dicWin' style='color: #F7A033'> ").append(word2)
                                    .append("</a>").toString();
                        } else if (light) {
                            if (style != 0) {
                                string = new StringBuilder().append("<a href='javascript:void(0)' class='dicWin' style='color: #F7A033'> ").append(word2)
                                        .append("</a>").toString();
                            } else {
                                string = new StringBuilder().append("<a href='javascript:void(0)' class='dicWin' style='color: #303030'> ").append(word2)
                                        .append("</a>").toString();
                            }
                        } else {
                            string = new StringBuilder().append("<a href='javascript:void(0)' class='dicWin'> ").append(word2)
                                    .append("</a>").toString();
                        }

                        // quoteReplacement stops $ or \ in word2 from being read as group
                        // references.
                        mc.appendReplacement(sb, Matcher.quoteReplacement(string));
                    }
                    // appendTail copies the text after the last match; without it, everything past
                    // that match would be lost.
                    mc.appendTail(sb);
                    highlight = sb.toString();
                    cursor2.moveToNext();
                }
            } else {
                highlight = html;
            }
            cursor2.close();
            return highlight;
        } catch (Exception e) {
            return html;
        }
    }

    public final TheoryExampleObject getExampleById(Context context, int tid) {

        if (database == null) {
            database = openTheoryDatabase(context);
        }
        SQLiteDatabase sDB = database;
        // tid is an int, so it enters the SQL as a plain number. With LIMIT 1 the loop runs at
        // most once, and null is returned when no row has that id.
        Cursor cursor = sDB.rawQuery("SELECT * FROM examples WHERE id == " + tid + " LIMIT 1", null);
        TheoryExampleObject theoryExampleObject = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            theoryExampleObject = new TheoryExampleObject(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("e")),
                    cursor.getString(cursor.getColumnIndex("m"))
            );
            cursor.moveToNext();
        }
        cursor.close();
        return theoryExampleObject;
    }

    public final TheoryGrammarObject getGrammarById(Context context, int tid) {
        if (database == null) {
            database = openTheoryDatabase(context);
        }
        SQLiteDatabase sDB = database;
        // Same single-row pattern as getExampleById, over the grammars table; null when the id is
        // absent.
        Cursor cursor = sDB.rawQuery("SELECT * FROM grammars WHERE id == " + tid + " LIMIT 1", null);
        TheoryGrammarObject theoryGrammarObject = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            theoryGrammarObject = new TheoryGrammarObject(
                    cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getInt(cursor.getColumnIndex("level")),
                    cursor.getString(cursor.getColumnIndex("title")),
                    cursor.getString(cursor.getColumnIndex("tag")),
                    cursor.getString(cursor.getColumnIndex("related")),
                    cursor.getString(cursor.getColumnIndex("contents"))
            );
            cursor.moveToNext();
        }
        cursor.close();
        return theoryGrammarObject;
    }


}
