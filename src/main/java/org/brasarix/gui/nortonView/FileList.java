/*
 * One panel of the two-pane view: a list of the current directory's entries under a ".." row, with
 * the directory path in a label below. setDirectory fills the list and saves the path under the
 * "directory" setting. Double-clicks and Enter open entries, while F6, F8 or Delete, F7 and
 * Shift+F4 rename, delete, create a directory and create a file through the shared file manager. A
 * model listener rebuilds the list when the current directory changes, and closing unregisters it.
 * setWidth lets the owner supply the width used to trim the path label.
 */
package org.brasarix.gui.nortonView;

import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.brasarix.model.FileManagerHolder;
import org.brasarix.model.IDirectory;
import org.brasarix.model.IEvent;
import org.brasarix.model.IFileManager;
import org.brasarix.model.IListener;
import org.brasarix.model.IUnit;
import org.brasarix.settings.Settings;

class FileList extends JPanel {

	private static final String DIR = "directory";

	private IDirectory myCurrentDir;

	private JList myList;

	private JLabel myLabel;

	private int myWidth = -1;

	private final IListener myListener = new ModelListener();

	private static final long serialVersionUID = 3934909950071168175L;

	public FileList(IFileManager manager) {
		myList = new JList();
		myLabel = new JLabel();

		String directory = Settings.getInstance().getProperty(DIR);

		// Restores the saved directory, or falls back to "." if the lookup or the cast throws a
		// RuntimeException.
		try {
			setDirectory((IDirectory) manager.getUnit(directory));
		} catch (RuntimeException e) {
			setDirectory((IDirectory) manager.getUnit("."));
		}

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		myList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		myList.setCellRenderer(new ImageListCellRenderer());
		FileListListener listener = new FileListListener();

		myList.addMouseListener(listener);
		myList.addKeyListener(listener);

		FileManagerHolder.getFileManager().addListener(myListener);

		add(new JScrollPane(myList));
		add(myLabel);
	}

	void setDirectory(IDirectory directory) {
		myCurrentDir = directory;

		Settings.getInstance().setProperty(DIR, myCurrentDir.getCanonicalPath());

		List<IUnit> children = myCurrentDir.getChildren();
		// Row 0 holds the ".." string and row i holds child i-1; action and keyPressed rely on
		// this offset.
		Object[] data = new Object[children.size() + 1];
		data[0] = "..";
		int i = 1;
		for (IUnit unit : children) {
			data[i++] = unit;
		}
		myList.setListData(data);
		// Selection returns to ".." on every load, including reloads started by ModelListener.
		myList.setSelectedIndex(0);
		drawLabel();
	}

	void closing() {
		FileManagerHolder.getFileManager().removeListener(myListener);
	}

	void setWidth(int w) {
		myWidth = w;
		drawLabel();
	}
	
	private void drawLabel() {
		myLabel.setText(myCurrentDir.getCanonicalPath());
		
		// Width -1 means the first resize has not arrived yet. Trimming is skipped, and the label
		// keeps the whole path, until NortonView supplies a width.
		if (myWidth == -1) {
			return;
		}
		
		// getGraphics stays null until the label is displayed; in that case the full path set
		// above remains.
		if (myLabel == null || myLabel.getGraphics() == null) {
			return;
		}
		
		// cut leading characters until the path fits into the panel width
		String text = myCurrentDir.getCanonicalPath();
		FontMetrics m = myLabel.getGraphics().getFontMetrics();
		// Example: a path 300 pixels wide with a width of 250 loses leading characters one by one
		// until it fits. If nothing fits, the text ends empty.
		while (text.length() > 0 && m.stringWidth(text) > myWidth) {
			text = text.substring(1);
		}
		myLabel.setText(text);
		
	}

	private class FileListListener extends MouseAdapter implements KeyListener {

