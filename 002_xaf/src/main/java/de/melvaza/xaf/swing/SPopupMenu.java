/*
 * Popup menu in the SComponent family without editable state or value; its SComponent methods do
 * nothing or return false or null.
 */
package de.melvaza.xaf.swing;

import javax.swing.JPopupMenu;

public class SPopupMenu extends JPopupMenu implements SComponent
{
    public SPopupMenu()
    {
    }

    public void clear()
    {
    }

    public boolean isEditable()
    {
        return false;
    }

    public void setEditable(boolean e)
    {
    }

    public Object getValue()
    {
        return null;
    }
    
    public void setValue(Object o)
    {
    }
}
