// Replacement for PRDownloader's Error (com.downloader; the library is not served): why a
// download failed; its text is the message.
package com.downloader;

public final class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
