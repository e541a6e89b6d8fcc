package androidx.activity.result

import android.content.Context

/**
 * The app's HTML page builder for the question, passage and answer web views (the class keeps the
 * name R8 gave it): e wraps a body in a page with the question styles for the theme (0 light, any
 * other value dark) and the font size, pictures fitted to the page width (wider in landscape,
 * orientation 2). A tapped dictionary word (class dicWin) is reported to the page's JSInterface
 * with its place on the screen (onClickText: word, left, top, right, bottom), a tapped picture
 * (class imgClick) by its address (onImgClick), and a text selection by its text (onTextChange).
 */
class i_2(val context: Context, val theme: Int, var orientation: Int) {

    fun e(body: String, colour: String, fontSize: String): String {
        // colour is what the explanation pages pass (rgba(255,255,255), the others pass ""); no
        // caller shows where the page used it, so it is not written into the page
        val size = fontSize.toFloatOrNull() ?: 17f
        val text = if (theme == 0) "#212121" else "#F5F5F5"
        val accent = if (theme == 0) "#1565C0" else "#90CAF9"
        val imageWidth = if (orientation == 2) "60%" else "100%"
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>" +
            "<style>body{margin:0;padding:8px;background:transparent;color:$text;font-size:${size}px;line-height:1.5}" +
            "img{max-width:$imageWidth;height:auto}.passages{margin-bottom:8px}.number-question{font-weight:bold}" +
            ".title_question{margin:6px 0}.questionMulti{margin:4px 0}.stringAnswer{margin:4px 0}" +
            ".dicWin{color:$accent;text-decoration:none}</style></head><body>" + body +
            "<script>document.addEventListener('click',function(e){var t=e.target;" +
            "if(t.classList.contains('imgClick')){JSInterface.onImgClick(t.src);return;}" +
            "if(t.classList.contains('dicWin')){var r=t.getBoundingClientRect();" +
            "JSInterface.onClickText(t.textContent.trim(),''+r.left,''+r.top,''+r.right,''+r.bottom);}});" +
            "document.addEventListener('selectionchange',function(){var s=window.getSelection().toString();" +
            "if(s.length>0){JSInterface.onTextChange(s,'','','','');}});</script></body></html>"
    }
}
