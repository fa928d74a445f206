/*
 * Renders Date and GregorianCalendar values as short date plus short time text in the default
 * locale, following the same steps as DateCellRenderer. The preferred width is the formatted
 * text's pixel width plus 4, or -1 for null. render draws nothing for null, positions the text by
 * alignment and, for RIGHT alignment that does not fit, draws a row of # signs.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeCellRenderer implements CellRenderer
{
	private DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	private int alignment;

	public DateTimeCellRenderer()
	{
	    this.alignment = LEFT;
	}

	public DateTimeCellRenderer(int alignment)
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
			// Number of # that fit in the cell width; a width of 30 with a 7-pixel # gives 4.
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
				x = w-sw-1;
				break;
			default     :
				// Any alignment other than CENTER or RIGHT is drawn 2 pixels from the left edge.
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
