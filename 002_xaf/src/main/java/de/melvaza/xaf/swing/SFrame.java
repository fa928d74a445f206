package de.melvaza.xaf.swing;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class SFrame extends JFrame {

	/**
	 * Construct a SFrame
	 */
	public SFrame() {
		this(null);
	}

	/**
	 * Construct a SFrame
	 * @param title String
	 */
	public SFrame(String title) {
		super(title);
		setDefaults();
	}

	private void setDefaults() {
		// Closing the frame disposes it instead of only hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Set the icon image.
	 *
	 * @param urlImage the location of the image
	 */
	public void setIconImage(URL urlImage) {
		// Any exception while loading leaves the current icon unchanged.
		try {
			setIconImage(new ImageIcon(urlImage).getImage());
		}
		catch (Exception exc) {
		}
	}
}
