/*
 * Stacks SActionButtons in one column with a GridBagLayout whose single constraints object is
 * shared: each added button takes the next row, and clear puts a filler label at row 255 with all
 * the vertical weight so the buttons stay at the top. Every button's action is forwarded to this
 * folder's own listeners, and update rebuilds the column from an SFolderModel when one is set.
 */
package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class SFolder extends SPanel {
	public final static int ICON_TOP = 0;
	public final static int ICON_LEFT = 1;

	private ActionListener alistener;

	private transient Vector actionListeners;

	private int placeOfIcons;

	private GridBagLayout layout = new GridBagLayout();

	private GridBagConstraints constraints = new GridBagConstraints();

	private SActionButton selectedAction;

	private SFolderModel model = null;

	/**
	 * Default constructor
	 */
	public SFolder() {
		this(ICON_TOP);
	}

	/**
	 * Constructor
	 */
	public SFolder(int newPlaceOfIcons) {
		super();
		placeOfIcons = newPlaceOfIcons;
		setLayout(layout);
		setBackground(Color.white);
		clear();
		alistener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				fireActionPerformed(ae);
			}
		};
	}

	/**
	 * Removing before adding keeps a button that is added again from firing twice.
	 */
	public void addAction(SActionButton pAction) {
		pAction.removeActionListener(alistener);
		pAction.addActionListener(alistener);
		// Prevent the button from getting the focus on click
		pAction.setRequestFocusEnabled(false);
		pAction.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		switch (placeOfIcons) {
			case ICON_TOP :
				pAction.setHorizontalTextPosition(SwingConstants.CENTER);
				pAction.setVerticalTextPosition(SwingConstants.BOTTOM);
				pAction.setHorizontalAlignment(SwingConstants.CENTER);
				pAction.setBackground(Color.white);
				constraints.fill = GridBagConstraints.NONE;
				break;
			case ICON_LEFT :
				// Parity is read before the row advances, so after clear the first button gets
				// controlShadow and row 1, the next control and row 2, giving alternating stripes.
				if ((constraints.gridy & 1) != 0) {
					pAction.setBackground(UIManager.getColor("control"));
				}
				else {
					pAction.setBackground(UIManager.getColor("controlShadow"));
				}
				pAction.setHorizontalTextPosition(SwingConstants.RIGHT);
				pAction.setVerticalTextPosition(SwingConstants.CENTER);
				pAction.setHorizontalAlignment(SwingConstants.LEFT);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				break;
		}
		add(pAction);
		// Rows start at 1 after clear and must stay below the filler's row 255.
		constraints.gridy++;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(2, 0, 10, 0);
		layout.setConstraints(pAction, constraints);
		// Only a folder already inside a container needs re-laying out for the new button to
		// appear.
		if (getParent() != null) {
			invalidate();
			validate();
			getParent().invalidate();
			getParent().validate();
			getParent().repaint();
		}
	}

	public void addAction(String name, String command, Icon icon) {
		addAction(new SActionButton(name, command, icon));
	}

	public void addAction(String name, String command, URL image) {
		addAction(new SActionButton(name, command, image));
	}

	/**
	 * Copy-on-write: the vector is replaced, never changed in place, so a running dispatch loop
	 * keeps its own snapshot; a listener already present is not added twice.
	 */
	public synchronized void addActionListener(ActionListener l) {
		Vector v = actionListeners == null ? new Vector(2) : (Vector) actionListeners.clone();
		if (!v.contains(l)) {
			v.addElement(l);
			actionListeners = v;
		}
	}

	public void clear() {
		removeAll();
		SLabel fill = new SLabel();
		add(fill);
		// Row 255 with weighty 1 takes the spare height below the buttons; gridy and weighty are
		// then reset so the next button starts at the top with no vertical weight.
		constraints.gridy = 255;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		layout.setConstraints(fill, constraints);
		constraints.gridy = 0;
		constraints.weighty = 0.0;
	}

	protected void fireActionPerformed(ActionEvent e) {
		if (actionListeners != null) {
			Vector listeners = actionListeners;
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				((ActionListener) listeners.elementAt(i)).actionPerformed(e);
			}
		}
	}

	public SFolderModel getFolderModel() {
		return model;
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	public Dimension getPreferredSize() {
		return new Dimension(50, 10);
	}

	public SButton getSelectedAction() {
		return selectedAction;
	}

	public synchronized void removeActionListener(ActionListener l) {
		if (actionListeners != null && actionListeners.contains(l)) {
			Vector v = (Vector) actionListeners.clone();
			v.removeElement(l);
			actionListeners = v;
		}
	}

	public void setFolderModel(SFolderModel pModel) {
		this.model = pModel;
	}

	/**
	 * Only forwards the position to the model; with no model it just prints it.
	 */
	public void setSelectedAction(int pos) {
		System.out.println("setSelctedAction " + pos);
		if (model != null) {
			model.setSelectedIndex(pos);
		}
	}

	/**
	 * With no model the current buttons are left as they are.
	 */
	public void update() {
		if (model != null) {
			clear();
			for (int i = 0; i < model.getActionCount(); i++) {
				addAction(model.getActionAt(i));
			}
		}
	}
}
