// Replacement for Fetch2's Download (com.tonyodev.fetch2; the library is not served): a queued
// request as the listener sees it, under the request's id.
package com.tonyodev.fetch2;

public final class Download {
    private final int id;

    Download(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
