package org.brasarix;

import java.io.File;

import org.brasarix.model.IDirectory;
import org.brasarix.model.IFileManager;

/**
 * The manager as Main joins it, started in the test home (the working directory), and new
 * folders for the tests inside it.
 */
public class Fixture {
  private static IFileManager ourManager;

  public static synchronized IFileManager manager() {
    if (ourManager == null) {
      ourManager = Main.createManager();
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
