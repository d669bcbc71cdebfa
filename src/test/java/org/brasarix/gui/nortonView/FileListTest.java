/*
 * Builds a FileList for a new folder and presses Enter on its list to open a subdirectory and to
 * go back up through row zero, checking the rows, the path label and the saved "directory"
 * setting.
 */
package org.brasarix.gui.nortonView;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.brasarix.Fixture;
import org.brasarix.model.IUnit;
import org.brasarix.settings.Settings;
import org.junit.Test;

public class FileListTest {
  /**
   * A unit row is compared by its name and any other row by toString, so the test reads every row
   * as text.
   */
  private static String row(JList list, int index) {
    Object value = list.getModel().getElementAt(index);
    return value instanceof IUnit ? ((IUnit) value).getName() : value.toString();
  }

  /**
   * Hands a built Enter key press straight to each key listener of the list, so no window or focus
   * is needed.
   */
  private static void pressEnter(JList list) {
    KeyEvent event = new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
    for (KeyListener listener : list.getKeyListeners())
      listener.keyPressed(event);
  }

  @Test
  public void enterOpensADirectoryRowAndRowZeroGoesBackUp() throws Exception {
    File folder = Fixture.newFolder();
    new File(folder, "sub").mkdir();
    new File(folder, "sub/inner.txt").createNewFile();
    new File(folder, "top.txt").createNewFile();
    Settings.getInstance().setProperty("directory", folder.getPath());
    FileList panel = new FileList(Fixture.manager());
    // The panel's first child is the scroll pane around the list, and its second child is the path
    // label.
    JList list = (JList) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
    assertEquals("..", row(list, 0));
    assertEquals("sub", row(list, 1));
    assertEquals("top.txt", row(list, 2));
    // Before any width is known, the label shows the whole path.
    assertEquals(folder.getCanonicalPath(), ((JLabel) panel.getComponent(1)).getText());

    // Opening sub leaves inner.txt as its only entry after "..", and the setting holds the
    // canonical path.
    list.setSelectedIndex(1);
    pressEnter(list);
    assertEquals("inner.txt", row(list, 1));
    assertEquals(new File(folder, "sub").getCanonicalPath(),
            Settings.getInstance().getProperty("directory"));

    // Row zero goes back up, so sub is again at row 1.
    list.setSelectedIndex(0);
    pressEnter(list);
    assertEquals("sub", row(list, 1));
    assertEquals(folder.getCanonicalPath(), Settings.getInstance().getProperty("directory"));
  }
}
