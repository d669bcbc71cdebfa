/*
 * Callback contract for an operation applied to one given unit.
 */
package org.brasarix.model;

public interface IAction {
    void run(IUnit unit);
}
