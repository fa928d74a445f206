/*
 * Supplies German display strings for the same keys as SCResource_en, as key/value rows that
 * getContents hands to the SListResourceBundle superclass. Each row is a two-element array, key
 * first and text second; the keys match the English file one for one, so a key added here needs a
 * counterpart there.
 */
package de.melvaza.xaf.swing.resource;

import de.melvaza.xaf.swing.SListResourceBundle;

public class SCResource_de extends SListResourceBundle  {

    /**
     * Static and shared by every instance; SC_RC_DATENSAETZE ends with a space and
     * SC_RC_BEGRENZUNG starts with one, and those spaces are part of the values themselves.
     */
    private static Object[][] contents =
    {
            { "SC_EA_OEFFNEN"           , "Öffnen"                  },
            { "SC_EA_EDITIEREN"         , "Editieren"               },
            { "SC_EA_EINFUEGEN"         , "Neu"                     },
            { "SC_EA_LOESCHEN"          , "Löschen"                 },
            { "SC_EA_ADDRESS"           , "Adressbuch-Export"       },
            { "SC_EA_BRIEF"             , "Brief erstellen"         },
            { "SC_EA_SAVEAS"            , "Speichern unter"         },
            { "SC_EA_DRUCKEN"           , "Tabelle drucken"         },
            { "SC_EA_EXPORTIEREN"       , "Tabelle exportieren"     },
            { "SC_EA_SUCHEN"            , "Tabelle durchsuchen"     },
            
            { "SC_RC_DATENSAETZE"       , "Datensätze: "                                        },
            { "SC_RC_BEGRENZUNG"        , " (Die Ergebnismenge ist auf die angezeigt Zeilenzahl begrenzt!)" },

            { "SC_OP_CANCEL"            , "Abbrechen"               },
            { "SC_OP_NO"                , "Nein"                    },
            { "SC_OP_OK"                , "OK"                      },
            { "SC_OP_YES"               , "Ja"                      }

    };

    /**
     * Returns the array itself rather than a copy, so a caller that changes it changes it for
     * every instance.
     */
    public Object[][] getContents() {
        return contents;
    }
}
