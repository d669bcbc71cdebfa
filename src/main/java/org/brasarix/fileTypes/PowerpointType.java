/*
 * Matches only files whose name ends in ".ppt", case-sensitive, so "A.PPT" doesn't match;
 * directories never do.
 */
package org.brasarix.fileTypes;

import org.brasarix.model.IFile;
import org.brasarix.model.IUnit;

public class PowerpointType extends AbstractType{
  public boolean doesBelong(final IUnit unit) {
    if(unit instanceof IFile)
      return unit.getName().endsWith(".ppt");
    return false;
  }

  public String getName() {
    return "Powerpoint";
  }

  protected String getIconFilename() {
    return "ppt.jpg";
  }
}
