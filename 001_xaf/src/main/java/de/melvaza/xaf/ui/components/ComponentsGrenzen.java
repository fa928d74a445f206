/*
 * Named integer limits, kept as interface constants for any class to use.
 */
package de.melvaza.xaf.ui.components;

public interface ComponentsGrenzen{

    int ORT= 100;
    int PLZ= 9;
    int HOSTFIELD= 50;
    int KUNDENNUMMER= 11;
    int KONZERNNUMMER= 9;
    int IDENTNUMMER= 9;
    int PASSWORD= 8;

    }
