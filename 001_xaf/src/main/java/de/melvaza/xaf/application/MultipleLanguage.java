package de.melvaza.xaf.application;

/**
 * Una especie de "Change Language"-Listener
 *
 */

public interface MultipleLanguage {
  
  /**
   * Implementors re-read their texts here after the display language changes.
   */
  public void updateLabels();
}
