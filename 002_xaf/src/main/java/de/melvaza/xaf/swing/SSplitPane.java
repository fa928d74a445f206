/*
 * A JSplitPane whose constructors default continuous layout to off and both sides to null. The
 * exception is the no-argument constructor, which builds a horizontal split holding two
 * placeholder buttons.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;

import javax.swing.JSplitPane;

public class SSplitPane extends JSplitPane {

	public SSplitPane() {
		this(JSplitPane.HORIZONTAL_SPLIT, false, new SButton("left button"), new SButton("right button"));
	}

	public SSplitPane(int newOrientation) {
		this(newOrientation, false);
	}

	public SSplitPane(int newOrientation, Component newLeftComponent, Component newRightComponent) {
		this(newOrientation, false, newLeftComponent, newRightComponent);
	}

	public SSplitPane(int newOrientation, boolean newContinuousLayout) {
		this(newOrientation, newContinuousLayout, null, null);
	}

	/**
	 * All the shorter constructors except the no-argument one end here, so both components stay
	 * null unless passed in.
	 */
	public SSplitPane(int newOrientation, boolean newContinuousLayout, Component newLeftComponent,
			Component newRightComponent) {
		super(newOrientation, newContinuousLayout, newLeftComponent, newRightComponent);
	}

}
