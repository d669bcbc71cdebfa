/*
 * Implements the model on top of a pluggable filler that does the real path and storage work.
 * setFiller must be called first: it stores the filler and builds the project directory from ".",
 * where path lookups begin. Lookups climb from that directory to a common folder, then descend by
 * name through cached child lists. Create, rename and remove forward to the filler and, only when
 * it reports success, mark the affected directory changed and notify every listener.
 */
package org.brasarix.model.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.brasarix.model.IDirectory;
import org.brasarix.model.IEvent;
import org.brasarix.model.IFileManager;
import org.brasarix.model.IFileType;
import org.brasarix.model.IListener;
import org.brasarix.model.IModelFiller;
import org.brasarix.model.IUnit;

class FileManager implements IFileManager {
    private List<IFileType> myTypes = new ArrayList<IFileType>();

    private IModelFiller myFiller;

    private IDirectory myProjectDir;

    private List<IListener> myListeners = new ArrayList<IListener>();

    public FileManager() {
    }

    /**
     * Returns the first added type whose doesBelong accepts the unit, so earlier types take
     * precedence; with none, it throws a RuntimeException.
     */
    IFileType getType(Unit unit) {
        for (IFileType type : myTypes) {
            if (type.doesBelong(unit)) {
                return type;
            }
        }
        throw new RuntimeException("Code supposed to be unreachable has been reached.\nNo type found for "
                + unit.getCanonicalPath());
    }

    public void setFiller(IModelFiller filler) {
        myFiller = filler;
        // Rebuilt from "." as the new filler resolves it, so changing fillers also moves the
        // lookup start.
        myProjectDir = new Directory(this, ".");
    }

    public IModelFiller getFiller() {
        return myFiller;
    }

    /**
     * Searches the directory's possibly rebuilt child list for an exact name match and throws a
     * RuntimeException when none matches.
     */
    public IUnit getUnit(String name, IDirectory dir) {
        for (IUnit unit : dir.getChildren()) {
            if (unit.getName().equals(name)) {
                return unit;
            }
        }
        throw new RuntimeException("Directory " + name + " doesn't exist.");
    }

    public IUnit getUnit(String path) {
        IDirectory dir = myProjectDir;
        String canonicalPath = myFiller.getCanonicalPath(path);
        // Climbs from the project directory until it is the target or one of its folders; for
        // example, target /a/x starting from /a/b climbs to /a, and /ab/x starting from /a climbs
        // to the root.
        while (!(canonicalPath + myFiller.separatorChar()).startsWith(folderPrefix(dir))) {
            dir = dir.getParent();
        }
        // The climb can stop on the target itself, which is returned without descending.
        if (canonicalPath.equals(dir.getCanonicalPath())) {
            return dir;
        }
        // Drops the common folder and its separator: /a against /a/x/y leaves x/y, and the root /
        // against /x/y leaves x/y.
        String subPath = canonicalPath.substring(folderPrefix(dir).length());
        IUnit subDir = dir;
        int delimiter = subPath.indexOf(myFiller.separatorChar());
        // For x/y the loop finds x in the common folder and leaves y for the final lookup inside
        // x.
        while (delimiter != -1) {
            subDir = getUnit(subPath.substring(0, delimiter), (IDirectory)subDir);
            subPath = subPath.substring(delimiter + 1);
            delimiter = subPath.indexOf(myFiller.separatorChar());
        }
        return getUnit(subPath, (IDirectory)subDir);
    }

    /**
     * The directory's path ending in one separator: /a gives /a/, and a root such as / stays as is.
     */
    private String folderPrefix(IDirectory dir) {
        String path = dir.getCanonicalPath();
        char separator = myFiller.separatorChar();
        return path.charAt(path.length() - 1) == separator ? path : path + separator;
    }

    public void setType(IFileType type) {
        myTypes.add(type);
    }

    public List<IFileType> getTypes() {
        return Collections.unmodifiableList(myTypes);
    }
    
    public void addListener(IListener listener) {
        // Duplicates are kept and each copy is notified; removeListener drops the first matching
        // entry.
        myListeners.add(listener);
    }
    
    public void removeListener(IListener listener) {
        myListeners.remove(listener);        
    }

    public boolean rename(IUnit unit, String newName) {
        // The filler receives the old full path and just the new name; on success the unit's own
        // name and path change in place.
        if (myFiller.rename(unit.getCanonicalPath(), newName)) {
            Directory parent = (Directory)unit.getParent();
            parent.setChanged();
            ((Unit) unit).setName(newName);
            fireEvent(new ModelChangedEvent(parent));
            return true;
        }
        return false;
    }

    public boolean remove(IUnit unit) {
        if (myFiller.remove(unit.getCanonicalPath())) {
            Directory parent = (Directory)unit.getParent();
            parent.setChanged();
            fireEvent(new ModelChangedEvent(parent));
            return true;
        }
        return false;
    }

    public boolean createFile(IDirectory dir, String name) {
        // Joins path, separator and name, so /a and x give /a/x; the directory itself is flagged
        // and reported.
        if (myFiller.createFile(dir.getCanonicalPath() + myFiller.separatorChar() + name)) {
            ((Directory)dir).setChanged();
            fireEvent(new ModelChangedEvent(dir));
            return true;
        }
        return false;
    }

    public boolean createDir(IDirectory dir, String name) {
        if (myFiller.createDir(dir.getCanonicalPath() + myFiller.separatorChar() + name)) {
            ((Directory)dir).setChanged();
            fireEvent(new ModelChangedEvent(dir));
            return true;
        }
        return false;
    }
    
    private void fireEvent(IEvent event) {
        // Listeners run one after another on the calling thread, in registration order, all
        // getting the same event.
        for (IListener listener : myListeners) {
            listener.fireEvent(event);
        }
    }
    
    private class ModelChangedEvent implements IEvent {
        private IDirectory myDir;

        public ModelChangedEvent(IDirectory dir) {
            myDir = dir;
        }

        public IDirectory getChangedDirectory() {
            return myDir;
        }
    }
}
