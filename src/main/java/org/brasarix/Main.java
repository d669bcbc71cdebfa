/*
 * Program entry: builds the file manager, gives it the disk filler and the list of file types, and
 * opens the main window on it. When the manager implementation can't be loaded, an error is
 * printed and no window appears.
 */
package org.brasarix;

import org.brasarix.fileSystemAPI.RealFiller;
import org.brasarix.fileTypes.DirectoryType;
import org.brasarix.fileTypes.PowerpointType;
import org.brasarix.fileTypes.SimpleType;
import org.brasarix.fileTypes.TextType;
import org.brasarix.fileTypes.UnknownType;
import org.brasarix.gui.MainWindow;
import org.brasarix.model.FileManagerHolder;
import org.brasarix.model.IFileManager;

public class Main {
  public static void main(final String[] args) {
    IFileManager manager = createManager();
    if (manager != null)
      new MainWindow(manager);
  }

  /**
   * Returns the manager with its filler and types, or null when the implementation can't be loaded.
   */
  static IFileManager createManager() {
    try {
      // Loading the class by name runs its static initialization before the holder is asked for
      // the manager; a missing class ends startup with null.
      Class.forName("org.brasarix.model.impl.FileManagerHolderImpl");
    } catch (ClassNotFoundException ignored) {
      System.err.println("Can't load manager!");
      return null;
    }

    IFileManager manager = FileManagerHolder.getFileManager();
    manager.setFiller(new RealFiller());
    manager.setType(new DirectoryType());
    manager.setType(new PowerpointType());
    manager.setType(new TextType());
    // Both GIF signatures are separate types under one name and icon, so ProgramsDialog shows GIF
    // only once.
    manager.setType(new SimpleType("GIF", "gif.jpg", "GIF87a"));
    manager.setType(new SimpleType("GIF", "gif.jpg", "GIF89a"));
    manager.setType(new SimpleType("BMP", "bmp.jpg", "BM"));
    manager.setType(new SimpleType("ZIP", "zip.jpg", "PK"));
    manager.setType(new SimpleType("RAR", "zip.jpg", "Rar!"+((char)26)));
    manager.setType(new SimpleType("PDF", "pdf.jpg", "%PDF-"));
    manager.setType(new UnknownType());
    return manager;
  }
}
