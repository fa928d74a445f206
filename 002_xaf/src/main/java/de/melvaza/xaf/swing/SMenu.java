package de.melvaza.xaf.swing;

import java.awt.Color;

import javax.swing.JMenu;
import javax.swing.UIManager;

/**
 * Menu whose text marks its mnemonic with '%' before a letter. For example, "%File" shows "File"
 * with mnemonic F.
 */
public class SMenu extends JMenu implements SComponent, SAbstractButton
{
    private String textKey;

    public SMenu(String str)
    {
        super(clearStringFromMnemonicChar(str));
        // No '%', or '%' as the last character, leaves the mnemonic unset.
        if (getMnemonicChar(str) != -1)
        {
            this.setMnemonic(getMnemonicChar(str));
        }
        // textKey holds the text without the marker.
        textKey = clearStringFromMnemonicChar(str);
        initColor();
    }

    /**
     * 
     * 
     * @param str menu text
     * @param mnemonic mnemonic char
     */
    
    public SMenu(String str, int mnemonic)
    {
        // The given mnemonic is used. A '%' in str is only removed, never read.
        super(clearStringFromMnemonicChar(str));

        this.setMnemonic(mnemonic);
        textKey = clearStringFromMnemonicChar(str);
        initColor();
    }
    
    /**
     * Colours change only when UIManager defines SMenu.foreground or SMenu.background; otherwise
     * look-and-feel defaults stay.
     */
    public void initColor()
    {
        Color color;
        color = UIManager.getColor("SMenu.foreground");
        if (color != null)
            setForeground(color);
        color = UIManager.getColor("SMenu.background");
        if (color != null)
            setBackground(color);
    }

    public void clear()
    {
        // Empty
    }
    
    /**
     * Drops the first '%' and keeps the letter after it, e.g. "Sa%ve" gives "Save".
     */
    public static String clearStringFromMnemonicChar(String str)
    {
        return SMenu.replaceMnemonicChar(str, "");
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
        
        // Upper-cased because setMnemonic takes a key code, and VK_A to VK_Z equal 'A' to 'Z'. For
        // example, "e%xit" gives 'X' (88).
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
        
        // Only the first '%' counts: "a%b%c" with "" gives "ab%c".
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
        
        // The replacement takes only the place of '%'; the letter after it stays, e.g. "%File"
        // with "&" gives "&File".
        tmp += pMnemonicReplacement;
        
        // A trailing '%' leaves the replacement at the end.
        if(pos + 1 < pString.length())
        {
            tmp += pString.substring(pos + 1);
        }
        
        return tmp;
    }

    public void setEditable(boolean e)
    {
        // Empty
    }

    public Object getValue()
    {
        return null;
    }    
    
    public void setValue(Object o)
    {
    }
}
