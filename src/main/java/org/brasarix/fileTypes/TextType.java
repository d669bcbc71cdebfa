/*
 * Matches only files whose name ends in ".txt" with that exact case; directories never match.
 */
package org.brasarix.fileTypes;

import org.brasarix.model.IFile;
import org.brasarix.model.IUnit;

public class TextType extends AbstractType{
  public boolean doesBelong(final IUnit unit) {
    if(unit instanceof IFile)
      return unit.getName().endsWith(".txt");
    return false;
  }

  public String getName() {
    return "Text";
  }

  protected String getIconFilename() {
    return "txt.jpg";
  }
}
