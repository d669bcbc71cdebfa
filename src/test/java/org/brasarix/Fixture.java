package org.brasarix;

import java.io.File;

import org.brasarix.fileSystemAPI.RealFiller;
import org.brasarix.fileTypes.DirectoryType;
import org.brasarix.fileTypes.PowerpointType;
import org.brasarix.fileTypes.SimpleType;
import org.brasarix.fileTypes.TextType;
import org.brasarix.fileTypes.UnknownType;
import org.brasarix.model.FileManagerHolder;
import org.brasarix.model.IDirectory;
import org.brasarix.model.IFileManager;

/**
 * The manager joined as Main joins it, started in the test home (the working directory), and new
 * folders for the tests inside it.
 */
public class Fixture {
  private static IFileManager ourManager;

  public static synchronized IFileManager manager() {
    if (ourManager == null) {
      try {
        Class.forName("org.brasarix.model.impl.FileManagerHolderImpl");
      } catch (ClassNotFoundException e) {
        throw new AssertionError(e);
      }
      ourManager = FileManagerHolder.getFileManager();
      ourManager.setFiller(new RealFiller());
      ourManager.setType(new DirectoryType());
      ourManager.setType(new PowerpointType());
      ourManager.setType(new TextType());
      ourManager.setType(new SimpleType("GIF", "gif.jpg", "GIF87a"));
      ourManager.setType(new SimpleType("GIF", "gif.jpg", "GIF89a"));
      ourManager.setType(new SimpleType("BMP", "bmp.jpg", "BM"));
      ourManager.setType(new SimpleType("ZIP", "zip.jpg", "PK"));
      ourManager.setType(new SimpleType("RAR", "zip.jpg", "Rar!"+((char)26)));
      ourManager.setType(new SimpleType("PDF", "pdf.jpg", "%PDF-"));
      ourManager.setType(new UnknownType());
    }
    return ourManager;
  }

  /**
   * An empty folder made through the manager, so the start folder's listing shows it; the test
   * fills it on disk before it is first listed.
   */
  public static File newFolder() {
    String name = "folder" + System.nanoTime();
    if (!manager().createDir((IDirectory) manager().getUnit("."), name))
      throw new AssertionError("Can't create " + name);
    return new File(name).getAbsoluteFile();
  }
}
