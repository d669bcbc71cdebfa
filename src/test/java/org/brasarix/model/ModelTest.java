/*
 * Checks the IFileManager from Fixture against the real disk: how a directory lists its children,
 * how paths are looked up, and that create, rename and remove both change the files and notify
 * listeners. A refused change must return false, send no event and leave the listing unchanged.
 */
package org.brasarix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.brasarix.Fixture;
import org.junit.Test;

public class ModelTest {
  private final IFileManager myManager = Fixture.manager();
  /**
   * The listeners add the canonical path of each changed directory here, and JUnit builds a new
   * test instance for each test, so each list starts empty.
   */
  private final List<String> myHeard = new ArrayList<String>();

  private static List<String> names(IDirectory dir) {
    List<String> result = new ArrayList<String>();
    for (IUnit unit : dir.getChildren())
      result.add(unit.getName());
    return result;
  }

  @Test
  public void listsDirectoriesBeforeFilesSortedByName() throws Exception {
    File folder = Fixture.newFolder();
    new File(folder, "zdir").mkdir();
    new File(folder, "b.txt").createNewFile();
    new File(folder, "adir").mkdir();
    new File(folder, "a.txt").createNewFile();
    IDirectory dir = (IDirectory) myManager.getUnit(folder.getPath());
    assertEquals(folder.getCanonicalPath(), dir.getCanonicalPath());
    // Because '.' sorts before 'd', a.txt would come before adir by name alone, so this order
    // shows that directories come first.
    assertEquals(Arrays.asList("adir", "zdir", "a.txt", "b.txt"), names(dir));
    IUnit unit = myManager.getUnit(new File(folder, "adir").getPath());
    assertTrue(unit.isDirectory());
    assertEquals("adir", unit.getName());
    // "." stands for the working directory.
    assertEquals(new File(".").getCanonicalPath(), myManager.getUnit(".").getCanonicalPath());
  }

  @Test
  public void findsPathsOutsideTheStartFoldersBranch() throws Exception {
    // A top-level folder that does not hold the start folder: the nearest common folder is the root.
    File start = new File(".").getCanonicalFile();
    File top = start;
    // Climbs until top's parent is the root: for a start folder of /home/u/proj, top becomes
    // /home.
    while (top.getParentFile().getParentFile() != null)
      top = top.getParentFile();
    File other = null;
    // Takes a directory beside top under the root that is not top and is not a link, since its
    // canonical form equals itself.
    for (File child : top.getParentFile().listFiles())
      if (child.isDirectory() && !child.equals(top) && child.getCanonicalFile().equals(child))
        other = child;
    assertEquals(other.getPath(), myManager.getUnit(other.getPath()).getCanonicalPath());
    // A folder beside the start folder whose name begins with the start folder's name.
    File prefixed = new File(start.getParentFile(), start.getName() + "stead/a");
    prefixed.mkdirs();
    assertEquals(prefixed.getPath(), myManager.getUnit(prefixed.getPath()).getCanonicalPath());
  }

  @Test
  public void changesReachTheFileSystemAndTheListeners() throws Exception {
    File folder = Fixture.newFolder();
    IDirectory dir = (IDirectory) myManager.getUnit(folder.getPath());
    IListener listener = event -> myHeard.add(event.getChangedDirectory().getCanonicalPath());
    myManager.addListener(listener);
    try {
      assertTrue(myManager.createFile(dir, "f.txt"));
      assertTrue(new File(folder, "f.txt").isFile());
      assertTrue(myManager.createDir(dir, "d"));
      assertTrue(new File(folder, "d").isDirectory());
      assertTrue(myManager.rename(myManager.getUnit("f.txt", dir), "g.txt"));
      assertTrue(new File(folder, "g.txt").isFile());
      assertTrue(myManager.remove(myManager.getUnit("g.txt", dir)));
      assertFalse(new File(folder, "g.txt").exists());
    } finally {
      myManager.removeListener(listener);
    }
    // Each of the four changes is heard once, with the folder as the changed directory.
    assertEquals(Collections.nCopies(4, folder.getCanonicalPath()), myHeard);
    // Only d is left in the listing once g.txt is removed.
    assertEquals(Arrays.asList("d"), names(dir));
  }

  @Test
  public void refusedChangesReturnFalseAndTellNoOne() throws Exception {
    File folder = Fixture.newFolder();
    new File(folder, "d/inner").mkdirs();
    new File(folder, "f").createNewFile();
    IDirectory dir = (IDirectory) myManager.getUnit(folder.getPath());
    IListener listener = event -> myHeard.add(event.getChangedDirectory().getCanonicalPath());
    myManager.addListener(listener);
    try {
      // The refusals are: f exists, d exists, d is not empty, and the folder named missing does
      // not exist.
      assertFalse(myManager.createFile(dir, "f"));
      assertFalse(myManager.createDir(dir, "d"));
      assertFalse(myManager.remove(myManager.getUnit("d", dir)));
      assertFalse(myManager.rename(myManager.getUnit("f", dir), "missing/f"));
    } finally {
      myManager.removeListener(listener);
    }
    // No refusal is heard, and d and f are listed as before.
    assertEquals(Collections.emptyList(), myHeard);
    assertEquals(Arrays.asList("d", "f"), names(dir));
  }
}
