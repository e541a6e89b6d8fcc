/*
 * Value object for one topic. Equality and hash both use the code, taxonomy version and model
 * version, so equal topics collapse in hash-based sets such as the one Topics builds.
 */
package topics;

/**
 * A topic, returned as part of {@link Topics}
 *
 */
final public class Topic {
    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.topicCode = topicCode;
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Topic)) {
            return false;
        }

        Topic that = (Topic) o;

        return this.taxonomyVersion == that.taxonomyVersion
                && this.modelVersion == that.modelVersion
                && this.topicCode == that.topicCode;
    }


    @Override
    public int hashCode() {
        // Each long is folded into an int by xoring its high and low halves, then the fields are
        // combined with factor 31. For taxonomy 1, model 2 and code 3 this gives (1*31+2)*31+3 =
        // 1026.
        int result = (int)(taxonomyVersion ^ (taxonomyVersion >>> 32));
        result = result * 31 + (int)(modelVersion ^ (modelVersion >>> 32));
        result = result * 31 + topicCode;
        return result;
    }

    @Override
    public String toString() {
        return "Topic { "
                + "TaxonomyVersion=" + taxonomyVersion + ", "
                + "ModelVersion=" + modelVersion + ", "
                + "TopicCode=" + topicCode + " }";
    }

    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

}
