package app.common

/** Marks a class as the type token of a list of children. */
interface ChildrenTypeToken
