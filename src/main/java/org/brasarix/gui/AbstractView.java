/*
 * Base panel for the views: MainWindow sends Left, Right and Enter to it and calls closing when
 * it's replaced or the window closes.
 */
package org.brasarix.gui;

import javax.swing.JPanel;

import org.brasarix.model.IUnit;

public abstract class AbstractView extends JPanel {
  public AbstractView() {
    super();
  }

  public abstract String getViewName();

  public abstract void left();
  public abstract void right();
  public abstract void enter();
  public abstract void closing();
  public abstract IUnit getSelectedUnit();
}
