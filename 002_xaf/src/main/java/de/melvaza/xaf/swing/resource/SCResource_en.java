/*
 * Supplies English display strings, keyed exactly like SCResource_de, to the SListResourceBundle
 * superclass through getContents. The rows are grouped by key prefix (SC_EA_, SC_RC_ and SC_OP_),
 * and each key here has one German counterpart with the same spelling.
 */
package de.melvaza.xaf.swing.resource;

import de.melvaza.xaf.swing.SListResourceBundle;

public class SCResource_en extends SListResourceBundle  {

    /**
     * Each inner array holds a key then its text; the leading and trailing spaces in the SC_RC_
     * texts belong to the values and must be kept when a text is edited.
     */
    private static Object[][] contents =
    {

            { "SC_EA_OEFFNEN"           , "Open"                    },
            { "SC_EA_EDITIEREN"         , "Edit"                    },
            { "SC_EA_EINFUEGEN"         , "New"                     },
            { "SC_EA_LOESCHEN"          , "Delete"                  },
            { "SC_EA_ADDRESS"           , "Addressbook export"      },
            { "SC_EA_BRIEF"             , "Create letter"           },
            { "SC_EA_SAVEAS"            , "Save as"                 },
            { "SC_EA_DRUCKEN"           , "Print table"             },
            { "SC_EA_EXPORTIEREN"       , "Export table"            },
            { "SC_EA_SUCHEN"            , "Search table"            },
            
            { "SC_RC_DATENSAETZE"       , "Data Records: "          },        
            { "SC_RC_BEGRENZUNG"        , " (the result is limited to the shown row count)" },
                                                
            { "SC_OP_CANCEL"            , "Cancel"                  },                        
            { "SC_OP_NO"                , "No"                      },
            { "SC_OP_OK"                , "OK"                      },                        
            { "SC_OP_YES"               , "Yes"                     }

    };

    /**
     * Hands back the shared static array directly, so edits made by a caller would affect every
     * instance.
     */
    public Object[][] getContents() {
        return contents;
    }
}
