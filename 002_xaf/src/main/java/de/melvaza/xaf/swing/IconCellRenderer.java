package de.melvaza.xaf.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Transforms the object in an icon if possible.
 */
public class IconCellRenderer
	implements SCellRenderer
	{

	/**
	 * The icon alignment inside the cell: 2 centered, 4 right,
	 * otherwise left.
	 */
	private int alignment;

	/**
	 * Create a new IconCellRenderer with centered aligned icons.
	 */
	public IconCellRenderer()
		{
		alignment = 2;
		}

	/**
	 * Creates a new IconCellRenderer for the specified icon alignment
	 *
	 * @param pAlignment The icon alignment (2 centered, 4 right, otherwise left)
	 */
	public IconCellRenderer(int pAlignment)
		{
		alignment = pAlignment;
		}

	/**
	 * Calculate a preferred width.
	 * The cell is a bit wider than the icon.
	 *
	 * @param o Objects to render
	 * @param fm Object with FontContext (unused)
	 * @return Preferred width of the object
	 */
	public int getPreferredWidth(Object o, FontMetrics fm)
		{
		// Returns -1 for null or for any object that is not an Icon.
		if(o != null && o instanceof Icon)
			{
			Icon icon;
			int w;

			icon = (Icon)o;
			w = icon.getIconWidth();
			// Four pixels wider than the icon: a 16-pixel icon gives 20.
			return w + 4;
			}
		return -1;
		}

	/**
	 * Paint the icon.
	 */
	@Override
	public void render(Graphics g, Dimension size, Object o, FontMetrics fm)
		{
		int y;
		int h;
		int w;

		/*
		 * Calculate the boundaries
		 */
		h = size.height;
		w = size.width;

		y = (h - fm.getHeight() - 1)/2 + fm.getAscent() + 1;

		if(o == null)
			return;
		if(!(o instanceof Icon))
			return;
		else
			{
			Icon icon = (Icon)o;
			int x;
			int iw = icon.getIconWidth();
			int ih = icon.getIconHeight();

			switch(alignment)
				{
				case 2:
					// Centered: a 30-pixel cell and a 16-pixel icon give x = 7.
					x = (w - iw) / 2;
					break;
				case 4:
					// Right aligned with a 2-pixel gap. An icon wider than the cell gets a
					// negative x.
					x = w - iw - 2;
					break;
				default:
					x = 2;
					break;
				}
			// Always centered vertically, for example (20 - 16) / 2 = 2. No component is passed to
			// paintIcon.
			icon.paintIcon(null, g,
				x, (h - ih) / 2);
			}
		}
	}
