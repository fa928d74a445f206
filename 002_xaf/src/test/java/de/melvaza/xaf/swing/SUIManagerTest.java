/*
 * Loads the look-and-feel defaults through SUIManager, then checks that UIManager holds the STable
 * keys, that the grid flag is true and that the odd-row background has the expected RGB value.
 */
package de.melvaza.xaf.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;

import javax.swing.UIManager;

import org.junit.Test;

/** The UI defaults hold the STable keys, read from SLookAndFeel.properties. */
public class SUIManagerTest {

    @Test
    public void defaultsHoldSTableKeys() {
        // Called only for its side effect of filling UIManager; the return value is ignored.
        SUIManager.getDefaults();
        assertNotNull(UIManager.get("STable.background"));
        assertNotNull(UIManager.get("STable.font"));
        assertEquals(Boolean.TRUE, UIManager.get("STable.gridEnabled"));
        assertEquals(new Color(0xF5, 0xF5, 0xFF), UIManager.get("STable.oddBackground"));
    }
}
