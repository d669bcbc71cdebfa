/*
 * Places two separate FileList panels side by side, each starting from the directory saved in
 * Settings. Both write the same setting, so the panel navigated last decides it. A resize listener
 * gives each panel half the width less 10 pixels for path trimming, and closing unregisters both
 * panels' model listeners.
 */
package org.brasarix.gui.nortonView;

import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.brasarix.gui.AbstractView;
import org.brasarix.model.IFileManager;
import org.brasarix.model.IUnit;

public class NortonView extends AbstractView {

	private FileList myPanel1;
	
	private FileList myPanel2;
	
	private static final long serialVersionUID = 889105853480643804L;

	public NortonView(IFileManager manager) {
		setLayout(new GridLayout(1, 2));
		
		myPanel1 = new FileList(manager);
		myPanel2 = new FileList(manager);
		
		addComponentListener(new SizeListener());
		
		add(myPanel1);
		add(myPanel2);
	}
	
	@Override
	public void closing() {
		myPanel1.closing();
		myPanel2.closing();
	}

	@Override
	public IUnit getSelectedUnit() {
		System.out.println(myPanel1.hasFocus());
		System.out.println(myPanel2.hasFocus());
		return null;
	}

	@Override
	public String getViewName() {
		return "norton style view";
	}
	
	@Override
	public void left() {
	}
	
	@Override
	public void right() {
	}
	
	@Override
	public void enter() {
	}
	
	private class SizeListener extends ComponentAdapter {
		@Override
		public void componentResized(ComponentEvent e) {
			// Example: a width of 810 gives 405, so each label trims its path to 395 pixels.
			int w = NortonView.this.getSize().width / 2;
			myPanel1.setWidth(w - 10);
			myPanel2.setWidth(w - 10);
			
		}
	}
}
