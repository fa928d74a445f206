package de.melvaza.xaf.swing.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * Zeichnet eine Kopfzelle: Hintergrund, erhabener Rand und der Spaltenname. Ein Name null
 * zeichnet die leere Zelle rechts der letzten Spalte. Die Farbe bleibt danach schwarz fuer
 * die Sortiermarke.
 */
public class DefaultHeaderRenderer implements CellRenderer
{
	public DefaultHeaderRenderer()
	{
	}

	public int getPreferredWidth(Object value, FontMetrics fm)
	{
		// Platz fuer den Namen und die Sortiermarke
		return value == null ? 0 : fm.stringWidth(value.toString()) + 16;
	}

	public void render(Graphics g, Dimension d, Object value, FontMetrics fm)
	{
		g.setColor(UIManager.getColor("control"));
		g.fill3DRect(0, 0, d.width, d.height, true);
		g.setColor(Color.black);
		if (value != null)
		{
			g.drawString(value.toString(), 4, (d.height - fm.getHeight()) / 2 + fm.getAscent());
		}
	}
}
