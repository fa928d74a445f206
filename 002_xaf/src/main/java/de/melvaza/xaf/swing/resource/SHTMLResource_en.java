/*
 * Provides English texts to the SListResourceBundle superclass in two groups: labels under SH_L_
 * keys, matching those in SHTMLResource_de, and translations keyed by German words such as color
 * names, font styles and paragraph actions. The second group has no rows in the German file, so
 * only this table maps those German words to English text. getContents returns the static array
 * for the superclass to read.
 */
package de.melvaza.xaf.swing.resource;

import de.melvaza.xaf.swing.SListResourceBundle;

public class SHTMLResource_en extends SListResourceBundle  {

    /**
     * SH_L_ABSATZ is listed twice with identical text, and SH_L_TAGMARK and SH_L_LINEWRAP sit at
     * the end rather than beside the other labels, so the row order differs from the German file
     * while the keys match.
     */
    private static Object[][] contents =
    {

                { "SH_L_BEARBEITEN", "Edit"  },
                { "SH_L_ZEICHEN", "Character"  },
                { "SH_L_ABSATZ", "Paragraph" },
                { "SH_L_GRAFIK", "Grafik" },
                { "SH_L_SONST", "Misc" },
                { "SH_L_OPTIONEN", "Options" },
                { "SH_L_UEBERSCHRIFT", "Heading levels"},
                { "SH_L_GROESSE", "Sizes"},
                { "SH_L_FARBE", "Color"},
                { "SH_L_SONDER", "Special characters"},                                                                
                { "SH_L_ABSATZ", "Paragraph" },
                { "SH_L_ULIST", "Dott list" }, 
                { "SH_L_SLIST", "Numbered List" },
                { "SH_L_PREFORM", "Preformated" },                

                
                { "weiß", "white" },
                { "cyan", "cyan" },
                { "magenta", "magenta" },
                { "blau", "blue" },
                { "gelb", "yellow" },
                { "grün", "green" },
                { "rot", "red" },
                { "hellgrau", "lightgray" },
                { "pink", "pink" },
                { "orange", "orange" },
                { "grau", "gray" },
                { "blaugrün", "bluegreen" },
                { "dunkelblau", "darkblue" },
                { "braun", "brown" },
                { "dunkelgrau", "darkgray" },
                { "schwarz", "black" },
                { "Fett", "Bold" },
                { "Kursiv", "Italic" },
                { "Unterstrichen", "Underline" },
                { "Variable", "Variable" },
                { "Serif", "Serif" },
                { "Serifenlos", "SansSerif" },
                { "Teletype", "Teletype" },
                { "Keyboard", "Keyboard" },
                { "Tag schließen", "Close Tag" },
                { "Paragraph linksbündig", "Left aligned" },
                { "Paragraph zentriert", "Center aligned" },
                { "Paragraph rechtsbündig", "Right aligned" },
                { "Blockquote", "Block ratio" },
                { "Listenpunkt", "Point of list" },
                { "Bild", "Image" },
                { "Horizontale Linie", "Horizontal Line" },
                { "Fette Linie", "Bold Line" },
                { "Link", "Link" },
                { "SH_L_TAGMARK", "Tag replaces Mark" },
                { "SH_L_LINEWRAP", "Automatic Line wrap" }                

    };

    /**
     * Gives out the shared array without copying it.
     */
    public Object[][] getContents() {
        return contents;
    }

}
