/*
 * Immutable pair of a title and its content string, both set once at construction.
 */
package app.player;

public final class TextContent {
    public final String content;
    public final String title;

    public TextContent(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
