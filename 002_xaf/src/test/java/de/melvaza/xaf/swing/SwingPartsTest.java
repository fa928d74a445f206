/*
 * Answers dialogs from a background watcher and checks the results returned by the blocking option
 * and info boxes. It also checks how field types set editable and mandatory, that a panel without
 * a border has zero insets, and that an image component paints vertical, horizontal and diagonal
 * gradients.
 */
package de.melvaza.xaf.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.util.SLocale;

/** Option boxes, form components and gradients. */
public class SwingPartsTest {

    @Test
    public void optionBoxAnswersTheChosenButton() {
        // With the German locale the dialog buttons read Ja and Nein.
        SLocale.setDefaultLocale(Locale.GERMAN);
        // The watcher has to start before showOptionBox, because that call blocks until the dialog
        // closes; the click then arrives through the event queue.
        List<String> texts = SwingFind.clickWhenShown("Nein");
        assertEquals(SDialog.NO_OPTION, SDialog.showOptionBox("Speichern?", SDialog.QUESTION_MESSAGE, SDialog.YES_NO));
        // The watcher filled texts with the dialog's title and the texts of its visible buttons.
        assertTrue(texts.toString(), texts.contains("Ja"));
        SwingFind.clickWhenShown("OK");
        assertTrue(SDialog.showInfoBox(null, "Gespeichert"));
    }

    @Test
    public void fieldTypesAndPanelBorder() {
        STextField field = new STextField();
        // A field type can be set by name or by constant: Anzeigefeld makes the field read-only,
        // and PFLICHTFELD makes it editable and mandatory.
        field.setFeldTyp("Anzeigefeld");
        assertFalse(field.isEditable());
        field.setFieldTyp(STextField.PFLICHTFELD);
        assertTrue(field.isEditable() && field.isMandatory());

        SPanel panel = new SPanel();
        panel.setBorderPainted(false);
        assertEquals(new Insets(0, 0, 0, 0), panel.getInsets());
    }

    /**
     * Paints straight into a 40 by 40 RGB image without a window, so single pixels can be read
     * afterwards.
     */
    private static BufferedImage painted(SImageComponent component) {
        component.setSize(40, 40);
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        component.paintComponent(image.getGraphics());
        return image;
    }

    @Test
    public void imageComponentPaintsGradients() {
        BufferedImage vertical = painted(new SImageComponent(Color.black, Color.white));
        // Black at the top and white at the bottom: red is low near y=1 and high near y=38.
        assertTrue(new Color(vertical.getRGB(20, 1)).getRed() < 40);
        assertTrue(new Color(vertical.getRGB(20, 38)).getRed() > 200);
        SImageComponent across = new SImageComponent();
        across.setColorProgress(Color.black, Color.white, ProgressProducer.HORIZONTAL);
        BufferedImage horizontal = painted(across);
        assertTrue(new Color(horizontal.getRGB(1, 20)).getRed() < 40);
        assertTrue(new Color(horizontal.getRGB(38, 20)).getRed() > 200);
        SImageComponent diagonal = new SImageComponent();
        // The diagonal runs from red in the top-left corner to blue in the bottom-right corner.
        diagonal.setColorProgress(Color.red, Color.blue, ProgressProducer.DIAGONAL);
        BufferedImage corners = painted(diagonal);
        assertTrue(new Color(corners.getRGB(1, 1)).getRed() > 200);
        assertTrue(new Color(corners.getRGB(38, 38)).getBlue() > 200);
    }
}
