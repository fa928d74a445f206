/*
 * Single-method command run with the object that triggered it.
 */
package de.melvaza.xaf.util;

public interface SCommand {
  public void exec(Object source);
}
