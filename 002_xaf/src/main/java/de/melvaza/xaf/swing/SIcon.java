/*
 * Wraps an Icon, delegating size and painting to it, and carries an optional text object that
 * toString returns, or null when unset; a null image falls back to the look-and-feel question
 * icon.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class SIcon implements Icon, Cloneable {

	private Icon icon;

	private Object textObject = null;

	public SIcon() {
		super();
		icon = UIManager.getIcon("OptionPane.questionIcon");
	}

	public SIcon(Image image) {
		if (image != null) {
			icon = new ImageIcon(image);
		} else {
			icon = UIManager.getIcon("OptionPane.questionIcon");
		}
	}

	/**
	 * Falls back to the question icon only when building the image throws NullPointerException.
	 */
	public SIcon(URL url) {
		try {
			Image image = Toolkit.getDefaultToolkit().getImage(url);
			icon = new ImageIcon(image);
		} catch (NullPointerException exc) {
			icon = UIManager.getIcon("OptionPane.questionIcon");
		}
	}

	/**
	 * Shallow copy that shares the wrapped icon and text; returns this if cloning is refused.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException exc) {
		}
		return this;
	}

	public int getIconHeight() {
		return icon.getIconHeight();
	}

	public Object getIconText() {
		return textObject;
	}

	public int getIconWidth() {
		return icon.getIconWidth();
	}

	/**
	 * Casts to ImageIcon, which the image and URL constructors create.
	 */
	public Image getImage() {
		ImageIcon ii = (ImageIcon) icon;
		return ii.getImage();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		icon.paintIcon(c, g, x, y);
	}

	public void setIconText(Object text) {
		textObject = text;
	}

	public String toString() {
		return textObject != null ? textObject.toString() : null;
	}
}
