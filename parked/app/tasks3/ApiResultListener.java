/*
 * Empty interface that gives the xa.e_2 contract a name in this package.
 */
package app.tasks3;

public interface ApiResultListener extends xa.e_2 {}
