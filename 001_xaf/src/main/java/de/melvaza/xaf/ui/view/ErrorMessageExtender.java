package de.melvaza.xaf.ui.view;

/** Das Interface ErrorMessageExtender wird von Klassen implementiert, die im Falle
 *  von Fehlern abweichende Meldungen verwenden wollen.
 */
public interface ErrorMessageExtender {
    /**
     * Receives the error and the message used so far, and returns the message to use.
     */
    public String extendMsg(Throwable error, String msg);
}
