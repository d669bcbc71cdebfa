/*
 * Renders list rows for units as their names with small icons, and other values such as ".." as
 * plain text.
 */
package org.brasarix.gui.nortonView;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import org.brasarix.model.IUnit;

class ImageListCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 2976681249631448409L;

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

		if (value instanceof IUnit) {
			IUnit unit = (IUnit) value;
			// Passing false for isSelected suppresses the selection background; the selected row
			// shows only the focus border while the list has focus.
			JLabel label = (JLabel) super.getListCellRendererComponent(list,
					unit.getName(), index, false, isSelected && cellHasFocus);
			label.setIcon(unit.getType().getSmallIcon());
			return label;
		} else {
			return super.getListCellRendererComponent(list, value, index,
					false, isSelected && cellHasFocus);
		}

	}

}
