package de.melvaza.xaf.help;

import org.junit.Test;

/** An id without a HelpMap entry is reported as not found. */
public class MapTest {

    @Test(expected = IdNotFoundException.class)
    public void unknownIdIsNotFound() throws Exception {
        new Map().getURL("GIBTESNICHT");
    }
}
