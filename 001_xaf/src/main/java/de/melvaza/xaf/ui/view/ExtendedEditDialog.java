package de.melvaza.xaf.ui.view;

/** Definiert die Schnittstelle für einen Bearbeitungs-Dialog zur Eingabe von Daten und zusätzlichen Kommandos.
 * 
 */
public interface ExtendedEditDialog extends EditDialog, ExtendedDialog {
        
}
