/*
 * File node that reads leading characters through the manager's filler and caches them for later
 * shorter reads.
 */
package org.brasarix.model.impl;

import org.brasarix.model.IDirectory;
import org.brasarix.model.IFile;

class File extends Unit implements IFile {
    private static final int BUF_SIZE = 16;
    private String myChars;
    
    /**
     * Constructs a File by the given path.
     */
    public File(FileManager manager, String path) {
        super(manager, path);
    }

    /**
     * Constructs a File by the given name and parent directory.
     */
    public File(FileManager manager, String fileName, IDirectory parent) {
        super(manager, fileName, parent);
    }

    public String readChars(int count) {
        // A cache with fewer than count characters is refilled; the read size starts at 16 and
        // doubles until it reaches count, so count 40 reads 64.
        if (myChars == null || myChars.length() < count) {
            int bufSize = BUF_SIZE;
            while (bufSize < count) {
                bufSize = bufSize * 2;
            }
            myChars = getManager().getFiller().readChars(getCanonicalPath(), bufSize);
        }
        // Longer text is cut to count; shorter or null text from the filler is returned unchanged.
        return myChars != null && myChars.length() > count ? myChars.substring(0, count) : myChars;
    }

    public final boolean isDirectory() {
        return false;
    }

    @Override
    public String toString() {
        return "File: " + getName();
    }
}
