package de.melvaza.xaf.swing;

import javax.swing.JMenuItem;

/**
 * Menu item using the '%' mnemonic marker. Its parsing repeats SMenu's, so changes must be made in
 * both.
 */
public class SMenuItem extends JMenuItem implements SComponent, SAbstractButton
{
    /**
     * Stays "" with the no-argument constructor.
     */
    private String textKey = "";

    public SMenuItem()
    {
    }

    public SMenuItem(String str)
    {
        super(clearStringFromMnemonicChar(str));
        if (getMnemonicChar(str) != -1)
        {
            this.setMnemonic(getMnemonicChar(str));
        }
        
        textKey = clearStringFromMnemonicChar(str);
    }

    public SMenuItem(String str, int mnemonic)
    {
        // The passed mnemonic is used. A '%' in str is only removed.
        super(clearStringFromMnemonicChar(str),mnemonic);
        textKey = clearStringFromMnemonicChar(str);
    }

    public void clear()
    {        
    }
    
    public static String clearStringFromMnemonicChar(String str)
    {
        return SMenuItem.replaceMnemonicChar(str, "");
    }
    
    /**
     * Return the MNEMONIC Char in String in the format 'xxx%Cxxx'.
     * Return the upper character of 'C'. This works only for a single
     * MNEMONIC char progess.
     * @param pText the String to be interpreted
     * @return Character.toUpperCase(c) if the mnemonic is found, 
     * 			-1 else 
     */
    public static int getMnemonicChar(String pText)
    {
        if(pText == null)
        {
            return -1;
        }
        
        int pos = pText.indexOf('%');
        
        if(pos == -1 || pos + 1 >= pText.length())
        {
            return -1;
        }
        
        // Upper-cased because setMnemonic takes a key code, and VK_A to VK_Z equal 'A' to 'Z'.
        return (int) Character.toUpperCase(pText.charAt(pos + 1));
    }

    public boolean isEditable()
    {
        return false;
    }
    /**
     * <p>
     * Replaces the MNEMONIC Character '%C' with the String 'pMnemonicReplacement'.
     * This works only for a single MNEMONIC char progess.
     * </p>
     * @param pString the String to be interpreted
     * @param pMnemonicReplacement the String that can replace the '%C' 
     * @return a String object
     */
    public static String replaceMnemonicChar(String pString, String pMnemonicReplacement)
    {
        
        if(pString == null)
        {
            return null;
        }
        
        // Only the first '%' is handled: "Save%As" with "" gives "SaveAs".
        int pos = pString.indexOf('%');
        String tmp = new String("");
        
        if(pos == -1)
        {
            return pString;
        }
        
        if(pos > 0)
        {
            tmp = pString.substring(0, pos);
        }
        
        tmp += pMnemonicReplacement;
        
        if(pos + 1 < pString.length())
        {
            tmp += pString.substring(pos + 1);
        }
        
        return tmp;
    }

    public void setEditable(boolean e)
    {
    }

  public Object getValue()
    {
        // The value is the selected state. setValue ignores anything that is not a Boolean.
        return new Boolean(isSelected());
    }
    
    public void setValue(Object o)
    {
        if(o instanceof Boolean)
        {
            setSelected(((Boolean)o).booleanValue());
        }
    }
}
