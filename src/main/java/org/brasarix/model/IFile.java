/*
 * A file unit that reads a requested number of its characters.
 */
package org.brasarix.model;

public interface IFile extends IUnit {
    String readChars(int count);
}
