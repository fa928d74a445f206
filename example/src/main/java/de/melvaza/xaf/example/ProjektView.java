/*
 * Shows a placeholder label and a search button whose user event asks for the SUCHE content; F1 in
 * this view uses the help id PROJEKT.
 */
package de.melvaza.xaf.example;

import java.awt.FlowLayout;

import de.melvaza.xaf.help.HelpBroker;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.ui.view.View;

/**
 * The project view; its button requests the search dialog.
 */
public class ProjektView extends View {

    public ProjektView() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
        add(new SLabel(getResourceString("PROJEKT_L_KEINE")));
        SButton suchen = new SButton(getResourceString("PROJEKT_B_SUCHEN"));
        // The parameter SUCHE is passed on by ExampleCtrl as the requested content id.
        suchen.addActionListener(e -> fireUserEvent(0, "SUCHE"));
        add(suchen);
        HelpBroker.setHelpIDString(this, "PROJEKT");
    }
}
