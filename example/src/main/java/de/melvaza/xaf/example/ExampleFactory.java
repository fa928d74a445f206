/*
 * Supplies the example's component box, the shared ActionHandler and an ExampleControl that gets a
 * new box and that handler through the two factory methods.
 */
package de.melvaza.xaf.example;

import de.melvaza.xaf.application.ActionHandler;
import de.melvaza.xaf.application.ApplicationComponentBox;
import de.melvaza.xaf.application.ApplicationControl;
import de.melvaza.xaf.application.ApplicationFactory;

/**
 * Makes the parts of the example application.
 */
public class ExampleFactory extends ApplicationFactory {

    public ApplicationComponentBox createApplicationComponentBox() {
        return new ExampleComponentBox();
    }

    public ActionHandler createActionHandler() {
        return ActionHandler.getInstance();
    }

    public ApplicationControl createApplicationControl(Object s3Applet) {
        // The two create methods are called here, so changing either one also changes what the
        // control receives.
        return new ExampleControl(s3Applet, createApplicationComponentBox(), createActionHandler());
    }
}
