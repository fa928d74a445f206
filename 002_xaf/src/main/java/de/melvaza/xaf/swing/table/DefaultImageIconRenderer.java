/*
 * Draws an ImageIcon SPACE pixels from the cell's left edge, vertically centered, followed by its
 * description; the alignment moves only the text. Non-icon values and null draw nothing and
 * measure -1. The text is clipped to the area right of the icon, and that clip stays set on the
 * passed Graphics after render returns.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class DefaultImageIconRenderer implements CellRenderer
{
	private static int SPACE = 2;
	private int        alignment;

	public DefaultImageIconRenderer()
	{
	    this.alignment = LEFT;
	}

	public DefaultImageIconRenderer(int alignment)
	{
	    this.alignment = alignment;
	}

	public int getPreferredWidth(Object o, FontMetrics fm)
	{
		if (o==null || !(o instanceof ImageIcon))
		{
			return -1;
		}
		else
		{
			ImageIcon icon = (ImageIcon) o;
			int       w = icon.getIconWidth();

			if (icon.getDescription() != null)
			{
				w += fm.stringWidth(icon.getDescription());
			}

			// Icon width, description width, 4 and SPACE: a 16-pixel icon with 40-pixel text gives
			// 62.
			return w + 4 + SPACE;
		}
	}

	public void render(Graphics g, Dimension size, Object o, FontMetrics fm)
	{
		ImageIcon icon;
		String    s;
		int       iw;
		int       ih;
		int       h   = size.height;
		int       w   = size.width;
		int       y   = (h-fm.getHeight()-1)/2+fm.getAscent()+1;
		int       x;

		if ( o==null )
		{
			return;
		}
		else if ( !(o instanceof ImageIcon) )
		{
			return;
		}

		icon = (ImageIcon) o;

		iw = icon.getIconWidth();
		ih = icon.getIconHeight();

		s  = icon.getDescription() != null ? icon.getDescription() : "";

		switch (alignment)
		{
			case CENTER :
				// With a 100-pixel cell, 40-pixel text and a 16-pixel icon, x = (100-40+16)/2+2 =
				// 40.
				x = (w - fm.stringWidth(s) + iw) / 2 + SPACE;
				break;

			case RIGHT  :
				x = w - fm.stringWidth(s) - SPACE + 1;
				break;

			default     :
				x = iw + SPACE * 2;
				break;
		}

		icon.paintIcon(null, g, SPACE, (h - ih) / 2);

		Rectangle r = new Rectangle(iw + 2 * SPACE, 0, w - iw - 2 * SPACE, h);

		g.setClip(r.intersection((Rectangle) g.getClip()));
		g.drawString(s, x, y);
	}
}
