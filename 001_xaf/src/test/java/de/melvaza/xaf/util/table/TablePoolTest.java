/*
 * Checks a code table from start to end. A provider built on a shared Hashtable is registered for
 * the Branche class, and the test then reads lookups, item arrays and the Swing list and combo
 * models back from it. The provider returns the same table for every class it is asked about, so
 * the test holds exactly two codes throughout.
 */
package de.melvaza.xaf.util.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JComboBox;

import org.junit.Test;

import de.melvaza.xaf.util.table.swing.TablePoolComboBoxModel;
import de.melvaza.xaf.util.table.swing.TablePoolListModel;

/** A code table with a provider gives items; its list and combo models show them. */
public class TablePoolTest {

    /** A code table of branches; the program registers its provider. */
    public static class Branche extends TableLookup {
        /**
         * The test calls this before it creates a Branche, so the lookups below run with this
         * provider in place.
         */
        static void use(DictionaryProvider provider) {
            setTableProvider(Branche.class, provider);
        }
    }

    @Test
    public void lookupGivesItemsAndModelsShowThem() {
        final Hashtable codes = new Hashtable();
        codes.put("01", "Bau");
        codes.put("02", "Handel");
        // A local class, so that both methods can read the codes table declared above; the German
        // locale goes to the base constructor.
        class Provider extends AbstractTableProvider implements DictionaryProvider {
            Provider() {
                super(Locale.GERMAN);
            }
            public Dictionary getDictionary(Class aTableLookupValueClass) {
                return codes;
            }
            public Enumeration getElements(Class aTableValueClass) {
                return codes.keys();
            }
        }
        Branche.use(new Provider());
        Branche branche = new Branche();
        assertEquals("Handel", branche.get("02"));
        // The test expects [Bau, Handel] even though Hashtable keys come in no fixed order, so
        // this order must come from toItemArray.
        TablePool.Item[] items = branche.toItemArray(true);
        assertEquals("[Bau, Handel]", java.util.Arrays.toString(items));
        // An unknown code still gives an item rather than null, and its text begins with "Bad
        // value".
        assertTrue(branche.itemFor("99").toString().startsWith("Bad value"));

        TablePoolListModel list = new TablePoolListModel(branche);
        assertEquals(2, list.getSize());
        TablePoolComboBoxModel combo = new TablePoolComboBoxModel(branche);
        combo.setSelectedItem("02");
        assertEquals("Handel", combo.getSelectedItem().toString());
        // A JComboBox sets index -1 on the model it wraps, and that must leave the model with no
        // selected item.
        new JComboBox(combo).setSelectedIndex(-1);
        assertNull(combo.getSelectedItem());
        // A combo model built without a pool has nothing to resolve "02" against, so selecting it
        // leaves the selection null.
        TablePoolComboBoxModel withoutPool = new TablePoolComboBoxModel();
        withoutPool.setSelectedItem("02");
        assertNull(withoutPool.getSelectedItem());
    }
}
