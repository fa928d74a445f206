/*
 * Starts the main methods of MultiView and DoppelTab and checks the windows they show, then checks
 * that the dual list boxes move entries to the right. The main methods build their own frames, so
 * shown() finds the component among visible frames, and each test hides its window again so later
 * lookups do not hit it. paint() draws a component into an image on the event thread so that pixel
 * colours can be read.
 */
package de.melvaza.xaf.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.ui.components.VDoubleListBox;
import de.melvaza.xaf.ui.components.VDoubleListBoxItem;

/** The main methods build their views, drawn by the look and feel's delegates. */
public class MainsTest {

    /**
     * Searches every frame for a visible one containing the type and returns its first match; when
     * none has it, an AssertionError ends the test.
     */
    private static <T> T shown(Class<T> type) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible() && !SwingFind.all(frame, type).isEmpty()) {
                return SwingFind.all(frame, type).get(0);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static BufferedImage paint(java.awt.Component component) throws Exception {
        // The component must already be laid out: a width or height of zero makes the
        // BufferedImage constructor throw.
        final BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread and finishes before the image is returned.
        SwingUtilities.invokeAndWait(() -> component.paint(image.getGraphics()));
        return image;
    }

    @Test
    public void multiViewMainGetsDelegateAndTabs() throws Exception {
        MultiView.main(new String[0]);
        MultiView view = shown(MultiView.class);
        assertTrue(view.getMultiViewUI() instanceof ButtonTabUI);
        // Tab indexes 300, 301 and 102 are the ones main sets up; 301 is expected to be the
        // selected tab and 102 disabled.
        assertEquals("Hallo Outer", view.getTitleAt(300));
        assertEquals(301, view.getSelectedIndex());
        assertFalse(view.isEnabledAt(102));
        assertTrue(SwingFind.button(view, "CANCEL").isShowing());
        assertTrue(SwingFind.all(view, JLabel.class).stream()
            .anyMatch(label -> label.isShowing() && "Hallo Outer / Hallo Inner".equals(label.getText())));
        // Hiding the window keeps shown() in other tests from finding this frame.
        SwingUtilities.getWindowAncestor(view).setVisible(false);
    }

    @Test
    public void doppelTabMainPaintsGradientHeader() throws Exception {
        DoppelTab.main(new String[0]);
        DoppelTab tab = shown(DoppelTab.class);
        BufferedImage image = paint(tab);
        Color top = new Color(image.getRGB(2, 2));
        // The pixel at (2, 2) lies in the header, which must be mostly red there: red above 200,
        // blue below 60.
        assertTrue("header is red at the top: " + top, top.getRed() > 200 && top.getBlue() < 60);
        SwingUtilities.getWindowAncestor(tab).setVisible(false);
    }

    @Test
    public void dualListBoxMovesColumns() {
        DualListBox box = new DualListBox();
        box.setData(new String[] { "Spalte0", "Spalte1", "Spalte2", "Spalte3", "Spalte4", "Spalte5" });
        JList left = SwingFind.all(box, JList.class).get(0);
        // Indexes 1 and 3 are moved and reported back as the same original indexes; adding all
        // then reports all six.
        left.setSelectedIndices(new int[] { 1, 3 });
        SwingFind.button(box, ">").doClick();
        assertArrayEquals(new int[] { 1, 3 }, box.getSelectedRows());
        box.clickAddAllButton();
        assertEquals(6, box.getSelectedRows().length);
    }

    @Test
    public void doubleListBoxMovesNames() {
        VDoubleListBox box = new VDoubleListBox(
            new VDoubleListBoxItem[] { new VDoubleListBoxItem("Jonas", 1), new VDoubleListBoxItem("Lena", 2) },
            new VDoubleListBoxItem[] { new VDoubleListBoxItem("Marie", 5) });
        JList left = SwingFind.all(box, JList.class).get(0);
        left.setSelectedIndex(1);
        SwingFind.button(box, ">").doClick();
        // Moving Lena leaves only Jonas on the left and appends Lena after Marie, at index 1 on
        // the right.
        assertEquals(1, box.getLeftItems().length);
        assertEquals("Lena", box.getRightItems()[1].getElementName());
    }
}
