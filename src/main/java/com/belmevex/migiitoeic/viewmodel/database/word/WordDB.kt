/*
 * Declares WordDB as an abstract v_2 subtype with no members of its own.
 */
package com.belmevex.migiitoeic.viewmodel.database.word

import b2.v_2

abstract class WordDB : v_2()
