package de.melvaza.xaf.swing;

import static org.junit.Assert.assertNotNull;

import javax.swing.UIManager;

import org.junit.Test;

/** D7, S8: the UI defaults hold the STable keys. */
public class SUIManagerTest {

    @Test
    public void defaultsHoldSTableKeys() {
        SUIManager.getDefaults();
        assertNotNull(UIManager.get("STable.background"));
        assertNotNull(UIManager.get("STable.font"));
        assertNotNull(UIManager.get("STable.gridEnabled"));
    }
}
