/*
 * Directory node that lists its children lazily and caches them until setChanged is called, as the
 * manager does after each successful create, rename or remove. getChildren asks the filler for
 * subdirectory and file names under its canonical path, wraps each as a Directory or File with
 * this directory as parent, and sorts them with directories first, then by name.
 */
package org.brasarix.model.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.brasarix.model.IDirectory;
import org.brasarix.model.IUnit;

class Directory extends Unit implements IDirectory {
    private List<IUnit> myChildren;

    private boolean myChanged;

    /**
     * Constructs a Directory by the given path.
     */
    public Directory(FileManager manager, String path) {
        super(manager, path);
    }

    /**
     * Constructs a Directory by the given name and parent directory.
     */
    public Directory(FileManager manager, String name, IDirectory parent) {
        super(manager, name, parent);
    }

    public List<IUnit> getChildren() {
        if (myChildren == null || myChanged) {
            myChanged = false;
            myChildren = new ArrayList<IUnit>();
            List<String> dirNames = new ArrayList<String>();
            List<String> fileNames = new ArrayList<String>();
            getManager().getFiller().getChildren(getCanonicalPath(), dirNames, fileNames);
            for (String name : dirNames) {
                myChildren.add(new Directory(getManager(), name, this));
            }
            for (String fileName : fileNames) {
                myChildren.add(new File(getManager(), fileName, this));
            }
            Collections.sort(myChildren);
            // Returned read-only, and each rebuild makes new unit objects, so units taken from an
            // earlier list are not refreshed.
            myChildren = Collections.unmodifiableList(myChildren);
        }
        return myChildren;
    }

    public void setChanged() {
        myChanged = true;
    }

    public final boolean isDirectory() {
        return true;
    }

    @Override
    public String toString() {
        return "Directory: " + getName();
    }
}
