package de.melvaza.xaf.applet;

import javax.swing.JApplet;

/**
 * Applet, das der Host laedt; die Anwendung legt ihren Inhalt hinein.
 */
public class Applet extends JApplet {

	/**
	 * Entfernt den Inhalt der Anwendung aus dem Applet.
	 */
	public void resetContent() {
		getContentPane().removeAll();
		getContentPane().validate();
		getContentPane().repaint();
	}

	/**
	 * Zeigt einen Fehlertext in der Statuszeile des Hosts.
	 */
	public void showErrorStatus(String status) {
		showStatus(status);
	}
}
