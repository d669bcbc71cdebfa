/*
 * Catch-all type: doesBelong accepts every unit, file or directory.
 */
package org.brasarix.fileTypes;

import org.brasarix.model.IUnit;

public class UnknownType extends AbstractType {
  public boolean doesBelong(final IUnit unit) {
    return true;
  }

  public String getName() {
    return "Unknown";
  }

  protected String getIconFilename() {
    return "unknown.jpg";
  }
}
