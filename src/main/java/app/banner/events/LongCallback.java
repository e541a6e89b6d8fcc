/*
 * Single-method callback that receives one boxed long value, possibly null.
 */
package app.banner.events;

public interface LongCallback {
    void onLong(Long value);
}
