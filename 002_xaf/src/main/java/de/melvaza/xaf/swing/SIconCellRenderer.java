package de.melvaza.xaf.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Implementation of the SCellRenderer interface for representing SIcons
 * with their text in a SPart.  
 *
 */
public class SIconCellRenderer implements SCellRenderer {
	private int alignment;
    private static int SPACE = 6;

	/**
	 * Create a SIconCellRenderer.  The cell's text is placed right of the icon.
	 */
	public SIconCellRenderer() {
		// 1 falls through to the default case: text left, after the icon.
		this (1);
    }

	/**
	 * Create a SIconCellRenderer with the given content alignment.
	 * 
	 * @param alignment the alignment (2 = center, 4 = right, otherwise left)
	 */
	public SIconCellRenderer(int alignment) {
        this.alignment = alignment;
	}

    /**
	 * Returns the preferred width the cell should have.
	 * 
	 * @param o the object to be shown in the cell
	 * @param fm the font-metrics of the cell
	 * 
	 * @return the preferred width (in pixels) - returns -1, if the parts default preferred with should be taken
	 */
	public int getPreferredWidth(Object o, FontMetrics fm) {
		if (o == null || !(o instanceof SIcon )) return -1;
        SIcon icon = (SIcon) o;
        String s = icon.toString();
        if (s == null) s = ""; 
		int w = fm.stringWidth(s);
        w += icon.getIconWidth();
		// Text plus icon width, a 4-pixel margin and two SPACE gaps. Non-SIcon values give -1.
		return w + 4 + SPACE * 2;
	}

	/**
	 * Draws the cell value.
	 * 
	 * @param g the graphics context of the cell
	 * @param size the size of the cell
	 * @param o the object to be shown in the cell
	 * @param fm the font-metrics of the cell
	 */
	public void render(java.awt.Graphics g, java.awt.Dimension size, Object o, java.awt.FontMetrics fm) {
		int h = size.height;
		int w = size.width;

		int y = ((h - fm.getHeight() - 1) / 2) + fm.getAscent() + 1;

		if (o == null) return;
        if (!(o instanceof SIcon )) return;
        SIcon icon = (SIcon) o;
        int iw = icon.getIconWidth();
        int ih = icon.getIconHeight();
        String s = icon.toString();
        if (s == null) s = "";

		int x;
		switch (alignment) {
			case 4:
				x = w - fm.stringWidth(s) - 1;
				break;
			case 2:
				x = (w - fm.stringWidth(s) + iw + 2 + SPACE) / 2;
				break;
			default:
				// Left alignment starts the text after the icon, with a gap of two SPACE.
				x = iw + SPACE * 2;
				break;
		}
        // The icon is always drawn at x = 2 and centred vertically, whatever the alignment.
        icon.paintIcon(null, g, 2, (h - ih)/ 2);
        // The text is clipped to the area right of the icon (2-pixel margin plus SPACE) so it
        // never paints over the icon.
        Rectangle textRect = new Rectangle(iw + 2 + SPACE, 0, w - iw - 2 - SPACE, h);
        Rectangle clipRect = g.getClipBounds();
        // The text is drawn only when a clip exists and overlaps the text area.
        if (clipRect != null) {
            if (textRect.intersects(clipRect)) {
                g.setClip(textRect.intersection(clipRect));
       		    g.drawString(s, x, y);
            }
        }
	}
}
