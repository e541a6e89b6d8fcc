/*
 * Immutable record of a vocabulary word and its optional JSON payload; equality, hashing and the
 * string form all use both fields.
 */
package app.vocab.local;

import app.adapter2.KeyBuilder;

import com.google.android.gms.internal.ads.ij1;

public final class VocabLocalDBItem {
    public final String word;
    public final String dataJson;

    public VocabLocalDBItem(String word, String str) {
        ij1.l("word", word);
        this.word = word;
        this.dataJson = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VocabLocalDBItem)) {
            return false;
        }
        VocabLocalDBItem vocabLocalDBItem = (VocabLocalDBItem) obj;
        if (ij1.c(this.word, vocabLocalDBItem.word) && ij1.c(this.dataJson, vocabLocalDBItem.dataJson)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The word is dereferenced without a null check, while dataJson may be null.
        int result = this.word.hashCode() * 31;
        String str = this.dataJson;
        // A null dataJson adds 0, so word "a" with no data hashes to 97 * 31 = 3007.
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VocabLocalDBItem(word=");
        sb.append(this.word);
        sb.append(", dataJson=");
        return KeyBuilder.appendAndBuild(sb, this.dataJson, ")");
    }
}
