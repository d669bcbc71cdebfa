/*
 * Static factory for a tool bar of two labelled buttons that carry no actions; instances can't be
 * made.
 */
package org.brasarix.gui;

import javax.swing.JButton;
import javax.swing.JToolBar;

class ToolBarFactory {
  private ToolBarFactory(){
  }

  public static JToolBar createToolBar() {
    JToolBar result = new JToolBar();
    result.add(new JButton("Rename"));
    result.add(new JButton("shit"));
    return result;
  }
}
