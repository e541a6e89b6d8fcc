// Replacement for Fetch2's Priority (com.tonyodev.fetch2; the library is not served). Requests run
// in the order they were queued; the priority is kept with the request.
package com.tonyodev.fetch2;

public enum Priority {
    NORMAL,
    HIGH
}
