/*
 * Subclasses Gson's TypeToken to keep the full ArrayList<String> type, including the element type
 * that erasure drops.
 */
package app.theory

import java.util.ArrayList

internal class StringListType : com.google.gson.reflect.TypeToken<ArrayList<String>>()
