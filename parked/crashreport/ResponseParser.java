/*
 * Serves several callback roles, choosing behaviour by a kind code fixed at construction. apply
 * converts values from the SQLite event store (databases, cursors and throwables), and parseJson
 * reads crash-report JSON objects from an Android JsonReader. In apply, kinds 2 to 9 each pick a
 * handler and any other value concatenates blob rows. In parseJson, kinds 19 to 28 pick a parser
 * and any other value parses a frame. Some kinds create further instances for nested work: kind 2
 * maps its query cursor with kind 6, and kind 26 parses its frames list with kind 28.
 */
package crashreport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import app.media.decode.MultiModeHelper;

import app.priority.PriorityMapping;

import binding.ImageViewBinding;

import builders.RecordBuilder;

import com.google.firebase.components.ComponentRegistrar;

import deferred.LazyValue;
import deferred.ValueHandler;

import download.runner.ResultListener;

import encoding.JsonEncoder;

import errors.StoreException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import json.ReportJson;

import report.BinaryImage;
import report.ReportCharset;
import report.ReportFile;
import report.RolloutAssignmentBuilder;
import report.ThreadInfo;

import runtime.TransportContexts;

import settings.FetchListener;

import store.EventStore;
import store.HomeActionCallback;

import tasks.FailureListener;

import text.StringFormatter;

import transport.EventEncoding;
import transport.ValueTransformer;

import ui.ErrorAwareFragment;

public final class ResponseParser implements ValueTransformer, HomeActionCallback, ErrorAwareFragment, FetchListener, ResultListener, ValueHandler, FailureListener {

    /**
     * The same value selects the branch in both apply and parseJson, so an instance only makes
     * sense in the role its kind picks; for example, kind 6 passed to parseJson falls through to
     * the frame parser.
     */
    public final int kind;

