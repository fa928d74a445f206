/*
 * Right-aligned by default, this renderer draws text starting with '-' in red, then restores the
 * previous color after DefaultCellRenderer has drawn it; null values draw nothing.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class GeldBetragCellRenderer extends DefaultCellRenderer
{
	public GeldBetragCellRenderer()
	{
	    super(CellRenderer.RIGHT);
	}

	public GeldBetragCellRenderer(int alignment)
	{
	    super(alignment);
	}

	public void render(Graphics g, Dimension size, Object o, FontMetrics fm)
	{
		String s;
		Color  old1 = g.getColor();

		if ( o==null )
		{
			return;
		}

		s = o.toString();
		
		if ( s!=null && s.startsWith("-") )
		{
			g.setColor(Color.red);
		}

		super.render(g, size, s, fm);
		g.setColor(old1);
	}

}
