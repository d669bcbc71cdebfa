package org.brasarix.model;

import java.util.List;

public interface IModelFiller {
    /**
     * Fills directoryNames and fileNames with the names of the children of the given path.
     */
    void getChildren(String path, List<String> directoryNames, List<String> fileNames);

    /**
     * @return null is returned when there is no parent.
     */
    String getParent(String path);

    String getCanonicalPath(String path);

    /**
     * Used both to split canonical paths into names and to join a parent path with a child name.
     */
    char separatorChar();

    String readChars(String path, int count);

    boolean rename(String path, String newName);

    boolean remove(String path);

    boolean createFile(String path);

    boolean createDir(String path);
}
