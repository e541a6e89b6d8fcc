package question.cache;

import android.graphics.Typeface;
import android.util.Base64;
import android.util.JsonWriter;

import androidx.room.RoomDatabase;

import dao.InsertAdapter;
import dao.SqlStatement;
import dao.UpdateAdapter;

/* library internals (emoji2, Fetch, Room, JSON writer), provided by the real libraries; not built:
import androidx.emoji2.text.d0_2;
import androidx.emoji2.text.g0_2;
*/

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/* library internals, provided by the real libraries; not built:
import app.tasks2.DownloaderInitializer;

import emoji.MetadataTable;

import entity.DownloadEntry;

import group.DownloadGroup;

import handler.ChangeHandler;

import json.JsonHelper;
import json.JsonWritable;

import listener.SourceListener;

import persistence.DownloadStore;

import provider.DownloadSource;

import state.DownloadStatus;
*/

/* library internals, provided by the real libraries; not built:
import media.image.TaggedHolder;
*/

// The meaning of the fields depends on kind, which each constructor sets.
public final class ResourceHolder
{
    public final int kind;
    public final Object value;
    public final Object source;
    public final Object lock;
    public final Object holder;
    
    /**
     * Kind 2. The holder gets two chars per table entry, enough for any code point including a
     * surrogate pair. For example, 3 entries give 6 chars, and entry i starts at offset i * 2.
     */
    /* library internals (emoji2 metadata repository), provided by the real library; not built:
    public ResourceHolder(final Typeface typeface, final MetadataTable metadataTable) {
        this.kind = 2;
        this.value = typeface;
        this.source = metadataTable;
        this.lock = new d0_2(1024);
        this.holder = new char[((MetadataTable)this.source).size() * 2];
        final int size = ((MetadataTable)this.source).size();
        for (int i = 0; i < size; ++i) {
            final g0_2 item = new g0_2(this, i);
            Character.toChars(item.c(), (char[])this.holder, i * 2);
            // An entry whose b() is not positive fails with "invalid metadata codepoint length".
            DownloaderInitializer.checkArgument("invalid metadata codepoint length", item.b() > 0);
            ((d0_2)this.lock).a(item, 0, item.b() - 1);
        }
    }
    */
    
    /**
     * Kind 9. Drops cache entries whose group has already been garbage-collected.
     */
    /* library internals (Fetch downloader group cache), provided by the real library; not built:
    public final void purgeStale() {
        synchronized (this.lock) {
            final Iterator iterator = ((Map)this.value).entrySet().iterator();
            while (iterator.hasNext()) {
                if (((WeakReference)((Map.Entry)iterator.next()).getValue()).get() == null) {
                    iterator.remove();
                }
            }
        }
    }
    */
    
    /* library internals (Fetch downloader group cache), provided by the real library; not built:
    public final void clear2() {
        synchronized (this.lock) {
            ((Map)this.value).clear();
        }
    }
    */
    
    /**
     * Kind 9. Returns the cached group if it is still reachable. Otherwise it rebuilds the group
     * from the store and caches it weakly. Holding the lock stops two threads from building
     * separate groups for the same id.
     */
    /* library internals (Fetch downloader group cache), provided by the real library; not built:
    public final DownloadGroup load(final int n, final DownloadStatus downloadStatus) {
        DownloadGroup group;
        synchronized (this.lock) {
            // The int is boxed to an Integer, matching the key type used by put below.
            final Reference reference = (WeakReference)((Map)this.value).get(n);
            if (reference != null) {
                group = (DownloadGroup)reference.get();
            }
            else {
                group = null;
            }
            if (group == null) {
                group = new DownloadGroup((String)this.source);
                group.update(((DownloadStore)((DownloadSource)this.holder).store).getByGroup(n), null, downloadStatus);
                final Integer key = n;
                ((Map)this.value).put(key, new WeakReference<>(group));
            }
        }
        return group;
    }
    */
    
