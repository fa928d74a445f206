/*
 * Sends a synthetic right-button release, flagged as a popup trigger, to an STree and checks that
 * exactly one popup event arrives with the click's x coordinate.
 */
package de.melvaza.xaf.swing.tree;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import de.melvaza.xaf.swing.STree;

/** A right click on a tree row fires a popup event. */
public class STreeTest {

    @Test
    public void rightClickFiresPopup() {
        STree tree = new STree(new Object[] { "Kunde", "Projekt" });
        tree.setSize(200, 100);
        final List<STreePopupEvent> events = new ArrayList<STreePopupEvent>();
        tree.addSTreePopupListener(events::add);
        // popupTrigger is true and the point (10, 5) lies within the 200 by 100 size set above.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_DOWN_MASK,
            10, 5, 1, true, MouseEvent.BUTTON3));
        assertEquals(1, events.size());
        assertEquals(10, events.get(0).getX());
    }
}
