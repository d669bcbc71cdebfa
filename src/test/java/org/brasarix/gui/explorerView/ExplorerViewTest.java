/*
 * Drives an ExplorerView over a new folder holding directory a (with file inner) and file c.txt,
 * checking that left and right wrap around the images and that enter opens a directory or goes
 * back up.
 */
package org.brasarix.gui.explorerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.brasarix.Fixture;
import org.brasarix.settings.Settings;
import org.junit.Test;

public class ExplorerViewTest {
  @Test
  public void arrowsMoveAndWrapAndEnterOpensDirectories() throws Exception {
    File folder = Fixture.newFolder();
    new File(folder, "a").mkdir();
    new File(folder, "a/inner").createNewFile();
    new File(folder, "c.txt").createNewFile();
    Settings.getInstance().setProperty("directory", folder.getPath());
    ExplorerView view = new ExplorerView(Fixture.manager());
    // The images are "..", a and c.txt, and ".." carries no unit.
    assertNull(view.getSelectedUnit());
    // Left from the first image wraps to the last one, c.txt.
    view.left();
    assertEquals("c.txt", view.getSelectedUnit().getName());
    // Right from the last image wraps back to "..".
    view.right();
    assertNull(view.getSelectedUnit());
    view.right();
    assertEquals("a", view.getSelectedUnit().getName());

    // Entering a shows its images with the selection on "..".
    view.enter();
    assertNull(view.getSelectedUnit());
    view.right();
    assertEquals("inner", view.getSelectedUnit().getName());

    // Left moves back to "..", and entering it returns to the test folder.
    view.left();
    view.enter();
    view.right();
    assertEquals("a", view.getSelectedUnit().getName());
    // The parent check proves that a is the test folder's own a.
    assertEquals(folder.getCanonicalPath(), view.getSelectedUnit().getParent().getCanonicalPath());
  }
}
