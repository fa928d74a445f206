package de.melvaza.xaf.ui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** V1: a model's property change reaches a listener until it is removed; it marks the model changed. */
public class ModelTest {

    @Test
    public void propertyChangeReachesListenerUntilRemoved() {
        Model model = new Model();
        model.setPropertyNames(new String[] { "name" });
        final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        PropertyChangeListener listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                events.add(e);
            }
        };
        model.addPropertyChangeListener(listener);
        model.setProperty("name", "Meier");
        assertEquals(1, events.size());
        assertEquals("Meier", events.get(0).getNewValue());
        assertTrue(model.isModelChanged());
        model.removePropertyChangeListener(listener);
        model.setProperty("name", "Schulze");
        assertEquals(1, events.size());
        assertEquals("Schulze", model.getProperty("name"));
    }
}
