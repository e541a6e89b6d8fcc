/*
 * Pairs a wrapped cache key with an int signature so one underlying key can give distinct cache
 * entries; equals and hashCode both use the pair, and the digest feeds the wrapped key before the
 * signature.
 */
package app.key;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtils;

public final class CompositeKey implements CacheKey {
    public final CacheKey key;
    public final int signature;

    public CompositeKey(int signature, CacheKey key) {
        this.signature = signature;
        this.key = key;
    }

    @Override // CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // ByteBuffer is big-endian by default, so signature 1 adds the bytes 00 00 00 01 after the
        // wrapped key's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(signature).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) obj;
            return this.signature == compositeKey.signature && this.key.equals(compositeKey.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtils.hash(this.signature, this.key);
    }
}