		private void action(int index) {
			if (index == 0) {
				IDirectory parent = myCurrentDir.getParent();
				if (parent != null) {
					setDirectory(parent);
				}
			} else {
				// Calls getChildren again and assumes the same order as when the list was filled.
				IUnit unit = myCurrentDir.getChildren().get(index - 1);
				if (unit.isDirectory()) {
					setDirectory((IDirectory) unit);
				} else {
					unit.getType().doAction(unit);
				}
			}
		}
		
		@Override
		public void mouseClicked(MouseEvent event) {
			
			// Even click counts (2, 4, …) open the row, so rapid repeated clicks act on every
			// second click.
			if ((event.getClickCount() % 2) == 0) {
				
				// locationToIndex gives the nearest row, so a click below the last row opens the
				// last row.
				int index = myList.locationToIndex(event.getPoint());
				action(index);
			}
		}

		public void keyPressed(KeyEvent event) {
			boolean changed = false;
			int index = myList.getSelectedIndex();
			if (event.getKeyCode() == KeyEvent.VK_ENTER) {
				if (index != -1) {
					action(index);
				}
			} else if (event.getKeyCode() == KeyEvent.VK_F6) {
				// An index above 0 excludes the ".." row and -1 (no selection).
				if (index > 0) {
					IUnit unit = myCurrentDir.getChildren().get(index - 1);
					String name = JOptionPane.showInputDialog(FileList.this, "Enter new name", "Rename", JOptionPane.QUESTION_MESSAGE);
					if (name != null) {
						changed = FileManagerHolder.getFileManager().rename(unit, name);
						if (!changed) {
							JOptionPane.showMessageDialog(FileList.this, "Error: can't rename file (directory)!", "", JOptionPane.ERROR_MESSAGE);
						}
					}	
				}
			} else if (event.getKeyCode() == KeyEvent.VK_F8 || event.getKeyCode() == KeyEvent.VK_DELETE) {
				if (index > 0) {
					IUnit unit = myCurrentDir.getChildren().get(index - 1);
					
					int confirm = JOptionPane.showConfirmDialog(FileList.this, "Are you sure you want to delete selected item?", 
							"Delete", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);																
					
					if (confirm == JOptionPane.YES_OPTION) {
						changed = FileManagerHolder.getFileManager().remove(unit);
						if (!changed) {
							JOptionPane.showMessageDialog(FileList.this, "Error: can't delete file (directory)!", "", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}  else if (event.getKeyCode() == KeyEvent.VK_F7) {
				String name = JOptionPane.showInputDialog(FileList.this, "Enter name", "Create directory", JOptionPane.QUESTION_MESSAGE);
				if (name != null) {
					changed = FileManagerHolder.getFileManager().createDir(myCurrentDir, name);					
					if (!changed) {
						JOptionPane.showMessageDialog(FileList.this, "Error: can't create directory!", "", JOptionPane.ERROR_MESSAGE);
					}
				}
			} else if (event.getKeyCode() == KeyEvent.VK_F4 && event.isShiftDown()) {
				String name = JOptionPane.showInputDialog(FileList.this, "Enter name", "Create file", JOptionPane.QUESTION_MESSAGE);
				if (name != null) {
					changed = FileManagerHolder.getFileManager().createFile(myCurrentDir, name);					
					if (!changed) {
						JOptionPane.showMessageDialog(FileList.this, "Error: can't create file!", "", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			
			// setDirectory resets the selection to 0 when the list is rebuilt, so this step
			// restores the position. Example: after deleting row 4 of 5, the size is 4, index
			// equals the size, and row 3 is selected.
			if (changed) {
				if (index < myList.getModel().getSize()) {
					myList.setSelectedIndex(index);
				} else if (index == myList.getModel().getSize()) {
					myList.setSelectedIndex(index - 1);
				}
			}
			
		}

		public void keyTyped(KeyEvent event) {
		}

		public void keyReleased(KeyEvent event) {
		}
		
	}

	private class ModelListener implements IListener {

		public void fireEvent(IEvent event) {
			if (event.getChangedDirectory().getCanonicalPath().equals(
					myCurrentDir.getCanonicalPath())) {
				setDirectory(myCurrentDir);
			}

		}

	}
}
