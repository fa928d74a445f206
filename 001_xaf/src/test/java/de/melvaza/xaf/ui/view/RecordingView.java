package de.melvaza.xaf.ui.view;

import java.util.ArrayList;
import java.util.List;

/** Test helper: a view that notes the actions, saves and cancels it receives. */
public class RecordingView extends View implements EditDialog {

    public final List<String> calls = new ArrayList<String>();
    public boolean changed;

    public boolean isDataChanged() {
        return changed;
    }

    public void handleAction(String command) {
        calls.add(command);
    }

    public boolean saveData() {
        calls.add("save");
        return true;
    }

    public boolean cancelData() {
        calls.add("cancel");
        return true;
    }
}
