package app.vocab.local

/**
 * A holder of one push message's context and its data key and value; instance keeps the one the
 * messaging service works with.
 */
class ExampleItemBinding(@JvmField val context: Any?, @JvmField val key: Any?, @JvmField val value: Any?) {
    @JvmField
    var instance: Any? = null
}
