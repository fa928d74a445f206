/*
 * Builds SBorder instances: Swing's bevel, empty and etched borders are wrapped in BorderWrapper,
 * while line and slim bevel borders get their own classes. Each of the three border classes keeps
 * an optional margin Insets that is added on top of the border's own insets, so content sits
 * further inside without that extra space being painted. A border with a margin reports itself as
 * not opaque, because the margin area is left unpainted. The factory is used only through its
 * static methods.
 */
package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

public class SBorderFactory {


    /**
     * These match the raised and lowered codes of Swing's bevel borders, so createBevelBorder
     * passes them straight through, while SlimBevelBorder reads them itself.
     */
    public final static int BEVEL_RAISED = 0;
    public final static int BEVEL_LOWERED = 1;


    private SBorderFactory() {
    }


    public static SBorder createBevelBorder(int type) {
	return new BorderWrapper(javax.swing.BorderFactory.createBevelBorder(type));
    }


    /**
     * The margin is added to the bevel's own insets; it does not replace them.
     */
    public static SBorder createBevelBorder(int type, Insets insets) {
	return new BorderWrapper(javax.swing.BorderFactory.createBevelBorder(type), insets);
    }


    public static SBorder createEmptyBorder() {
	return new BorderWrapper(javax.swing.BorderFactory.createEmptyBorder());
    }


    public static SBorder createEmptyBorder(int top, int left, int bottom, int right) {
	return new BorderWrapper(javax.swing.BorderFactory.createEmptyBorder(top, left, bottom, right));
    }


