package de.melvaza.xaf;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/** Test helper: finds components in a component tree. */
public class SwingFind {

    public static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    public static AbstractButton button(Component root, String text) {
        for (AbstractButton button : all(root, AbstractButton.class)) {
            if (text.equals(button.getText()) || text.equals(button.getActionCommand())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
