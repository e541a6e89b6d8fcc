/*
 * Asks the shared CacheHolder's store for entries through listOldest(limit). For each entry it
 * removes the entry from the store by key, then deletes the entry's file on disk if that file
 * exists.
 */
package app.cache;

import app.holder2.CacheHolder;
import store.CacheEntry;

import com.bumptech.glide.c_2;

import java.io.File;
import java.util.List;

/** Removes the oldest cache entries and deletes their files. */
public final class CacheCleanupTask implements Runnable {

    public final int limit = 30;

    @Override
    public void run() {
        CacheHolder holder = CacheHolder.instance;
        List<CacheEntry> oldest = holder.getStore().listOldest(limit);
        // A null list means there is nothing to clean, so the store is left untouched.
        if (oldest == null) return;
        for (CacheEntry e : oldest) {
            // The file path is derived from the entry's directory and file name before the entry
            // is removed.
            String filePath = c_2.j(e.directory, e.fileName);
            holder.getStore().remove(e.key);
            File f = new File(filePath);
            if (f.exists()) f.delete();
        }
    }
}
