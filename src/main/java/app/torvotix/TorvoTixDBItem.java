/*
 * Value object that pairs a word key with an optional JSON payload. equals, hashCode and toString
 * all use both fields.
 */
package app.torvotix;

import com.google.android.gms.internal.ads.ij1;
import app.adapter2.KeyBuilder;

public final class TorvoTixDBItem {

    public final String idWord;

    public final String dataJson;

    /**
     * idWord goes through ij1.l before it is stored; dataJson is stored without a check and may be
     * null.
     */
    public TorvoTixDBItem(String idWord, String dataJson) {
        ij1.l("idWord", idWord);
        this.idWord = idWord;
        this.dataJson = dataJson;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TorvoTixDBItem)) {
            return false;
        }
        TorvoTixDBItem torvoTixDBItem = (TorvoTixDBItem) obj;
        return ij1.c(this.idWord, torvoTixDBItem.idWord) && ij1.c(this.dataJson, torvoTixDBItem.dataJson);
    }

    @Override
    public final int hashCode() {
        // The hash is idWord's hash times 31 plus dataJson's hash, with a null dataJson adding 0.
        // Two items that are equal under equals therefore hash the same.
        int hash = this.idWord.hashCode() * 31;
        String dataJson = this.dataJson;
        return hash + (dataJson == null ? 0 : dataJson.hashCode());
    }

    @Override
    public final String toString() {
        return KeyBuilder.u(new StringBuilder("TorvoTixDBItem(idWord=").append(this.idWord).append(", dataJson="), this.dataJson, ")");
    }
}
