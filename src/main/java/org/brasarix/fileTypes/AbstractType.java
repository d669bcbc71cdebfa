/*
 * Shared base of the file types: icons come from fixed classpath folders by each type's file name,
 * and doAction runs the external command saved in Settings under a key built from the type's name.
 */
package org.brasarix.fileTypes;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.brasarix.actions.ExecAction;
import org.brasarix.model.IAction;
import org.brasarix.model.IFileType;
import org.brasarix.model.IUnit;
import org.brasarix.settings.Settings;

abstract class AbstractType implements IFileType {
  private static final String LARGE_ICONS_PATH = "/icons/large/";
  private static final String SMALL_ICONS_PATH = "/icons/small/";
  private static final String SETTINGS_PREFIX = "";
  private IAction myAction;

  protected IAction getAction() {
    return myAction;
  }

  public final void doAction(final IUnit unit) {
    String command = Settings.getInstance().getProperty(SETTINGS_PREFIX + getName());
    // A found command replaces the action on each call; if the setting is later removed, the last
    // built action still runs.
    if (command != null)
      myAction = new ExecAction(command);
    if (myAction != null)
      myAction.run(unit);
    else
      JOptionPane.showMessageDialog(null, "No action was specified for " + getName());
  }

  public final ImageIcon getSmallIcon() {
    return new ImageIcon(AbstractType.class.getResource(SMALL_ICONS_PATH + getIconFilename()));
  }

  public final ImageIcon getLargeIcon() {
    return new ImageIcon(AbstractType.class.getResource(LARGE_ICONS_PATH + getIconFilename()));
  }

  protected abstract String getIconFilename();
}
