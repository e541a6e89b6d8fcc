/*
 * Immutable set of four non-null strings, all fixed at construction.
 */
package com.belmevex.migiitoeic.model

class ObjectSlideImage(val jsonTop2: String, val image: String, val action: String, val name: String)
