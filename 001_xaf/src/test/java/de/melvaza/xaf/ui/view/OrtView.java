package de.melvaza.xaf.ui.view;

/** Test view whose title comes from de.melvaza.xaf.ui.resource.OrtResource. */
public class OrtView extends View {
}
