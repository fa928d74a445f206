package de.melvaza.xaf.ui.view;

/** Definiert die Schnittstelle für einen Dialog mit zusätzlichen Kommandos.
 * 
 */
public interface ExtendedDialog {
    
    /**
     * The dialog's additional commands, each named by a String.
     */
    public String[] getAdditionalCommands();

    public String getDefaultCommand();

    public String getResourceString(String name);

    public boolean handleAdditionalCommand(String command);
    
}
