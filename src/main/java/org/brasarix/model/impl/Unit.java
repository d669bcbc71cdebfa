/*
 * Shared base for files and directories holding a name, a canonical path, a parent and a type. A
 * unit built from a path canonicalizes it and takes its name from the text after the last
 * separator; one built from a name and parent joins them with the separator and canonicalizes the
 * result. The parent and type are found on first request and then kept.
 */
package org.brasarix.model.impl;

import org.brasarix.model.IDirectory;
import org.brasarix.model.IFileType;
import org.brasarix.model.IModelFiller;
import org.brasarix.model.IUnit;

abstract class Unit implements IUnit {
    private String myName;

    private IDirectory myParent;

    private FileManager myManager;
    
    private String myCanonicalPath;

    private IFileType myType;
    
    public Unit(FileManager manager, String path) {
        myManager = manager;
        IModelFiller filler = myManager.getFiller();

        myCanonicalPath = filler.getCanonicalPath(path);
        
        char separatorChar = filler.separatorChar();
        // With no separator the whole path is the name; for /a/b the name is b.
        int delimiterIndex = myCanonicalPath.lastIndexOf(separatorChar);
        if (delimiterIndex == -1) {
            myName =  myCanonicalPath;
        } else {
            myName = myCanonicalPath.substring(delimiterIndex + 1, myCanonicalPath.length());
        }
    }
    
    public Unit(FileManager manager, String name, IDirectory parent) {
        myManager = manager;
        
        myName = name;
        myParent = parent;
        IModelFiller filler = myManager.getFiller();
        myCanonicalPath = 
            filler.getCanonicalPath(
                    myParent.getCanonicalPath() + filler.separatorChar() + myName);
    }

    public String getName() {
        return myName;
    }
    
    public void setName(String name) {
        myName = name;
        updatePath();
    }
    
    /**
     * Should be invoked only when myName field is changed.
     */
    private void updatePath() {
        // Keeps everything up to and including the last separator and appends the new name, so
        // /a/b renamed to c becomes /a/c.
        myCanonicalPath = 
            myCanonicalPath.substring(0, 
                    myCanonicalPath.lastIndexOf(myManager.getFiller().separatorChar()) + 1);
        myCanonicalPath += myName;
    }

    /**
     * null is returned getParent if this Unit is the root of the file system.
     */
    public IDirectory getParent() {
        if (myParent == null) {
            // The filler returns null at the file-system root, which leaves the parent null;
            // otherwise a new Directory is built from the parent path and kept.
            String pPath = myManager.getFiller().getParent(myCanonicalPath);
            // in case of main directory.
            if (pPath != null) {
                myParent = new Directory(myManager, pPath);
            }
        }
        return myParent;
    }
    
    /**
     * 
     * @return file type (not null).
     */
    public IFileType getType() {
        if (myType == null) {
            myType = myManager.getType(this);
        }
        return myType;
    }
    
    public String getCanonicalPath() {
        return myCanonicalPath;
    }
    
    protected FileManager getManager() {
        return myManager;
    }
    
    /**
     * Orders directories before files and otherwise by case-sensitive name, which gives the child
     * lists their folders-first order.
     */
    public int compareTo(IUnit another) {
        if (isDirectory() && !another.isDirectory()) { 
            return -1;
        } else if (!isDirectory() && another.isDirectory()) { 
            return 1;
        }
        return myName.compareTo(another.getName());
    }
}
