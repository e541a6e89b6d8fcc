// Replacement for Fetch2's Request (com.tonyodev.fetch2; the library is not served): a URL to save
// at a file path. Its id is fixed by the URL and the path, and the Download it becomes has it too.
package com.tonyodev.fetch2;

public final class Request {
    final String url;
    final String file;
    private final int id;
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = (url + file).hashCode();
    }

    public int getId() {
        return id;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
