package de.melvaza.xaf.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Implementation of the SCellRenderer interface for representing floating point numbers
 * in a SPart.  
 *
 */
public class SFloatCellRenderer implements SCellRenderer {
	private int alignment;
    private int digits;

	/**
	 * Create a SFloatCellRenderer.  The cell's content is right aligned.
	 */
	public SFloatCellRenderer() {
		// 4 selects right alignment.
		this(4);
	}

	/**
	 * Create a SFloatCellRenderer with the given content alignment and two fraction-digits.
	 * 
	 * @param alignment the alignment (2 = center, 4 = right, otherwise left)
	 */
	public SFloatCellRenderer(int alignment) {
        this(alignment, 2);
    }

    /**
	 * Create a SFloatCellRenderer with the given content alignment and the given
     * number of fraction-digits.
	 * 
	 * @param alignment the alignment (2 = center, 4 = right, otherwise left)
	 * @param digits the number of fraction-digits; negative values count as 0
	 */
	public SFloatCellRenderer(int alignment, int digits) {
		this.alignment = alignment;
        this.digits = digits > 0 ? digits : 0;
	}

    /**
     * Rounds half up (away from zero) to exactly the requested number of digits, without exponent.
     * With 2 digits, 1.234 becomes "1.23", -1.236 becomes "-1.24" and 1.5 becomes "1.50".
     */
    private String floatToString(Object o) {
        try {
            double v = o instanceof Double ? ((Double)o).doubleValue() : ((Float)o).doubleValue();
            return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).toPlainString();
        }
        catch (Exception e) {
            // Values that are neither Double nor Float fail the cast and are shown via toString.
            return o.toString();
        }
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
		if (o == null) return -1;

        String s = floatToString(o);
		int sw = fm.stringWidth(s);
		// Adds a 4-pixel margin to the text width.
		return sw + 4;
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

		// Baseline that centres the font height vertically in the cell.
		int y = ((h - fm.getHeight() - 1) / 2) + fm.getAscent() + 1;

		if (o == null) return;
        String s = floatToString(o);

		int x;
		switch (alignment) {
			case 4:
				x = w - fm.stringWidth(s) - 1;
				break;
			case 2:
				x = (w - fm.stringWidth(s)) / 2;
				break;
			default:
				x = 2;
				break;
		}

		g.drawString(s, x, y);
	}
}