    /**
     * Loads the group and applies the merge under a single lock hold, so the group cannot be
     * swapped out in between. The nested lock taken inside load is reentrant.
     */
    /* library internals (Fetch downloader group cache), provided by the real library; not built:
    public final void loadAsync(final int n, final DownloadEntry download, final DownloadStatus downloadStatus) {
        synchronized (this.lock) {
            this.load(n, downloadStatus).update(((DownloadSource)this.holder).mergeIntoGroup(n, download), download, downloadStatus);
        }
    }
    */
    
    /**
     * Unlike loadAsync, this does nothing when the group is not cached or was collected, and it
     * never reads the store.
     */
    /* library internals (Fetch downloader group cache), provided by the real library; not built:
    public final void updateIfLoaded(final int n, final DownloadEntry download, final DownloadStatus downloadStatus) {
        synchronized (this.lock) {
            final Reference reference = (WeakReference)((Map)this.value).get(n);
            DownloadGroup group;
            if (reference != null) {
                group = (DownloadGroup)reference.get();
            }
            else {
                group = null;
            }
            if (group != null) {
                group.update(((DownloadSource)this.holder).mergeIntoGroup(n, download), download, downloadStatus);
            }
        }
    }
    */
    
    /**
     * Writes "params" as {"firstline": {"uri", "verb"}, the map's entries, "body"}. The casts
     * throw ClassCastException unless the fields hold these types.
     */
    /* library internals (JSON request writer), provided by the real library; not built:
    @Override
    public final void writeJson(final JsonWriter jsonWriter) throws IOException {
        final String source = (String)this.source;
        final String s = (String)this.holder;
        final Map map = (Map)this.lock;
        final byte[] array = (byte[])this.value;
        jsonWriter.name("params");
        jsonWriter.beginObject();
        jsonWriter.name("firstline");
        jsonWriter.beginObject();
        jsonWriter.name("uri");
        jsonWriter.value(source);
        jsonWriter.name("verb");
        jsonWriter.value(s);
        jsonWriter.endObject();
        JsonHelper.writeMap(jsonWriter, map);
        if (array != null) {
            jsonWriter.name("body");
            // Flag 0 is Base64.DEFAULT, which wraps lines. "body" is left out when there are no
            // bytes.
            jsonWriter.value(Base64.encodeToString(array, 0));
        }
        jsonWriter.endObject();
    }
    */
    
    /**
     * Kind 0: QuestionDB's DAO. All three adapters are bound to the same database (multiHolder).
     */
    public ResourceHolder(final RoomDatabase multiHolder) {
        this.kind = 0;
        this.source = multiHolder;
        this.holder = new InsertAdapter(this, multiHolder, 8);
        this.lock = new UpdateAdapter(this, multiHolder, 1);
        this.value = new SqlStatement(this, multiHolder, 2);
    }
    
    /**
     * The caller must supply fields whose types match what the given kind's methods cast them to.
     */
    public ResourceHolder(final Object source, final Object holder, final Object lock, final Object value, final int kind) {
        this.kind = kind;
        this.source = source;
        this.holder = holder;
        this.lock = lock;
        this.value = value;
    }
    
    /* library internals (Fetch downloader group cache), provided by the real library; not built:
    public ResourceHolder(final String source, final DownloadSource holder) {
        this.kind = 9;
        this.source = source;
        this.holder = holder;
        this.lock = new Object();
        this.value = new LinkedHashMap<>();
    }
    */
    
    /**
     * Kind 8. The listener is registered on lock while the object is still being built.
     */
    /* library internals (Room observer), provided by the real library; not built:
    public ResourceHolder(final TaggedHolder lock, final ChangeHandler holder) {
        this.kind = 8;
        this.holder = holder;
        this.lock = lock;
        this.value = new SourceListener(0, this);
        lock.registerListener((SourceListener)this.value);
        this.source = new HashSet<>();
    }
    */
}