    public ResponseParser(int kind) {
        this.kind = kind;
    }

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        // missing stays null so kind 7 can return null, not 0, when there is no row; present
        // supplies the true result for kind 8.
        Long missing = null;
        boolean present = true;
        switch (kind) {
            case 2: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                EventEncoding encoding = EventStore.ENCODING;
                // Selects each transport context that has at least one event (a join with events,
                // made distinct), then hands the cursor to EventStore.readCursor with a kind-6
                // instance that turns the rows into context objects.
                return (List) EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new ResponseParser(6));
            }
            case 3: {
                Throwable cause = (Throwable) obj;
                EventEncoding encoding = EventStore.ENCODING;
                // Never returns: wraps the cause in a StoreException with the open-db timeout
                // message.
                throw new StoreException("Timed out while trying to open db.", cause);
            }
            case 4: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                // Reads column 0 of the next row as a long and yields 0 when no row remains, so an
                // empty result looks the same as a stored 0.
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
            case 5: {
                Throwable cause = (Throwable) obj;
                EventEncoding encoding = EventStore.ENCODING;
                // Same as kind 3 but with the lock-acquisition message; the original throwable
                // stays attached as the cause.
                throw new StoreException("Timed out while trying to acquire the lock.", cause);
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                ArrayList contexts = new ArrayList<>();
                // Column 0 (_id) is selected by the kind-2 query but not read here; only columns 1
                // to 3 feed the builder.
                while (cursor.moveToNext()) {
                    MultiModeHelper builder = TransportContexts.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The priority column holds an int that PriorityMapping.fromValue converts
                    // back to a priority.
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // extras is stored as Base64 text and decoded with flag 0 (Base64.DEFAULT); a
                    // null column leaves extras null rather than an empty array.
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    contexts.add(builder.buildEventInfo());
                }
                return contexts;
            }
            case 7: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                // Unlike kind 4, this returns null when there is no row, so callers can tell an
                // absent value from 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : missing;
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                // Checks the row count without moving the cursor: any count above 0 gives true,
                // and 0 gives false.
                return cursor.getCount() <= 0 ? false : present;
            }
            case 9:
                // Advances the cursor and reports whether a row was there, so each call consumes
                // one row.
                return ((Cursor) obj).moveToNext();
            default: {
                // Concatenates the blob of every row into one array.
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                ArrayList chunks = new ArrayList<>();
                // The first pass keeps each blob and sums the lengths so the result can be
                // allocated once; for example, blobs of 3 and 5 bytes give a total of 8.
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    total += blob.length;
                }
                byte[] bytes = new byte[total];
                int offset = 0;
                // The second pass copies in row order; in that example the 5-byte blob lands at
                // offset 3. An empty cursor yields a zero-length array.
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                    offset += chunk.length;
                }
                return bytes;
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
    }

    /**
     * Reads one value from the reader's current position and returns the object for this kind.
     * flags records which primitive fields were seen in kinds 26 and 27, where 0 is a valid value
     * and so cannot mark absence.
     */
    public final Object parseJson(JsonReader jsonReader) throws IOException {
        byte flags = 0;
        switch (this.kind) {
            // Kinds 19, 22, 23, 24, 28 and any unknown kind just delegate to ReportJson; 22 and 23
            // share parseItem, and 28 and the default both parse a frame.
            case 19:
                return ReportJson.parseEntry(jsonReader);
            case 20: {
                JsonEncoder encoder = ReportJson.ENCODER;
                // Kind 20 reads a file object. Keys may come in any order, and unknown keys are
                // skipped with skipValue so the reader stays correctly positioned.
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "filename":
                            filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            break;
                        case "contents":
                            // contents is Base64 decoded with flag 2 (Base64.NO_WRAP).
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (filename != null && contents != null) {
                    return new ReportFile(filename, contents);
                }
                // Reports every absent field at once; for example, an object holding only filename
                // produces the prefix followed by " contents".
                StringBuilder missing = new StringBuilder();
                if (filename == null) {
                    missing.append(" filename");
                }
                if (contents == null) {
                    missing.append(" contents");
                }
                throw new IllegalStateException(StringFormatter.concat("Missing required properties:", missing));
            }
            case 21: {
                JsonEncoder encoder = ReportJson.ENCODER;
                // Kind 21 fills a RolloutAssignmentBuilder directly and returns whatever its build
                // produces; unlike kinds 20, 26 and 27, it makes no missing-field check here.
                RolloutAssignmentBuilder assignment = new RolloutAssignmentBuilder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "parameterKey": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null parameterKey");
                            }
                            assignment.parameterKey = value;
                            break;
                        }
                        case "templateVersion":
                            assignment.templateVersion = jsonReader.nextLong();
                            // Bit 1 of setFlags marks templateVersion as read, since the long
                            // field itself cannot show absence.
                            assignment.setFlags |= 1;
                            break;
                        case "rolloutVariant": {
                            // rolloutVariant is a nested object read in place into an
                            // ImageViewBinding(19) holder, then built and stored before the outer
                            // loop continues.
                            ImageViewBinding variant = new ImageViewBinding(19);
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String variantName = jsonReader.nextName();
                                switch (variantName) {
                                    case "variantId": {
                                        String value = jsonReader.nextString();
                                        if (value == null) {
                                            throw new NullPointerException("Null variantId");
                                        }
                                        variant.variantId = value;
                                        break;
                                    }
                                    case "rolloutId": {
                                        String value = jsonReader.nextString();
                                        if (value == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                        variant.rolloutId = value;
                                        break;
                                    }
                                    default:
                                        jsonReader.skipValue();
                                        break;
                                }
                            }
                            jsonReader.endObject();
                            assignment.rolloutVariant = variant.build();
                            break;
                        }
                        case "parameterValue": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null parameterValue");
                            }
                            assignment.parameterValue = value;
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return assignment.build();
            }
            case 22:
                return ReportJson.parseItem(jsonReader);
            case 23:
                return ReportJson.parseItem(jsonReader);
            case 24:
                return ReportJson.parseRecord(jsonReader);
            case 25: {
                JsonEncoder encoder = ReportJson.ENCODER;
                // Kind 25 reads a library record of libraryName, arch and buildId into
                // RecordBuilder(2) and returns the result of build without a missing-field check
                // here.
                RecordBuilder library = new RecordBuilder(2);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "libraryName": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            library.libraryName = value;
                            break;
                        }
                        case "arch": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null arch");
                            }
                            library.arch = value;
                            break;
                        }
                        case "buildId": {
                            String value = jsonReader.nextString();
                            if (value == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            library.buildId = value;
                            break;
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return library.build();
            }
            case 26: {
                JsonEncoder encoder = ReportJson.ENCODER;
                jsonReader.beginObject();
                String name = null;
                List frames = null;
                int importance = 0;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "frames":
                            // frames is a JSON array parsed element by element through
                            // ReportJson.parseList with a kind-28 instance, so each element goes
                            // through parseFrame.
                            frames = ReportJson.parseList(jsonReader, new ResponseParser(28));
                            if (frames == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            // Bit 1 records importance, because 0 is both its default and a valid
                            // value.
                            flags |= 1;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // All three fields are required; for example, an object with only name and frames
                // leaves flags at 0 and fails with " importance" in the message.
                if (flags == 1 && name != null && frames != null) {
                    return new ThreadInfo(name, importance, frames);
                }
                StringBuilder missing = new StringBuilder();
                if (name == null) {
                    missing.append(" name");
                }
                if ((flags & 1) == 0) {
                    missing.append(" importance");
                }
                if (frames == null) {
                    missing.append(" frames");
                }
                throw new IllegalStateException(StringFormatter.concat("Missing required properties:", missing));
            }
            case 27: {
                JsonEncoder encoder = ReportJson.ENCODER;
                jsonReader.beginObject();
                String name = null;
                String uuid = null;
                long baseAddress = 0L;
                long size = 0L;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            // size sets bit 2 and baseAddress sets bit 1, so flags reaches 3 only
                            // when both were read.
                            flags |= 2;
                            break;
                        case "uuid": {
                            // uuid is Base64 decoded with NO_WRAP and the bytes become a String in
                            // ReportCharset.CHARSET. It is optional, so an absent uuid stays null
                            // and does not block the result.
                            byte[] decodeData = Base64.decode(jsonReader.nextString(), 2);
                            uuid = new String(decodeData, ReportCharset.CHARSET);
                            break;
                        }
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            flags |= 1;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                if (flags == 3 && name != null) {
                    return new BinaryImage(baseAddress, size, name, uuid);
                }
                StringBuilder missing = new StringBuilder();
                // Names are listed in the order baseAddress, size, name; for example, an object
                // with only name and size has flags 2 and lists " baseAddress".
                if ((flags & 1) == 0) {
                    missing.append(" baseAddress");
                }
                if ((flags & 2) == 0) {
                    missing.append(" size");
                }
                if (name == null) {
                    missing.append(" name");
                }
                throw new IllegalStateException(StringFormatter.concat("Missing required properties:", missing));
            }
            case 28:
                return ReportJson.parseFrame(jsonReader);
            default:
                return ReportJson.parseFrame(jsonReader);
        }
    }

    @Override
    public void onSuccess(LazyValue lazyValue) {
    }

    @Override
    public void logFetchError(Exception exception) {
        // Only logs under a fixed tag with the exception attached; the error does not propagate.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

}
