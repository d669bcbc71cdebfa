/*
 * Common view of a file or directory, ordered by comparison.
 */
package org.brasarix.model;

public interface IUnit extends Comparable<IUnit> {
    String getName();

    IDirectory getParent();

    IFileType getType();

    String getCanonicalPath();

    boolean isDirectory();
}
