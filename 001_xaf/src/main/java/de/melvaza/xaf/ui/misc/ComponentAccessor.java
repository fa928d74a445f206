/*
 * Builds a name-to-component index over a whole container tree, so later lookups by name need no
 * tree walk. setContainer must run before getComponent or toString, because the map is null until
 * then.
 */
package de.melvaza.xaf.ui.misc;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;

public class ComponentAccessor {
	private Container parent = null;
	private HashMap components = null;

	public ComponentAccessor() {
	}

	public void setContainer(Container parent) {
		this.parent = parent;
		// A fresh map per call discards names from any earlier container; the index is a snapshot,
		// so components added later are not found.
		components = new HashMap();
		addComponents(parent);
	}

	private void addComponents(Container parent) {
		Component[] children = parent.getComponents();
		
		if (children != null) {
			for(int i = 0; i < children.length; i++) {
				Component component = children[i];
				String name = component.getName();
				// Unnamed components are skipped but still searched below; with duplicate names
				// the last one reached depth-first wins. The root container passed to setContainer
				// is never indexed itself.
				if (name != null) {
					components.put(name, component);
				}
				if (component instanceof Container) {
					addComponents((Container)component);
				}
			}
		}
	}

	public Component getComponent(Object name) {
		return (Component)components.get(name);
	}

	public String toString() {
		return components.toString();
	}

}
