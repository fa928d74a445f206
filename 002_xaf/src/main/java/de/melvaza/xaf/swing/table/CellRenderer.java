/*
 * Contract for drawing a cell value into a Graphics area of a given size and for reporting a
 * preferred width, plus the alignment constants LEFT, CENTER and RIGHT.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

public interface CellRenderer
{
  public int getPreferredWidth(Object value, FontMetrics fm);
  public void render(Graphics g, Dimension d, Object value, FontMetrics fm);
  
  public static final int LEFT   = 1;
  public static final int CENTER = 2;
  public static final int RIGHT  = 4;

}
