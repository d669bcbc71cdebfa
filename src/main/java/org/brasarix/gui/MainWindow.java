/*
 * Main frame of the manager: the constructor restores position, size and view from Settings, and
 * on close the view is told to stop and the same keys are written back and saved. Left, Right and
 * Enter pressed on the frame go to whichever view is current, and the View menu swaps that view
 * through setView.
 */
package org.brasarix.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.brasarix.gui.explorerView.ExplorerView;
import org.brasarix.gui.nortonView.NortonView;
import org.brasarix.model.IFileManager;
import org.brasarix.settings.Settings;

public class MainWindow extends JFrame {
  private static final String WIDTH = "width";
  private static final String HEIGHT = "height";
  private static final String VIEW_NAME = "viewName";
  private static final String X_LOCATION = "x";
  private static final String Y_LOCATION = "y";
  private Settings mySettings;
  private IFileManager myManager;
  private AbstractView myView;

  public MainWindow(IFileManager manager) {
    super("File Manager");
    this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    myManager = manager;
    // A failing look and feel is only printed; the default one stays.
    try {
      UIManager.setLookAndFeel(
              UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      System.out.println("Look & Feel Exception");
      System.out.println(e.getMessage());
    }
    setJMenuBar(MenuFactory.createMainMenu(this));
    addWindowListener(new WindowListener());
    addKeyListener(new MyKeyListener());
    mySettings = Settings.getInstance();
    String xStr = mySettings.getProperty(X_LOCATION);
    String yStr = mySettings.getProperty(Y_LOCATION);
    // A missing key gives parseInt(null), which throws NumberFormatException just like bad text,
    // so either falls back to 200,100; the size falls back to 400x300 the same way.
    try {
      setLocation(Integer.parseInt(xStr), Integer.parseInt(yStr));
    } catch (RuntimeException e) {
      setLocation(200, 100);
    }
    String widthStr = mySettings.getProperty(WIDTH);
    String heightStr = mySettings.getProperty(HEIGHT);
    try {
      setSize(Integer.parseInt(widthStr), Integer.parseInt(heightStr));
    } catch (RuntimeException e) {
      setSize(400, 300);
    }
    String viewName = mySettings.getProperty(VIEW_NAME);
    // Only a saved name other than "norton style view" picks the explorer view, which goes in as
    // its scroll pane.
    if (viewName == null || viewName.equals("norton style view")) {
      myView = new NortonView(myManager);
      setContentPane(myView);
    } else {
      myView = new ExplorerView(myManager);
      setContentPane(((ExplorerView) myView).scrollPane());
    }
    setVisible(true);
  }

  void setView(AbstractView view) {
    // The replaced view stops listening to the model, so it no longer reloads.
    myView.closing();
    myView = view;
    // The explorer view is recognised by its view name and shown through its scroll pane, as in
    // the constructor.
    if (myView.getViewName().equals("explorer style view"))
      setContentPane(((ExplorerView) myView).scrollPane());
    else
      setContentPane(myView);
    // The focus stays with the removed view's list, so the frame takes it back to hear the keys.
    requestFocus();
  }

  private class MyKeyListener implements KeyListener {
    public void keyTyped(final KeyEvent event) {
    }

    public void keyPressed(final KeyEvent event) {
      if (event.getKeyCode() == KeyEvent.VK_LEFT)
        myView.left();
      else if (event.getKeyCode() == KeyEvent.VK_RIGHT)
        myView.right();
      else if (event.getKeyCode() == KeyEvent.VK_ENTER)
        myView.enter();
    }

    public void keyReleased(final KeyEvent event) {
    }
  }

  /**
   * Runs before the frame's exit-on-close ends the program, so the settings are saved first.
   */
  private class WindowListener extends WindowAdapter {
    public void windowClosing(final WindowEvent event) {
      myView.closing();
      mySettings.setProperty(X_LOCATION, Integer.toString(getLocation().x));
      mySettings.setProperty(Y_LOCATION, Integer.toString(getLocation().y));
      mySettings.setProperty(WIDTH, Integer.toString(getWidth()));
      mySettings.setProperty(HEIGHT, Integer.toString(getHeight()));
      // The saved view name is what the constructor compares on the next start.
      mySettings.setProperty(VIEW_NAME, myView.getViewName());
      mySettings.save();
    }
  }

  private static final long serialVersionUID = 5599580904763847890L;
}
