/*
 * Modal dialog for setting the external command of each file type. Commands live in Settings keyed
 * by the type name, the key AbstractType.doAction reads. Choosing a name in the combo loads its
 * saved command into the field, Browse fills the field with a chosen file's canonical path, and OK
 * stores the field under the selected name and closes; saving to disk is left to the main window's
 * closing handler.
 */
package org.brasarix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.brasarix.model.FileManagerHolder;
import org.brasarix.model.IFileType;
import org.brasarix.settings.Settings;

class ProgramsDialog extends JDialog {

  public ProgramsDialog(final JFrame frame) {
    super(frame, true);
    List<IFileType> types = FileManagerHolder.getFileManager().getTypes();
    Vector<String> typeNames = new Vector<String>();
    // Types sharing a name, such as the two GIF signatures, appear once; order follows the
    // manager's list.
    for (IFileType type : types) {
      if (!typeNames.contains(type.getName())
              && // we can't run Directory
              !type.getName().equals("Directory"))
        typeNames.add(type.getName());
    }
    // The combo starts on the first name, which is why the field is first filled from
    // typeNames.firstElement().
    myTypes = new JComboBox(typeNames);
    // The prototype text fixes the combo's width instead of measuring every name.
    myTypes.setPrototypeDisplayValue("very very very very long name");
    myTypes.addItemListener(new TypeListener());

    myCommand = new JTextField(20);
    myCommand.setSize(myTypes.getWidth(), myCommand.getHeight());
    // firstElement throws NoSuchElementException if no type other than Directory exists.
    myCommand.setText(
            Settings.getInstance().getProperty(typeNames.firstElement()));
    AbstractAction browseAction = new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        int result = chooser.showOpenDialog(ProgramsDialog.this);
        // On cancel, or when the canonical path can't be read, the field keeps its text.
        if (result == JFileChooser.APPROVE_OPTION)
          try {
            myCommand.grabFocus();
            myCommand.setText(chooser.getSelectedFile().getCanonicalPath());
          } catch (IOException e1) {
          }
      }

      private static final long serialVersionUID = -1859545384972441081L;
    };
    myBrowse = new JButton(browseAction);
    myBrowse.setText("Browse");
    myExplanation = new JLabel("<html>You can use \"&lt;filename&gt;\" in the command.<" +
            "br>E.g.:  program.exe &lt;filename&gt;");
    AbstractAction OKAction = new AbstractAction() {
      public void actionPerformed(final ActionEvent e) {
        // The text is stored unchecked: an empty command makes doAction build an ExecAction that
        // shows an error instead of running.
        String command = myCommand.getText();
        String name = (String) myTypes.getSelectedItem();
        Settings.getInstance().setProperty(name, command);
        ProgramsDialog.this.dispose();
      }

      private static final long serialVersionUID = -1859545384972441081L;
    };
    myOK = new JButton(OKAction);
    myOK.setText("OK");
    JPanel comboPanel = new JPanel();
    comboPanel.add(myTypes);
    JPanel commandPanel = new JPanel();
    commandPanel.setLayout(new BoxLayout(commandPanel, BoxLayout.X_AXIS));
    commandPanel.add(myCommand);
    commandPanel.add(myBrowse);
    JPanel explanationPanel = new JPanel();
    explanationPanel.add(myExplanation);
    commandPanel.setBorder(BorderFactory.createEmptyBorder(0,10, 0, 10));
    JPanel OKPanel = new JPanel();
    OKPanel.add(myOK);
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(comboPanel);
    panel.add(commandPanel);
    panel.add(explanationPanel);
    panel.add(OKPanel);
    setContentPane(panel);
    setLocation(300, 300);
    pack();
    setResizable(false);
    setVisible(true);
  }

  private class TypeListener implements ItemListener {
    public void itemStateChanged(final ItemEvent e) {
      // A change fires DESELECTED for the old item and SELECTED for the new one, so only the
      // latter reloads the field.
      if (e.getStateChange() == ItemEvent.SELECTED)
        myCommand.setText(
                Settings.getInstance().getProperty((String) e.getItem()));
    }
  }

  private final JComboBox myTypes;
  private final JTextField myCommand;
  private final JButton myOK;
  private final JButton myBrowse;
  private final JLabel myExplanation;
  private static final long serialVersionUID = 7096036091326818955L;
}
