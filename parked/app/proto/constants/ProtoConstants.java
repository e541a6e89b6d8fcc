/*
 * Holds one shared static instance, created once when the class loads.
 */
package app.proto.constants;

import androidx.datastore.preferences.protobuf.i_2;

public final class ProtoConstants {
    public static final i_2 protoInstance = new i_2(11);
}
