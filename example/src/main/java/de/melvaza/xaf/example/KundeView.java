/*
 * Lays out three labelled input rows and a projects button on a GridBagLayout. It declares the
 * view's own menu and its SAVE action, and handles SAVE by saving the data. The button sends a
 * user event with the parameter PROJEKT, which ExampleCtrl turns into a request for the project
 * view.
 */
package de.melvaza.xaf.example;

import java.awt.GridBagLayout;
import java.awt.Insets;

import de.melvaza.xaf.application.ActionSet;
import de.melvaza.xaf.help.HelpBroker;
import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SLabel;
import de.melvaza.xaf.ui.components.VDatumField;
import de.melvaza.xaf.ui.components.VDecimalField;
import de.melvaza.xaf.ui.components.VTextField;
import de.melvaza.xaf.ui.misc.IconKatalog;
import de.melvaza.xaf.ui.view.View;

/**
 * The customer form. Its fields are named like the properties of {@link KundeModel}; the
 * content action SAVE saves the customer, the button PROJEKT requests the project view.
 */
public class KundeView extends View {

    private final VTextField name = new VTextField();
    private final VDatumField geburtsdatum = new VDatumField();
    private final VDecimalField umsatz = new VDecimalField();
    private final SButton projekte = new SButton();

    public KundeView() {
        setLayout(new GridBagLayout());
        // These component names must match the property names of KundeModel exactly, since that
        // shared name is what ties each field to its property.
        name.setName("name");
        geburtsdatum.setName("geburtsdatum");
        umsatz.setName("umsatz");
        // The turnover is shown with two decimal places.
        umsatz.setDecimalPlaces(2);
        row(0, "KUNDE_L_NAME", name);
        row(1, "KUNDE_L_GEBURTSDATUM", geburtsdatum);
        row(2, "KUNDE_L_UMSATZ", umsatz);
        projekte.setText(getResourceString("KUNDE_B_PROJEKTE"));
        // User event code 0 with the content id as parameter; ExampleCtrl casts that parameter to
        // String.
        projekte.addActionListener(e -> fireUserEvent(0, "PROJEKT"));
        // The button sits in the field column of row 3. Its weighty of 1.0 takes up the spare
        // height and NORTH keeps it at the top, so the rows stay together at the top of the form.
        add(projekte, new GridBagConstraints2(1, 3, 1, 1, 0.0, 1.0, GridBagConstraints2.NORTH,
            GridBagConstraints2.NONE, new Insets(8, 8, 8, 8), 0, 0));
        // KUNDE_MENU adds a menu bar menu titled with the view's title; SAVE is placed with
        // ActionSet.BOTH, so it shows up as both a menu item and a tool bar button.
        setActions(new Object[] {
            new ActionSet("KUNDE_MENU", getTitle(), null, null, ActionSet.MENUBAR, ActionSet.MENU),
            new ActionSet("SAVE", getResourceString("KUNDE_A_SAVE"), getResourceString("KUNDE_A_SAVE"),
                IconKatalog.getInstance().getIcon("SAVE"), ActionSet.BOTH, ActionSet.PUSH) });
        // F1 anywhere in the form finds the help id KUNDE instead of the panel's HOME.
        HelpBroker.setHelpIDString(this, "KUNDE");
    }

    /**
     * Row y has the label in column 0 at its natural size and the field in column 1. The field's
     * weightx of 1.0 and horizontal fill let it take the spare width.
     */
    private void row(int y, String label, java.awt.Component field) {
        add(new SLabel(getResourceString(label)), new GridBagConstraints2(0, y, 1, 1, 0.0, 0.0,
            GridBagConstraints2.WEST, GridBagConstraints2.NONE, new Insets(8, 8, 0, 8), 0, 0));
        add(field, new GridBagConstraints2(1, y, 1, 1, 1.0, 0.0, GridBagConstraints2.WEST,
            GridBagConstraints2.HORIZONTAL, new Insets(8, 8, 0, 8), 0, 0));
    }

    /**
     * Any command other than SAVE is ignored here.
     */
    public void handleAction(String command) {
        if ("SAVE".equals(command)) {
            saveData();
        }
    }
}
