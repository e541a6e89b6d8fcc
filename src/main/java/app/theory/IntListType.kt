/*
 * Subclasses Gson's TypeToken to keep the List<Int> type, which erasure would drop, for
 * deserializing JSON arrays.
 */
package app.theory

internal class IntListType : com.google.gson.reflect.TypeToken<List<Int>>()
