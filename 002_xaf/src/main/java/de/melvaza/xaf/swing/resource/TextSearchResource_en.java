/*
 * English counterparts of the five TextSearchResource_de rows, with the same keys, supplied
 * through getContents to the SListResourceBundle superclass.
 */
package de.melvaza.xaf.swing.resource;

import de.melvaza.xaf.swing.SListResourceBundle;

public class TextSearchResource_en extends SListResourceBundle  {

    private static Object[][] contents =
    {
        { "ST_T_001",       "Search for..." },
        { "ST_L_PATTERN",   "Search text" },
        { "ST_B_OK",        "Ok" },
        { "ST_B_ABBRECHEN", "Cancel" },  
        { "ST_I_001",       "F3 to search again" }                
    };

    public Object[][] getContents() {
        return contents;
    }
}
