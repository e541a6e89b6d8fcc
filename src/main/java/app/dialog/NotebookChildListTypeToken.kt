/*
 * Carries ArrayList<ChildNotebook> as a runtime Type for Gson, which erasure would otherwise lose.
 */
package app.dialog

import com.belmevex.migiitoeic.model.notebook.ChildNotebook
import com.google.gson.reflect.TypeToken

class NotebookChildListTypeToken : TypeToken<ArrayList<ChildNotebook>>()
