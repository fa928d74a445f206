/*
 * German texts for a search prompt: a title, a pattern label, two buttons and a hint, handed to
 * the SListResourceBundle superclass as key/value rows from getContents.
 */
package de.melvaza.xaf.swing.resource;

import de.melvaza.xaf.swing.SListResourceBundle;

public class TextSearchResource_de extends SListResourceBundle  {

    private static Object[][] contents =
    {
        { "ST_T_001",       "Suchen nach..." },
        { "ST_L_PATTERN",   "Suchtext" },
        { "ST_B_OK",        "Ok" },
        { "ST_B_ABBRECHEN", "Abbrechen" },        
        { "ST_I_001",       "Weitersuchen mit Funktionstaste F3" }        
    };

    public Object[][] getContents() {
        return contents;
    }
}
