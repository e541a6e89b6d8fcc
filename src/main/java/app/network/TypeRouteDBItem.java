package app.network;

/** A study-route entry as TypeRouteDB stores it: its key (e.g. dataRouteDetail_level_user) and its JSON. */
public final class TypeRouteDBItem {
    public final String key;
    public final String dataJson;

    public TypeRouteDBItem(String key, String dataJson) {
        this.key = key;
        this.dataJson = dataJson;
    }
}
