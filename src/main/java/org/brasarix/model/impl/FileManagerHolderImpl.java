/*
 * Installs a new FileManager into the shared holder when this class initializes.
 */
package org.brasarix.model.impl;

import org.brasarix.model.FileManagerHolder;

class FileManagerHolderImpl extends FileManagerHolder {

    static {
        setFileManager(new FileManager());
    }

}
