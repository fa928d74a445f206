package de.melvaza.xaf.example;

import java.util.Calendar;

import de.melvaza.xaf.ui.model.Model;

/**
 * A customer: name, birth date and turnover. The view's fields of the same names follow it.
 */
public class KundeModel extends Model {

    private String name;
    private Calendar geburtsdatum;
    private String umsatz;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String old = this.name;
        this.name = name;
        firePropertyChange("name", old, name);
    }

    public Calendar getGeburtsdatum() {
        return geburtsdatum;
    }

    public void setGeburtsdatum(Calendar geburtsdatum) {
        Calendar old = this.geburtsdatum;
        this.geburtsdatum = geburtsdatum;
        firePropertyChange("geburtsdatum", old, geburtsdatum);
    }

    public String getUmsatz() {
        return umsatz;
    }

    public void setUmsatz(String umsatz) {
        String old = this.umsatz;
        this.umsatz = umsatz;
        firePropertyChange("umsatz", old, umsatz);
    }

    /** Saving reports the saved customer as a log message. */
    public boolean saveModel() {
        logMessage(LOG_INFO, getResourceString("KUNDE_GESPEICHERT") + " " + name);
        setModelChanged(false);
        return true;
    }
}
