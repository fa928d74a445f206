/*
 * Builds a search field that ExampleComponentBox shows in a dialog; confirming the dialog runs
 * saveData, which requests the customer form.
 */
package de.melvaza.xaf.example;

import java.awt.FlowLayout;

import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.ui.components.VTextField;
import de.melvaza.xaf.ui.view.EditDialog;
import de.melvaza.xaf.ui.view.View;

/**
 * The search, shown in a dialog; OK requests the customer form.
 */
public class SucheView extends View implements EditDialog {

    public SucheView() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
        add(new SLabel(getResourceString("SUCHE_L_BEGRIFF")));
        add(new VTextField(30, 20));
    }

    /**
     * Saving here stores nothing: it only sends the KUNDE request and reports success.
     */
    public boolean saveData() {
        fireUserEvent(0, "KUNDE");
        return true;
    }
}
