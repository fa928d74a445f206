/*
 * Paints cell values as checkboxes by reusing one off-screen JCheckBox as a stamp. render copies
 * the graphics font and color onto it, sets its state and size, and paints it into the given
 * Graphics. Boolean values set the check, other non-null values draw unchecked, and null draws
 * nothing.
 */
package de.melvaza.xaf.swing.table;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JCheckBox;

public class DefaultCheckCellRenderer implements CellRenderer
{
  private JCheckBox checkbox;

	public DefaultCheckCellRenderer()
	{
    this(CellRenderer.CENTER);
	}

	public DefaultCheckCellRenderer(int alignment)
	{
    this.checkbox = new JCheckBox();
    // Non-opaque, so the cell background drawn beforehand stays visible around the box.
    checkbox.setOpaque(false);

    switch (alignment)
    {
      case CellRenderer.LEFT  : checkbox.setHorizontalAlignment(JCheckBox.LEFT);
                                break;
      case CellRenderer.RIGHT : checkbox.setHorizontalAlignment(JCheckBox.RIGHT);
                                break;
      default                 : checkbox.setHorizontalAlignment(JCheckBox.CENTER);
                                break;
    }
	}

	public int getPreferredWidth(Object o, FontMetrics fm)
	{
    // Ignores the value, so null also gets the checkbox width plus 4.
    return checkbox.getPreferredSize().width + 4;
	}

	public void render(Graphics g, Dimension size, Object o, FontMetrics fm)
	{
		if (o==null)
		{
			return;
		}

    checkbox.setFont(g.getFont());
    checkbox.setForeground(g.getColor());

    if (o instanceof Boolean)
    {
      checkbox.setSelected(((Boolean)o).booleanValue());
    }
    else
    {
      checkbox.setSelected(false);
    }
    checkbox.setSize(size);
    checkbox.paint(g);
  }
}
