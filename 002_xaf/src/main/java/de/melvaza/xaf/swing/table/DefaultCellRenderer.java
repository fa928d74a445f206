/*
 * Draws any value as its toString text, aligned LEFT, CENTER or RIGHT in the cell; right-aligned
 * text too wide for the cell is replaced by # signs. getPreferredWidth returns the text width plus
 * 4 pixels, or -1 for null.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class DefaultCellRenderer implements CellRenderer
{

	private int alignment;

	public DefaultCellRenderer()
	{
	    this.alignment = LEFT;
	}

	public DefaultCellRenderer(int alignment)
	{
	    this.alignment = alignment;
	}

	public int getPreferredWidth(Object o, FontMetrics fm)
	{
		if (o==null)
		{
			return -1;
		}

		String s = o.toString();
		int    sw = fm.stringWidth(s);
		return sw + 4;
	}

	public void render(Graphics g, Dimension size, Object o, FontMetrics fm)
	{
		int    h   = size.height;
		int    w   = size.width;
		int    y   = (h-fm.getHeight()-1)/2+fm.getAscent()+1;
		int    x;

		if (o==null)
		{
			return;
		}

		String s = o.toString();

		int sw = fm.stringWidth(s);
		
		if (alignment==RIGHT && sw>w-4)
		{
			int c = fm.stringWidth("#");
			c = w / c;

			s = "";
			for (int a=0;a==0||a<c;a++)
			{
				s += "#";
			}

			sw = fm.stringWidth(s);
		}

		switch (alignment)
		{
			case CENTER :
				x = (w-sw)/2;
				break;
			case RIGHT  :
				// Right edge with a 1-pixel margin: a cell 30 wide and '####' 28 wide give x = 1.
				x = w-sw -1;
				break;
			default     :
				x = 2;
				break;
		}

		g.drawString(s, x, y);
	}

}
