/*
 * Draws Date and GregorianCalendar values as short, date-only text in the default locale.
 * getPreferredWidth and render both format through toString, so the measured and the drawn text
 * match. render aligns the text in the cell and, when right-aligned text is wider than the cell
 * less 4 pixels, draws # signs instead.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateCellRenderer implements CellRenderer
{
	/**
	 * Formats the date alone, in the SHORT style of the default locale.
	 */
	private DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

	private int alignment;

	public DateCellRenderer()
	{
	    this.alignment = LEFT;
	}

	public DateCellRenderer(int alignment)
	{
	    this.alignment = alignment;
	}

	public int getPreferredWidth(Object o, FontMetrics fm)
	{
		if (o==null)
		{
			return -1;
		}

		String s = toString(o);
		int sw = fm.stringWidth(s);
		return sw + 4;
	}

	public void render(Graphics g, Dimension size, Object o, FontMetrics fm)
	{
		int h   = size.height;
		int w   = size.width;
		// Baseline for vertical centering: height 20, font height 15 and ascent 12 give
		// (20-15-1)/2+12+1 = 15.
		int y   = (h-fm.getHeight()-1)/2+fm.getAscent()+1;
		int x;

		if (o==null)
		{
			return;
		}

		String s = toString(o);

		int sw = fm.stringWidth(s);
		
		if (alignment==RIGHT && sw>w-4)
		{
			int c = fm.stringWidth("#");
			c = w / c;

			s = "";
			// At least one # is drawn even when c is 0, because the loop always runs once.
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
				x = w-sw-1;
				break;
			default     :
				x = 2;
				break;
		}

		g.drawString(s, x, y);
	}
  
	private String toString(Object in)
	{
		Date date = null;
		
		if ( in instanceof Date )
		{
			date = (Date)in;
		}
		else if ( in instanceof GregorianCalendar )
		{
			date = ((GregorianCalendar)in).getTime();
		}
		return df.format(date);
	}  
}
