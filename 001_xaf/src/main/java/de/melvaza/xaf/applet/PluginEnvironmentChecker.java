/*
 * Reads and writes the per-user plug-in properties file, whose path is built once at construction
 * from user.home; toString instead lists every system property. The getter and setter load the
 * file lazily into a cached Properties; the setter writes the whole set back and then drops the
 * cache, so the next call reloads from disk.
 */
package de.melvaza.xaf.applet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

public class PluginEnvironmentChecker {

	private String propertyFilename = null;

	private Properties properties = null;

	public PluginEnvironmentChecker() {
		initialize();
	}

	private void initialize() {
		StringBuffer buffer = new StringBuffer("");
		Properties properties = System.getProperties();
		String filename = properties.getProperty("user.home");

		if (filename != null) {
			buffer.append(filename);
			buffer.append(File.separatorChar);
			buffer.append(".java");
			buffer.append(File.separatorChar);
			buffer.append("properties");
			// Example with '/' as separator: user.home /home/u and nodotversion 142 give
			// /home/u/.java/properties142; a missing nodotversion appends the text null.
			buffer.append(properties.getProperty("javaplugin.nodotversion"));
			this.propertyFilename = buffer.toString();
		}
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		Properties properties = System.getProperties();
		Enumeration enumProps = properties.propertyNames();
		while (enumProps.hasMoreElements()) {
			String element = (String) enumProps.nextElement();
			buffer.append(
				new StringBuilder("Property name: ").append(element).append("<------->").append(properties.getProperty(element)).append(
					"\n").toString());
		}
		return buffer.toString();
	}

	public String getPluginEnvironmentProperty(String propertyName) throws IOException {
		String value = null;
		if (properties == null) {
			loadProperties();
		}
		value = properties.getProperty(propertyName);
		return value;
	}

	public void setPluginEnvironmentProperty(String propertyName, String value) throws IOException {
		if (properties == null) {
			loadProperties();
		}

		properties.setProperty(propertyName, value);
		FileOutputStream out = new FileOutputStream(propertyFilename);
		properties.store(out, "Modified for activity List");
		out.close();
		properties = null;

	}

	private void loadProperties() throws IOException {
		properties = new Properties();
		// If the file is missing, this throws after properties was already replaced, so later
		// calls see an empty set and do not reload.
		FileInputStream in = new FileInputStream(propertyFilename);
		if (in != null) {
			properties.load(in);
			in.close();
		}
	}
}
