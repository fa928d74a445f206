/*
 * Draws an upper-cased caption over a thin horizontal line inside an 8-pixel margin, with colours
 * and font from the S3Bar look-and-feel keys. The size methods reserve room for both: the margins
 * plus one pixel for the line, and the font height plus a 6-pixel gap when a caption exists.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.misc.S3LookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

public class S3Separator extends SPanel {

  private int GAP = 6;
  private Insets margin = new Insets(8,8,8,8);

  private String text = null;
  private Color separatorColor = Color.white;
  
  public S3Separator() {
    super();
    
    try {
      jbInit();
    }
    
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }  
  
  public Dimension getMinimumSize() {
    
    Dimension dim = new Dimension(margin.left+margin.right,
                                  margin.top+margin.bottom+1);
     
    FontMetrics metrix  = this.getFontMetrics(getFont());
    
    // Width ignores the caption, so the minimum width is only the 16 pixels of margin.
    if (text != null) {
      // Breite hoffentlich nicht nötig ;-)
      dim.height += metrix.getHeight();
      dim.height += GAP;
    }
    
    return dim;
  }    

  public Dimension getPreferredSize() {
    
    Dimension dim = new Dimension(margin.left+margin.right,
                                  margin.top+margin.bottom+1);
     
    FontMetrics metrix  = this.getFontMetrics(getFont());
    
    if (text != null) {
      // Example: font height 15 and caption width 80 give 16 + 80 = 96 wide by 16 + 1 + 15 + 6 =
      // 38 high.
      dim.width += metrix.stringWidth(text);
      dim.height += metrix.getHeight();
      dim.height += GAP;
    }
    
    return dim;
  }
  
  public String getText() {
    return text;
  }
  
  private void jbInit() {

    setBackground(S3LookAndFeel.getColor("S3Bar.background"));
    setForeground(S3LookAndFeel.getColor("S3Bar.foreground"));
    separatorColor = S3LookAndFeel.getColor("S3Bar.separatorColor");
    setFont(S3LookAndFeel.getFont("S3Bar.separatorFont"));
  }
  
  public void paintComponent(Graphics g) {
    
    super.paintComponent(g);
     
    
    Insets m = margin;
    
    if (text != null) {
      g.setColor(getForeground());
      g.setFont(getFont());
      g.drawString(text, m.left, m.top + g.getFontMetrics().getAscent());
    }
    
    g.setColor(separatorColor);
    // The line sits just above the bottom margin, reaching 2 pixels into the left margin and 1
    // pixel into the right one; at height 38 it is drawn at y = 29.
    int y = getHeight()-m.bottom-1;
    g.drawLine(m.left-2,
               y,
               getWidth()-m.right+1,
               y);
  }
  
  public void setText(String newText) {
    
    text = (newText != null) ? newText.toUpperCase() : null;    
  }
}
