/*
 * Provides German labels under SH_L_ keys, passed as key/value rows to the SListResourceBundle
 * superclass. Unlike SHTMLResource_en, it holds only SH_L_ keys, with no rows keyed by color or
 * style names.
 */
package de.melvaza.xaf.swing.resource;

import de.melvaza.xaf.swing.SListResourceBundle;

public class SHTMLResource_de extends SListResourceBundle  {

    /**
     * SH_L_ABSATZ appears twice with the same text, so the label reads the same whichever row the
     * superclass keeps.
     */
    private static Object[][] contents =
    {
    
                { "SH_L_BEARBEITEN", "Bearbeiten"  },
                { "SH_L_ZEICHEN", "Zeichen"  },
                { "SH_L_ABSATZ","Absatz" },
                { "SH_L_GRAFIK","Grafik" },
                { "SH_L_SONST","Sonstiges" },
                { "SH_L_OPTIONEN","Optionen" },
                { "SH_L_UEBERSCHRIFT", "Überschriftenebenen"},
                { "SH_L_GROESSE", "Größen"},
                { "SH_L_FARBE", "Farbe"},
                { "SH_L_SONDER", "Sonderzeichen"},
                { "SH_L_TAGMARK", "Tag ersetzt Markierung" },
                { "SH_L_LINEWRAP", "Automatischer Umbruch" },                              
                
                { "SH_L_ABSATZ", "Absatz" },
                { "SH_L_ULIST", "Punkteliste" }, 
                { "SH_L_SLIST", "Numerierte Liste" },
                { "SH_L_PREFORM", "Vorformatiert" }
                
    };

    /**
     * Returns the static array itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }

}
