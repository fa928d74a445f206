package de.melvaza.xaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Test helper: finds components in a component tree. */
public class SwingFind {

    public static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
                : ((Container) root).getComponents();
            for (Component child : children) {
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

    /** Clicks the button with the given text in the next dialog that shows. */
    public static List<String> clickWhenShown(final String text) {
        return whenShown(window -> button(window, text).doClick());
    }

    /**
     * Waits in the background for the next dialog to show, notes its title and button texts and
     * runs the action on it in the event thread.
     */
    public static List<String> whenShown(final Consumer<Window> action) {
        final List<String> texts = new CopyOnWriteArrayList<String>();
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (final Window window : Window.getWindows()) {
                    if (window instanceof Dialog && window.isShowing()) {
                        texts.add(String.valueOf(((Dialog) window).getTitle()));
                        for (AbstractButton b : all(window, AbstractButton.class)) {
                            if (b.isShowing()) {
                                texts.add(b.getText());
                            }
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                action.accept(window);
                            } finally {
                                // A dialog the action left open would block the test for good.
                                if (window.isShowing()) {
                                    window.dispose();
                                }
                            }
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return texts;
    }
}
