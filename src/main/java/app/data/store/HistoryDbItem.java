/*
 * Value object pairing a required history id with an optional JSON payload, where equality,
 * hashing and the text form all use both fields.
 */
package app.data.store;

import com.google.android.gms.internal.ads.ij1;

import app.adapter2.KeyBuilder;

public final class HistoryDbItem {
    public final String idHistory;
    public final String dataJson;

    public HistoryDbItem(String idHistoryK, String dataJson) {
        // The id goes through ij1.l before it is stored, and hashCode later reads it without a
        // null check.
        ij1.l("idHistory", idHistoryK);
        this.idHistory = idHistoryK;
        this.dataJson = dataJson;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryDbItem)) {
            return false;
        }
        HistoryDbItem otherB = (HistoryDbItem) other;
        if (!ij1.c(idHistory, otherB.idHistory)) {
            return false;
        }
        if (!ij1.c(dataJson, otherB.dataJson)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int code = idHistory.hashCode();
        // A null payload contributes 0. For example, id "a" (hash 97) with null data gives 97 * 31
        // = 3007.
        code = code * 31 + (dataJson == null ? 0 : dataJson.hashCode());
        return code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HistoryDBItem(idHistory=");
        sb.append(idHistory);
        sb.append(", dataJson=");
        return KeyBuilder.finish(sb, dataJson, ")");
    }
}
