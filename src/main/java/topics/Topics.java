package topics;

import com.google.android.gms.internal.ads.ij1;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A list of topics; equality ignores the order of the topics.
 */
final public class Topics {
    public final List<Topic> topics;

    /**
     * Response object
     *
     * @param topics list of topics
     */
    public Topics(List<Topic> topics) {
        ij1.l("topics", topics);
        this.topics = topics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof Topics)) {
            return false;
        }

        Topics that = (Topics) o;

        // Lists of different lengths are rejected before any sets are built. Otherwise the topics
        // are compared as sets, so their order does not matter.
        if (this.topics.size() != that.topics.size()) {
            return false;
        }

        Set<Topic> responseTopicSet = new HashSet<>(this.topics);
        Set<Topic> topicSet = new HashSet<>(that.topics);

        return ij1.c(responseTopicSet, topicSet);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new HashSet<>(topics));
    }

    /**
     * @return String representation of the object.
     */
    @Override
    public String toString() {
        return "Topics=" + topics;
    }
}
