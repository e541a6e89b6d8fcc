// Stand-in for Play Core's ReviewInfo (com.google.android.play.core.review): the handle of a
// review flow; it carries nothing here.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
