/*
 * Menu bar in the SComponent family with no editable state or value: clear and setEditable do
 * nothing, and getValue returns null.
 */
package de.melvaza.xaf.swing;

import javax.swing.JMenuBar;

public class SMenuBar extends JMenuBar implements SComponent
{
    public SMenuBar()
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
