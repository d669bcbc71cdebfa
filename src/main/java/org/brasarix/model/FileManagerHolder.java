/*
 * Static holder for the one shared file manager; subclasses set it and any caller reads it.
 */
package org.brasarix.model;

public class FileManagerHolder {
    private static IFileManager ourManager;

    protected FileManagerHolder() {
    }

    public static IFileManager getFileManager() {
        return ourManager;
    }

    protected static void setFileManager(IFileManager manager) {
        ourManager = manager;
    }
}
