/*
 * Pairs a supplied MessageDigest with one OutputBuffer. getBuffer returns that same buffer on
 * every call, so all callers share it.
 */
package app.cache2;

import buffer.BufferProvider;
import buffer.OutputBuffer;

import java.security.MessageDigest;

public final class Sha256Hasher implements BufferProvider {
    public final OutputBuffer outputBuffer = new OutputBuffer();
    public final MessageDigest digest;

    public Sha256Hasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override // buffer.BufferProvider
    public final OutputBuffer getBuffer() {
        return this.outputBuffer;
    }
}
