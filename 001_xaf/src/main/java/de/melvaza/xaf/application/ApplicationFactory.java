/*
 * Abstract factory for an application's component box, action handler and application control.
 */
package de.melvaza.xaf.application;

public abstract class ApplicationFactory {

	public abstract ApplicationComponentBox createApplicationComponentBox();

	public abstract ActionHandler createActionHandler();

	public abstract ApplicationControl createApplicationControl(Object s3Applet);
}
