/*
 * Holds one entry of the explorer grid: an icon, a label and, for real entries, a unit, while the
 * ".." entry has none. ExplorerView sets its position while painting, and draw and contains then
 * rely on that position.
 */
package org.brasarix.gui.explorerView;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.brasarix.model.IUnit;

class UnitImage {

	private static final int NAME_WIDTH = 70;

	private int myX;

	private int myY;

	private IUnit myUnit;

	private ImageIcon myIcon;

	private String myText;

	public UnitImage(IUnit unit) {
		myUnit = unit;
		myText = unit.getName();
		myIcon = unit.getType().getLargeIcon();
	}

	public UnitImage(ImageIcon icon, String text) {
		myIcon = icon;
		myText = text;
	}

	public void setX(int x) {
		myX = x;
	}

	public void setY(int y) {
		myY = y;
	}

	public void draw(Graphics g, boolean selected) {

		g.drawImage(myIcon.getImage(), myX, myY, null);

		g.setColor(Color.BLACK);
		String text = myText;
		if (g.getFontMetrics().stringWidth(text) > NAME_WIDTH) {
			// Drops trailing characters until the text plus "..." fits into 70 pixels.
			while (g.getFontMetrics().stringWidth(text + "...") > NAME_WIDTH) {
				text = text.substring(0, text.length() - 1);
			}
			text = text + "...";
		}
		g.drawString(text, myX + myIcon.getIconWidth(), myY
				+ myIcon.getIconHeight() / 2);
		if (selected) {
			g.setColor(Color.BLUE);
			g.drawRect(myX, myY, getWidth(), getHeight());
		}
	}

	/**
	 * Edges count as inside. The box is the icon width plus 70 pixels wide and as tall as the
	 * icon.
	 */
	public boolean contains(int x, int y) {
		return myX <= x && x <= myX + getWidth() && myY <= y
				&& y <= myY + getHeight();
	}

	public int getWidth() {
		return myIcon.getIconWidth() + NAME_WIDTH;
	}

	public int getHeight() {
		return myIcon.getIconHeight();
	}

	public IUnit getUnit() {
		return myUnit;
	}
}
