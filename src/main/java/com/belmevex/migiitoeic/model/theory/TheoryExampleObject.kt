/*
 * Read-only holder for a nullable id and two nullable strings; Mean in TheoryVocabObject keeps
 * lists of these.
 */
package com.belmevex.migiitoeic.model.theory

class TheoryExampleObject (val id: Int?, val e: String?, val m: String?)
