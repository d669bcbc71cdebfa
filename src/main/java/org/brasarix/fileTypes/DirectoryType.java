/*
 * File type for every IDirectory unit; ProgramsDialog leaves "Directory" out of its command list.
 */
package org.brasarix.fileTypes;

import org.brasarix.model.IDirectory;
import org.brasarix.model.IUnit;

public class DirectoryType extends AbstractType{
  public boolean doesBelong(final IUnit unit) {
    if (unit instanceof IDirectory)
      return true;
    return false;
  }

  public String getName() {
    return "Directory";
  }

  protected String getIconFilename() {
    return "directory.jpg";
  }
}