    /**
     * Unpacks the Insets into Swing's four-int form; a null argument throws NullPointerException.
     */
    public static SBorder createEmptyBorder(Insets insets) {
	return new BorderWrapper(javax.swing.BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }


    public static SBorder createEtchedBorder() {
	return new BorderWrapper(javax.swing.BorderFactory.createEtchedBorder());
    }


    public static SBorder createEtchedBorder(Color highlight, Color shadow) {
	return new BorderWrapper(javax.swing.BorderFactory.createEtchedBorder(highlight, shadow));
    }


    public static SBorder createEtchedBorder(Insets insets) {
	return new BorderWrapper(javax.swing.BorderFactory.createEtchedBorder(), insets);
    }


    public static SBorder createLineBorder(Color color) {
	return new LineBorder2(color);
    }


    public static SBorder createLineBorder(Color color, int thickness) {
	return new LineBorder2(color, thickness);
    }


    public static SBorder createLineBorder(Color color, Insets insets) {
	return new LineBorder2(color, insets);
    }


    public static SBorder createLineBorder(Color color, Insets insets, int thickness) {
	return new LineBorder2(color, insets, thickness);
    }


    public static SBorder createSlimBevelBorder(int type) {
	return new SlimBevelBorder(type);
    }


    public static SBorder createSlimBevelBorder(int type, Insets insets) {
	return new SlimBevelBorder(type, insets);
    }


    /* -------------------------------------------------------------------- */


    private static class BorderWrapper extends AbstractBorder implements SBorder {

	/**
	 * Delegate that does all the painting and supplies the base insets.
	 */
	private Border   swingBorder;
	/**
	 * Optional extra space inside the border; null means none.
	 */
	private Insets   insets       = null;

	public BorderWrapper(Border border) {
	    swingBorder = border;
	}

	public BorderWrapper(Border border, Insets margin) {
	    swingBorder = border;
	    setMargin(margin);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	    swingBorder.paintBorder(c, g, x, y, width, height);
	}

	/**
	 * Adds the margin to the delegate's insets: a delegate reporting 2 on each side with margin
	 * (1,4,1,4) gives (3,6,3,6). The Insets object returned by the delegate is changed in place
	 * and returned.
	 */
	public Insets getBorderInsets(Component c) {
	    Insets i = swingBorder.getBorderInsets(c);
	    if (insets != null) {
		i.top    += insets.top;
		i.left   += insets.left;
		i.bottom += insets.bottom;
		i.right  += insets.right;
	    }
	    return i;
	}

	/**
	 * With a margin the border covers area it does not paint, so it cannot claim to be opaque.
	 */
	public boolean isBorderOpaque() {
	    return (getMargin() != null) ? false : swingBorder.isBorderOpaque();
	}

	/**
	 * AbstractBorder's static helper subtracts this border's insets, margin included, from the
	 * given bounds.
	 */
	public Rectangle getInteriorRectangle(Component c, int x, int y, int width, int height) {
	    return getInteriorRectangle(c, this, x, y, width, height);
	}

	public void setMargin(Insets margin) {
	    insets = margin;
	}

	public Insets getMargin() {
	    return insets;
	}


    }


    /* -------------------------------------------------------------------- */


    public static class SlimBevelBorder extends AbstractBorder implements SBorder {

	private Insets insets;
	private int    type;

	public SlimBevelBorder(int type) {
	   this(type, null); 
	}

	public SlimBevelBorder(int type, Insets insets) {
	    // Any code other than BEVEL_RAISED is stored as BEVEL_LOWERED, so paintBorder only ever
	    // meets these two values.
	    this.type = (type == BEVEL_RAISED) ? BEVEL_RAISED : BEVEL_LOWERED;
	    setMargin(insets);
	}

	/**
	 * Draws one-pixel lines in shades derived from the component's background. Raised puts the
	 * lighter shade on top and left and the darker one on bottom and right; lowered swaps them.
	 * The previous Graphics color is restored at the end.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	    Color highlight = c.getBackground().brighter();
	    Color shadow    = c.getBackground().darker();
	    Color oldColor  = g.getColor();
	    g.setColor(type == BEVEL_LOWERED ? shadow : highlight);
	    g.drawLine(x, y, x+width-1, y);
	    g.drawLine(x, y, x, y+height-1);
	    g.setColor(type == BEVEL_LOWERED ? highlight : shadow);
	    g.drawLine(x+width-1, y, x+width-1, y+height-1);
	    g.drawLine(x, y+height-1, x+width-1, y+height-1);
	    g.setColor(oldColor);
	}

	public Insets getBorderInsets(Component c) {
	    // One pixel per side for the drawn line, plus the margin: margin (2,3,2,3) gives
	    // (3,4,3,4). A new Insets is made on every call.
	    Insets i = new Insets(1, 1, 1, 1);
	    if (insets != null) {
		i.top    += insets.top;
		i.left   += insets.left;
		i.bottom += insets.bottom;
		i.right  += insets.right;
	    }
	    return i;
	}

	/**
	 * Opaque only without a margin, because the bevel lines fill the one-pixel insets completely.
	 */
	public boolean isBorderOpaque() {
	    return insets == null;
	}

	public Rectangle getInteriorRectangle(Component c, int x, int y, int width, int height) {
	    return getInteriorRectangle(c, this, x, y, width, height);
	}

	public void setMargin(Insets margin) {
	    insets = margin;
	}

	public Insets getMargin() {
	    return insets;
	}


    }


    /* -------------------------------------------------------------------- */


    public static class LineBorder2 extends javax.swing.border.LineBorder implements SBorder {

	private Insets insets;

	public LineBorder2(Color color) {
	    // Thickness defaults to one pixel when not given.
	    this(color, null, 1);
	}

	public LineBorder2(Color color, Insets margin) {
	    this(color, margin, 1);
	}

	public LineBorder2(Color color, int thickness) {
	    this(color, null, thickness);
	}

	public LineBorder2(Color color, Insets margin, int thickness) {
	    super(color, thickness);
	    setMargin(margin);
	}

	/**
	 * LineBorder's insets equal the line thickness and the margin is added to them, so a 2-pixel
	 * line with margin (1,1,1,1) reports 3 on each side.
	 */
	public Insets getBorderInsets(Component c) {
	    Insets i = super.getBorderInsets(c);
	    if (insets != null) {
		i.top    += insets.top;
		i.left   += insets.left;
		i.bottom += insets.bottom;
		i.right  += insets.right;
	    }
	    return i;
	}

	public Rectangle getInteriorRectangle(Component c, int x, int y, int width, int height) {
	    return getInteriorRectangle(c, this, x, y, width, height);
	}

	public boolean isBorderOpaque() {
	    return (insets != null) ? false : super.isBorderOpaque();
	}

	public void setMargin(Insets margin) {
	    insets = margin;
	}

	public Insets getMargin() {
	    return insets;
	}


    }


}
