/*
 * Shows the current directory as a grid of large icons with a leading ".." entry, moved through by
 * the left, right and enter callbacks or by mouse clicks. setDirectory rebuilds the list of
 * UnitImage entries and saves the path under the "directory" setting. paintComponent lays the
 * entries out and stores their positions, and the mouse handler hit-tests against those positions.
 * A listener registered with the shared file manager reloads the view when the current directory
 * changes, and closing must be called to unregister it. Right-click menus send rename, delete and
 * create requests to that same file manager.
 */
package org.brasarix.gui.explorerView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.brasarix.gui.AbstractView;
import org.brasarix.model.FileManagerHolder;
import org.brasarix.model.IDirectory;
import org.brasarix.model.IEvent;
import org.brasarix.model.IFileManager;
import org.brasarix.model.IListener;
import org.brasarix.model.IUnit;
import org.brasarix.settings.Settings;

public class ExplorerView extends AbstractView {

	private static final String DIR = "directory";

	private static final int HSPACE = 20;
	private static final int VSPACE = 20;

	private static final String UP_ICON_PATH = "/icons/large/up.jpg";

	private IDirectory myCurrentDir;

	/**
	 * Entry 0 is always the ".." image, which has no unit; the children follow in the order
	 * getChildren returns them.
	 */
	private final ArrayList<UnitImage> myImages = new ArrayList<UnitImage>();

	private static final String UP_TEXT = "..";

	/**
	 * Index into myImages of the highlighted entry. Because myImages never becomes empty after
	 * setDirectory, the modulo arithmetic in left and right never divides by zero.
	 */
	private int mySelected;

	private JScrollPane myScrollPane;

	private final IListener myListener = new ModelListener();

	private static final long serialVersionUID = -2128135724681395421L;

	/**
	 * Created once, so every caller gets the same scroll pane around this view; paintComponent
	 * uses its width as the wrap limit.
	 */
	public JScrollPane scrollPane() {
		if (myScrollPane == null) {
			myScrollPane = new JScrollPane(this);
		}
		return myScrollPane;
	}

	/**
	 * Restores the last saved directory; if the lookup or the cast throws a RuntimeException, it
	 * falls back to ".". The listener is registered with FileManagerHolder's manager, not with the
	 * argument.
	 */
	public ExplorerView(IFileManager manager) {	
		addMouseListener(new ExplorerViewListener());
		FileManagerHolder.getFileManager().addListener(myListener);
		
		String directory = Settings.getInstance().getProperty(DIR);
		
		try {
			setDirectory((IDirectory) manager.getUnit(directory));
		} catch (RuntimeException e) {
			setDirectory((IDirectory) manager.getUnit("."));
		}
	}
	
	
	private void setDirectory(IDirectory directory) {
		myCurrentDir = directory;
		
		Settings.getInstance().setProperty(DIR, myCurrentDir.getCanonicalPath());
		
		// Selection resets to the ".." entry on every load, including reloads triggered by
		// ModelListener.
		myImages.clear();
		UnitImage image = new UnitImage(new ImageIcon(ExplorerView.class
				.getResource(UP_ICON_PATH)), UP_TEXT);
		mySelected = 0;
		myImages.add(image);
		for (IUnit unit : myCurrentDir.getChildren()) {
			myImages.add(new UnitImage(unit));
		}
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(Color.WHITE);
		int width = scrollPane().getWidth();
		g.fillRect(0, 0, width, getHeight());

		// Places entries left to right with 20-pixel gaps and tracks the right and bottom edges of
		// the laid-out grid; positions exist only after a paint.
		int currentX = HSPACE;
		int currentY = VSPACE;
		int right = 0;
		int bottom = 0;
		int i = 0;
		for (UnitImage image : myImages) {
			image.setX(currentX);
			image.setY(currentY);
			if (currentX + image.getWidth() > right) {
				right = currentX + image.getWidth();
			}
			if (currentY + image.getHeight() > bottom) {
				bottom = currentY + image.getHeight();
			}
			// i counts entries in list order, so only the entry at mySelected is drawn with a
			// frame.
			if (i++ == mySelected) {
				image.draw(g, true);
			} else {
				image.draw(g, false);
			}
			currentX += image.getWidth() + HSPACE;
			// Wraps when another entry as wide as this one would pass the viewport width. Example:
			// width 300, entries 118 wide: the first sits at x=20 and the next at x=158; after
			// that x would be 296, and 296+118 > 300, so the third starts a new row at x=20.
			if (currentX + image.getWidth() > width) {
				currentX = HSPACE;
				currentY += image.getHeight() + VSPACE;
			}
		}
		// The grid extent plus a margin becomes the preferred size, which lets the scroll pane
		// size its scrollable area.
		setPreferredSize(new Dimension(right + HSPACE, bottom + VSPACE));
	}

	@Override
	public void closing() {
		FileManagerHolder.getFileManager().removeListener(myListener);
	}

	@Override
	public String getViewName() {
		return "explorer style view";
	}

	@Override
	public void left() {
		// Adding the size before taking the modulo keeps the result non-negative: with 4 entries
		// and selection 0, the value goes -1, then 3, then 3, which wraps to the last entry.
		mySelected--;
		mySelected += myImages.size();
		mySelected %= myImages.size();
		repaint();
	}

	@Override
	public void right() {
		// Wraps from the last entry to the first: with 4 entries, 3 becomes 4 % 4 = 0.
		mySelected++;
		mySelected %= myImages.size();
		repaint();
	}

