/*
 * An abstract dialog that supplies a login, a password and a resource name. Subclasses build the
 * UI in jbInit, set labels in initLabels, and report the outcome from showDialog.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.ui.view.Dialog;

import java.awt.Component;

public abstract class LoginDialog extends Dialog {

	public LoginDialog() {
		this(null);
	}

	public LoginDialog(Component owner) {
		super(owner);
	}

	public LoginDialog(Component owner, String region) {
		super(owner,region);
	}

	public abstract String getLogin();

	public abstract String getPassword();

	public abstract String getResourceName();

	public abstract void initLabels();

	protected abstract void jbInit() throws Exception;

	public abstract boolean showDialog();

}
