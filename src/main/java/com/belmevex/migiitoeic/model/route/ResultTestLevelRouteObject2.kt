/*
 * Pairs a level-test result with its correct-answer count and total question count.
 */
package com.belmevex.migiitoeic.model.route

class ResultTestLevelRouteObject2(val result: ResultTestLevelRouteObject, val numberCorrect: Int, val numberQues: Int)
