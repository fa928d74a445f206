package de.melvaza.xaf.ui.model;

/**
 * Kontext eines {@link Model}s; das Model haelt ihn nur und gibt ihn heraus.
 */
public class ModelContext {
}
