/*
 * Table cell renderer that draws an object's toString in a cell, aligned by a code given at
 * construction.
 */
package de.melvaza.xaf.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class SChoiceCellRenderer implements SCellRenderer {


    private int alignment;
    private int digits;
    private SComboBoxModel model;


    public SChoiceCellRenderer(SComboBoxModel model) {
	// Alignment 1 falls to the default case, which is left-aligned.
	this(model, 1); 
    }

    public SChoiceCellRenderer(SComboBoxModel model, int alignment) { 
	this.model     = model;
	this.alignment = alignment;
    }


    public int getPreferredWidth(Object o, FontMetrics fm) {
	if (o == null) return -1;
	String s  = o.toString();
	int    sw = fm.stringWidth(s);
	// Two pixels of padding on each side; null has no width and yields -1.
	return sw+4;
    }


      public void render(Graphics g, Dimension size, Object o, FontMetrics fm) {
	int h = size.height;
	int w = size.width;
	// The baseline centers the font height: height 20, font height 14 and ascent 11 give
	// (20-14-1)/2+11+1 = 14.
	int y = (h-fm.getHeight()-1) / 2 + fm.getAscent()+1;
	if (o == null) return;
	String s = o.toString();
	int x;
	// 4: rechtsbündig, 2: zentriert, sonst linksbündig
	switch(alignment) {
	case 4 : x = w-fm.stringWidth(s)-1;         break;
	case 2 : x = (w-fm.stringWidth(s)) / 2;     break;
	default: x = 2;
	}
	g.drawString(s, x, y);
    }


}
