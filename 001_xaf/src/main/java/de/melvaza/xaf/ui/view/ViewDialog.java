package de.melvaza.xaf.ui.view;

/** Markierungsschnittstelle für Views, die als Dialog dienen.
*/
public interface ViewDialog {
}
