/*
 * Holds five routes by slot; unassigned slots stay null.
 */
package org.lorvara.ld_learning_project;

public class Strategy {
    public Route[] routes = new Route[5];
}
