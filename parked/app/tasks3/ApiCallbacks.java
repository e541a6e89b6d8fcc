/*
 * Empty interface that gives the xa.j_2 contract a name in this package.
 */
package app.tasks3;

public interface ApiCallbacks extends xa.j_2 {}
