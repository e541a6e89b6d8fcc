// Replacement for Fetch2's Func (com.tonyodev.fetch2core; the library is not served): a callback
// with one result.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
