/*
 * File type recognised by its first characters: doesBelong reads exactly as many chars as the
 * prefix has and compares them. For prefix "BM", a file starting "BMx" reads "BM" and matches,
 * while any shorter or differing result fails; directories never match.
 */
package org.brasarix.fileTypes;

import org.brasarix.model.IFile;
import org.brasarix.model.IUnit;

public class SimpleType extends AbstractType {
  private final String myName;
  private final String myIconName;
  private final String myPrefix;

  public SimpleType(final String name, final String iconName, final String prefix) {
    if (name == null)
      throw new NullPointerException("name of the type is null");
    if (iconName == null)
      throw new NullPointerException("iconName of the type is null");
    if (prefix == null)
      throw new NullPointerException("prefix is null");
    myName = name;
    myIconName = iconName;
    myPrefix = prefix;
  }

  public boolean doesBelong(final IUnit unit) {
    if (!unit.isDirectory()) {
      IFile file = (IFile) unit;
      String prefix = file.readChars(myPrefix.length());
      return myPrefix.equals(prefix);
    }
    return false;
  }

  public String getName() {
    return myName;
  }

  protected String getIconFilename() {
    return myIconName;
  }
}
