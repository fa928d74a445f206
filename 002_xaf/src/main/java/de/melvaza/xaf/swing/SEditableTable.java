/*
 * STable subtype under its own name that adds no members.
 */
package de.melvaza.xaf.swing;

public class SEditableTable
    extends STable {
}
