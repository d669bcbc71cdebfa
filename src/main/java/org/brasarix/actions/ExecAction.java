package org.brasarix.actions;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.brasarix.model.IAction;
import org.brasarix.model.IUnit;

/**
 * Runs a configured external command for a unit, with every "<filename>" in the command replaced
 * by the unit's canonical path. The command is split into arguments at whitespace before the
 * replacement, so a path with spaces stays one argument.
 */
public class ExecAction implements IAction {
  private final String myExecString;

  public ExecAction(final String execString) {
    if (execString == null)
      throw new NullPointerException("execString is null");
    myExecString = execString;
  }

  public void run(final IUnit unit) {
    String command = myExecString.replace("<filename>", unit.getCanonicalPath());
    // An empty command cannot be passed to Runtime.exec, so it gets the same error dialog as a
    // failed launch.
    if(command.equals(""))
    {
      JOptionPane.showMessageDialog(null,"Can't execute command: "+command,"File Manager",JOptionPane.ERROR_MESSAGE);
      return;
    }
    String[] arguments = myExecString.trim().split("\\s+");
    for (int i = 0; i < arguments.length; i++)
      arguments[i] = arguments[i].replace("<filename>", unit.getCanonicalPath());
    try {
      Runtime.getRuntime().exec(arguments);
    } catch (IOException e) {
      JOptionPane.showMessageDialog(null,"Can't execute command: "+command,"File Manager",JOptionPane.ERROR_MESSAGE);
    }
  }
}