	@Override
	public void enter() {
		IUnit unit = myImages.get(mySelected).getUnit();
		// A null unit marks the ".." entry; at a directory with no parent nothing happens.
		if (unit == null) {
			if (myCurrentDir.getParent() != null) {
				setDirectory(myCurrentDir.getParent());
			}
		} else {
			if (unit instanceof IDirectory) {
				setDirectory((IDirectory) unit);
			} else {
				unit.getType().doAction(unit);
			}
		}
	}

	@Override
	public IUnit getSelectedUnit() {
		return myImages.get(mySelected).getUnit();
	}

	private class ModelListener implements IListener {
		public void fireEvent(IEvent event) {
			// Compares by canonical path so that a different object for the same directory still
			// triggers the reload.
			if (event.getChangedDirectory().getCanonicalPath().equals(
					myCurrentDir.getCanonicalPath())) {
				setDirectory(myCurrentDir);
			}
		}
	}

	private class ExplorerViewListener extends MouseAdapter {

		private void action(IUnit unit) {
			if (unit instanceof IDirectory) {
				setDirectory((IDirectory) unit);
			} else {
				unit.getType().doAction(unit);
			}
		}
		
		@Override
		public void mouseClicked(MouseEvent event) {
			// A right click on an entry offers Rename and Delete for it; a right click anywhere
			// else offers Create directory and Create file in the current directory.
			if (SwingUtilities.isRightMouseButton(event)) {
				
				JPopupMenu contextMenu = new JPopupMenu();
				for (UnitImage im : myImages) {
					// The hit test uses positions from the last paint; the first matching entry
					// gets the menu and the method returns.
					if (im.contains(event.getX(), event.getY())) {
						JMenuItem rename = new JMenuItem(new AbstractAction() {
							
							private static final long serialVersionUID = 2634333782751138077L;

							public void actionPerformed(ActionEvent e) {
								
								String name = JOptionPane.showInputDialog(ExplorerView.this, "Enter new name", "Rename", JOptionPane.QUESTION_MESSAGE);
								
								// A null name means the dialog was cancelled. Nothing is reloaded
								// here, so any refresh depends on ModelListener.
								if (name != null) {
									if (!FileManagerHolder.getFileManager().rename(im.getUnit(), name)) {
										JOptionPane.showMessageDialog(ExplorerView.this, "Error: can't rename file (directory)!", "", JOptionPane.ERROR_MESSAGE);
									}
								}
								
							}
						});
						rename.setText("Rename");
						
						contextMenu.add(rename);
						
						JMenuItem delete = new JMenuItem(new AbstractAction() {
							
							private static final long serialVersionUID = 2160391480018271386L;

							public void actionPerformed(ActionEvent e) {
								
								int confirm = JOptionPane.showConfirmDialog(ExplorerView.this, "Are you sure you want to delete selected item?", 
										"Delete", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);																
								
								if (confirm == JOptionPane.YES_OPTION) {
									if (!FileManagerHolder.getFileManager().remove(im.getUnit())) {
										JOptionPane.showMessageDialog(ExplorerView.this, "Error: can't delete file (directory)!", "", JOptionPane.ERROR_MESSAGE);
									}
								}	
							}
						});
						delete.setText("Delete");
						
						contextMenu.add(delete);
						contextMenu.show(ExplorerView.this, event.getX(), event.getY());		
						return;
					}
				}
				
				JMenuItem createDirectory = new JMenuItem(new AbstractAction() {
					
					private static final long serialVersionUID = 393429792451337231L;

					public void actionPerformed(ActionEvent e) {
						
						String name = JOptionPane.showInputDialog(ExplorerView.this, "Enter name", "Create directory", JOptionPane.QUESTION_MESSAGE);
						
						if (name != null) {
							if (!FileManagerHolder.getFileManager().createDir(myCurrentDir, name)) {
								JOptionPane.showMessageDialog(ExplorerView.this, "Error: can't create directory!", "", JOptionPane.ERROR_MESSAGE);
							}							
						}		
					}
				});
				createDirectory.setText("Create directory");
				
				contextMenu.add(createDirectory);
				
				
				JMenuItem createFile = new JMenuItem(new AbstractAction() {
					
					private static final long serialVersionUID = -6593501072963759083L;

					public void actionPerformed(ActionEvent e) {
						
						String name = JOptionPane.showInputDialog(ExplorerView.this, "Enter name", "Create file", JOptionPane.QUESTION_MESSAGE);
						if (name != null) {
							if (!FileManagerHolder.getFileManager().createFile(myCurrentDir, name)) {
								JOptionPane.showMessageDialog(ExplorerView.this, "Error: can't create file!", "", JOptionPane.ERROR_MESSAGE);
							}
						}
					}
				});
				createFile.setText("Create file");
				
				contextMenu.add(createFile);
				
				contextMenu.show(ExplorerView.this, event.getX(), event.getY());
				return;
			}
			// A left click selects the entry under the pointer; clicks on empty space leave the
			// selection unchanged.
			for (UnitImage im : myImages) {
				if (im.contains(event.getX(), event.getY())) {
					mySelected = myImages.indexOf(im);
					repaint();
					break;
				}
			}

			// Only a click count of exactly 2 opens the entry. Directories are entered, ".." goes
			// to the parent, and other units run their type's action.
			if (event.getClickCount() == 2) {
				for (UnitImage im : myImages) {
					if (im.contains(event.getX(), event.getY())) {
						if (im.getUnit() == null) {
							if (myCurrentDir.getParent() != null) {
								setDirectory(myCurrentDir.getParent());
							}
						} else {
							action(im.getUnit());
						}
						break;
					}
				}
			}
				
		}
	}

}
