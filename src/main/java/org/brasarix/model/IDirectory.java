/*
 * A unit that also lists the units it directly contains.
 */
package org.brasarix.model;

import java.util.List;

public interface IDirectory extends IUnit {
    List<IUnit> getChildren();
}
