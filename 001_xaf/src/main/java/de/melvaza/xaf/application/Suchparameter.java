/*
 * Exposes search parameters as a Hashtable and as text.
 */
package de.melvaza.xaf.application;

import java.util.Hashtable;

/**
 * SUCHPARAMETER
 */

public interface Suchparameter {

  public Hashtable getHashtable();
  public String toString();
}
