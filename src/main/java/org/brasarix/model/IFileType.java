/*
 * Classifies units and supplies each type's action, icons and display name.
 */
package org.brasarix.model;

import javax.swing.ImageIcon;

public interface IFileType {
    boolean doesBelong(IUnit unit);

    void doAction(IUnit unit);

    ImageIcon getSmallIcon();
    
    ImageIcon getLargeIcon();
    
    String getName();
}
