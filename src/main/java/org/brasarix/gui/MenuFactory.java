/*
 * Builds the main menu bar with File, View and Preferences menus whose actions all act on the
 * given window: Exit closes and quits, the View items put a fresh explorer or Norton view over the
 * holder's manager in place of the current one, and External programs opens the command dialog.
 */
package org.brasarix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.brasarix.gui.explorerView.ExplorerView;
import org.brasarix.gui.nortonView.NortonView;
import org.brasarix.model.FileManagerHolder;

/**
 * Holds only static factory methods; the private constructor blocks instances.
 */
class MenuFactory {
  private MenuFactory() {
  }

  public static JMenuBar createMainMenu(final MainWindow window) {
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(createFileMenu(window));
    menuBar.add(createViewMenu(window));
    // Menus appear left to right in the order they are added.
    menuBar.add(createPreferencesMenu(window));
    return menuBar;
  }

  private static JMenu createFileMenu(final MainWindow window) {
    JMenu result = new JMenu("File");
    AbstractAction exitAction = new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        // Exit first closes the window as its close button does, so the window-closing handler
        // saves the settings, and then quits.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        System.exit(0);
      }

      private static final long serialVersionUID = -201342711415936008L;
    };
    JMenuItem exitItem = new JMenuItem(exitAction);
    exitItem.setText("Exit");
    result.add(exitItem);
    return result;
  }

  private static JMenu createViewMenu(final MainWindow window) {
    JMenu result = new JMenu("View");
    AbstractAction explorerViewAction = new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        // A new view is built on each choice, even for the view already shown; setView closes the
        // replaced one.
        window.setView(new ExplorerView(FileManagerHolder.getFileManager()));
        window.setVisible(true);
      }

      private static final long serialVersionUID = -8857230336750033028L;
    };
    JMenuItem explorerViewItem = new JMenuItem(explorerViewAction);
    explorerViewItem.setText("Explorer style");
    result.add(explorerViewItem);

    AbstractAction nortonViewAction = new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        // Same swap as above, for the Norton view.
        window.setView(new NortonView(FileManagerHolder.getFileManager()));
        window.setVisible(true);
      }

      private static final long serialVersionUID = 6627696205187007659L;
    };
    JMenuItem nortonViewItem = new JMenuItem(nortonViewAction);
    nortonViewItem.setText("Norton style");
    result.add(nortonViewItem);

    return result;
  }

  private static JMenu createPreferencesMenu(final MainWindow window) {
    JMenu result = new JMenu("Preferences");
    AbstractAction programsAction = new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        // The dialog is modal and shows itself in its constructor, so this call returns only after
        // it is closed.
        new ProgramsDialog(window);
      }

      private static final long serialVersionUID = -4573027861361662694L;
    };
    JMenuItem programsItem = new JMenuItem(programsAction);
    programsItem.setText("External programs");
    result.add(programsItem);

    return result;
  }
}
