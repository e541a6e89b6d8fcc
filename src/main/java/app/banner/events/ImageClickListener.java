/*
 * Callback that receives an image source string from WebBridge.onImgClick.
 */
package app.banner.events;

public interface ImageClickListener {
    void onImage(String src);
}
