/*
 * Immutable value pair of a type string and a JSON payload, with equality, hashing and a text form
 * built from both fields.
 */
package question.cache;

import com.google.android.gms.internal.ads.ij1;

public final class QuestionDBItem
{
    public final String type;
    public final String dataJson;
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuestionDBItem)) {
            return false;
        }
        final QuestionDBItem questionDBItem = (QuestionDBItem)o;
        // Two items are equal only when both type and dataJson compare equal through ij1.c.
        return ij1.c(this.type, questionDBItem.type) && ij1.c(this.dataJson, questionDBItem.dataJson);
    }
    
    @Override
    public final int hashCode() {
        // type must be non-null here, or this call throws NullPointerException; a null dataJson
        // hashes as 0 instead.
        int hashCode = this.type.hashCode();
        final String dataJson = this.dataJson;
        int hashCode2 = 0;
        if (dataJson == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = dataJson.hashCode();
        }
        // The fields are combined as type hash times 31 plus payload hash; for example, a type
        // hash of 3 with a null dataJson gives 93.
        return hashCode * 31 + hashCode2;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("QuestionDBItem(type=");
        sb.append(this.type);
        sb.append(", dataJson=");
        sb.append(this.dataJson);
        sb.append(')');
        return sb.toString();
    }
    
    public QuestionDBItem(final String type, final String dataJson) {
        this.type = type;
        this.dataJson = dataJson;
    }
}
