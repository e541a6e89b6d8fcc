/*
 * Serializable pair of byte counts, current and total, with a readable toString.
 */
package app.download2;

import java.io.Serializable;

public final class Progress implements Serializable {

    public long currentBytes;
    public long totalBytes;

    @Override public final String toString() {
        return "Progress{"+"currentBytes="+currentBytes+", totalBytes="+ totalBytes +'}';
    }
}
