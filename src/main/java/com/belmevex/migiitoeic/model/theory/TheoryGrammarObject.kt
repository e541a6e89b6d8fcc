/*
 * Grammar entry built from nullable constructor values, with nested types modelling related
 * entries and structured content sections.
 */
package com.belmevex.migiitoeic.model.theory

class TheoryGrammarObject(val id:Int?, val level:Int?, val title:String?, val tag:String?, val related:String?, val contents: String?) {
    /**
     * Not a constructor parameter, so it stays null until some caller assigns the related entries.
     */
    var grammarRelate : List<TheoryGrammarRelateObject>? = null
    class TheoryGrammarRelateObject(val id:Int, val title:String )
    class ContentObject (val sub_title: String?, val content: List<Content>?)
    class Content (val c: String?, val f: List<String>?, val e: List<Example>?)
    class Example (val e: String?)

}
