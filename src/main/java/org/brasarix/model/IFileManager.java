/*
 * Model entry point: finds units by path or by name in a directory, keeps file types and
 * listeners, and renames, removes or creates entries, returning success.
 */
package org.brasarix.model;

import java.util.List;

public interface IFileManager {
    IUnit getUnit(String path);

    IUnit getUnit(String name, IDirectory directory);

    void setFiller(IModelFiller filler);

    void setType(IFileType type);

    List<IFileType> getTypes();

    void addListener(IListener listener);

    void removeListener(IListener listener);

    boolean rename(IUnit unit, String newName);

    boolean remove(IUnit unit);

    boolean createFile(IDirectory dir, String name);

    boolean createDir(IDirectory dir, String name);
}
