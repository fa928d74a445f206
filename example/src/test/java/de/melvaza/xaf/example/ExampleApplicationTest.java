/*
 * Works the running example the way a user does, through its bars, menus, dialogs and keys. All
 * tests share one ExampleRun made once per class, so the window, the history and the status bar
 * carry over from one test to the next. Most tests begin with kunde(), which drops any unsaved
 * form changes and shows the customer form. Swing work runs through ExampleRun.onEdt. Focus and
 * real mouse clicks poll for up to about two seconds before asserting.
 */
package de.melvaza.xaf.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import de.melvaza.xaf.SwingFind;
import de.melvaza.xaf.application.ApplicationControl;
import de.melvaza.xaf.application.ApplicationPanel;
import de.melvaza.xaf.application.HistoryStack;
import de.melvaza.xaf.application.StatusBar;
import de.melvaza.xaf.ui.components.VTextField;
import de.melvaza.xaf.ui.model.Model;
import de.melvaza.xaf.ui.view.View;

/** The example application as its user works it. */
public class ExampleApplicationTest {

    /**
     * Shared by every test; the order of the tests can change what the history holds.
     */
    private static ExampleRun run;

    @BeforeClass
    public static void start() throws Exception {
        run = new ExampleRun();
    }

    private static ApplicationControl control() {
        return run.control();
    }

    private static ApplicationPanel panel() {
        return control().getApplicationPanel();
    }

    /** Sends a command the way the menu bar, tool bar and navigation bar do. */
    private static void command(String command) throws Exception {
        // doClick fires the button's listeners, the same path a click on a menu, tool or
        // navigation entry takes.
        ExampleRun.onEdt(() -> SwingFind.button(panel(), command).doClick());
    }

    /** Shows a content; unsaved changes of the current one are dropped first. */
    private static void show(String contentID) throws Exception {
        // Clearing the changed flag keeps the unsaved-changes question (see
        // changedFormAsksBeforeLeaving) from blocking the request.
        if (run.view() instanceof View) {
            ((View) run.view()).setDataChanged(false);
        }
        request(contentID);
    }

    private static void request(String contentID) throws Exception {
        // Goes through start(contentID, null), the same entry the host uses.
        ExampleRun.onEdt(() -> control().start(contentID, null));
    }

    private static KundeView kunde() throws Exception {
        show("KUNDE");
        return (KundeView) run.view();
    }

    /**
     * Returns the first component of the given type whose name matches and fails the test if there
     * is none; KundeView names its fields after the model properties.
     */
    private static <T extends Component> T field(Component root, String name, Class<T> type) {
        for (T field : SwingFind.all(root, type)) {
            if (name.equals(field.getName())) {
                return field;
            }
        }
        throw new AssertionError("no field " + name);
    }

    private static void type(JTextComponent field, String text) throws Exception {
        ExampleRun.onEdt(() -> {
            // recalcValue follows setText so the field's value agrees with its new text; the cast
            // means only VTextField fields can be passed.
            field.setText(text);
            ((VTextField) field).recalcValue();
        });
    }

    private static String statusMessage() {
        // The status message is the third label in the status bar.
        return SwingFind.all(control().getStatusBar(), JLabel.class).get(2).getText();
    }

    @Test
    public void windowShowsEachBarInItsOwnPlace() {
        Component[] parts = { panel().getMenuBar(), panel().getToolBar(), panel().getFolderBar(),
            panel().getViewComponent(), panel().getTicker(), panel().getStatusBar() };
        for (int i = 0; i < parts.length; i++) {
            assertTrue(i + " shown", parts[i].isShowing() && parts[i].getHeight() > 0);
            for (int j = 0; j < i; j++) {
                assertFalse(i + " over " + j, parts[i].getLocationOnScreen().equals(parts[j].getLocationOnScreen()));
            }
        }
    }

    @Test
    public void commandsCarryLabelsAndReachControlAndContent() throws Exception {
        kunde();
        AbstractButton exit = SwingFind.button(panel().getMenuBar(), "FILE_EXIT");
        assertEquals("Beenden", exit.getText());
        assertEquals("Zur\u00fcck zur vorigen Ansicht",
            SwingFind.button(panel().getToolBar(), "HISTORY_PREV").getToolTipText());
        // the content's own action is a user menu item and a user button
        JMenuItem save = (JMenuItem) SwingFind.all(panel().getMenuBar(), JMenuItem.class).stream()
            .filter(item -> "SAVE".equals(item.getActionCommand())).findFirst().get();
        assertEquals("Speichern", save.getText());
        assertEquals(1, SwingFind.all(panel().getToolBar(), AbstractButton.class).stream()
            .filter(b -> "SAVE".equals(b.getActionCommand())).count());

        // The listener fires while saveModel logs, so it records the cursor during the save: the
        // wait cursor while saving, then the default cursor afterwards.
        final Cursor[] during = new Cursor[1];
        Model model = (Model) control().getContentSet().getLogMessageSource();
        model.addLogMessageListener(ev -> during[0] = run.host.getApplet().getCursor());
        type(field(panel(), "name", JTextComponent.class), "Meier");
        ExampleRun.onEdt(save::doClick);
        assertEquals(Cursor.WAIT_CURSOR, during[0].getType());
        assertEquals(Cursor.DEFAULT_CURSOR, run.host.getApplet().getCursor().getType());
        // saveModel logs its resource text and the name, and the status bar shows that message.
        assertEquals("Kunde gespeichert: Meier", statusMessage());
    }

    @Test
    public void changedFormAsksBeforeLeaving() throws Exception {
        KundeView view = kunde();
        type(field(view, "name", JTextComponent.class), "Schulze");

        // The clicker answers No before the request, so the form is left without saving; the
        // question it saw must offer Yes.
        List<String> question = SwingFind.clickWhenShown("No");
        request("PROJEKT");
        assertTrue(question.toString(), question.contains("Yes"));
        assertTrue(run.view() instanceof ProjektView);
        // the project view requests the search dialog, whose OK requests the customer form
        List<String> dialog = SwingFind.clickWhenShown("OK");
        ExampleRun.onEdt(() -> SwingFind.button((Component) run.view(), "Suchen...").doClick());
        assertEquals("Kunde suchen", dialog.get(0));
        assertTrue(run.view() instanceof KundeView);
    }

    @Test
    public void historyGoesBackNextHomeByIndexRefreshAndClose() throws Exception {
        KundeView left = kunde();
        // Opens the Inhalte folder menu so its PROJEKT item can be clicked; Verlauf below opens
        // the history folder in the same way.
        command("Inhalte");
        command("PROJEKT");
        assertTrue(run.view() instanceof ProjektView);
        command("Verlauf");
        HistoryStack history = control().getHistoryStack();
        // The index of the PROJEKT entry, used again below as the command HISTORY plus that index.
        int last = history.getSelectedIndex();
        command("HISTORY_PREV");
        assertTrue(run.view() instanceof KundeView);
        // the view left behind was disposed, so the entry builds a new one
        assertNotSame(left, run.view());
        command("HISTORY_NEXT");
        assertTrue(run.view() instanceof ProjektView);
        command("HISTORY_HOME");
        assertEquals(0, history.getSelectedIndex());
        // ExampleControl reads the digits after HISTORY and requests HISTORY_INDEX with that
        // number.
        command("HISTORY" + last);
        assertTrue(run.view() instanceof ProjektView);
        Object before = run.view();
        command("REFRESH");
        assertTrue(run.view() instanceof ProjektView);
        assertNotSame(before, run.view());
        command("CLOSE");
        assertTrue(run.view() instanceof KundeView);
        // CLOSE removes the current entry, so last entries remain.
        assertEquals(last - 1, history.getActionCount() - 1);
        ExampleRun.onEdt(() -> control().startContent("CLOSEALL", null));
        assertEquals(1, history.getActionCount());
        // a dialog's CLOSEALL empties the history; the next entry is the first again
        ExampleRun.onEdt(() -> {
            history.goToIndex(0);
            history.pop();
        });
        kunde();
        assertEquals("HISTORY0", history.getActionSetAt(0).getActionCommand());
    }

    @Test
    public void logMessagesReachStatusBarAndTicker() throws Exception {
        KundeView view = kunde();
        StatusBar status = control().getStatusBar();
        // A short timeout lets the one-and-a-half-second sleep below see the message cleared to a
        // single space.
        status.setMessageTimeout(300);
        ExampleRun.onEdt(() -> view.getModel().logMessage(Model.LOG_ERROR, "Fehler beim Lesen"));
        JLabel message = SwingFind.all(status, JLabel.class).get(2);
        assertEquals("Fehler beim Lesen", message.getText());
        // An error message is shown in red.
        assertEquals(Color.red, message.getForeground());
        ExampleRun.onEdt(() -> view.getModel().logMessage(Model.LOG_INFO, "Neu"));
        // The ticker holds messages newest first: Neu at 0, the earlier error at 1.
        JComboBox ticker = SwingFind.all(panel().getTicker(), JComboBox.class).get(0);
        assertEquals("Neu", ticker.getItemAt(0));
        assertEquals("Fehler beim Lesen", ticker.getItemAt(1));
        Thread.sleep(1500);
        assertEquals(" ", message.getText());
        // Set back to a long timeout so messages checked by later tests do not vanish.
        status.setMessageTimeout(10000);
        // The X button removes one ticker item, leaving one of the two.
        ExampleRun.onEdt(() -> SwingFind.button(panel().getTicker(), " X ").doClick());
        assertEquals(1, ticker.getItemCount());
    }

    @Test
    public void helpKeyShowsThePageOfTheContent() throws Exception {
        KundeView view = kunde();
        Component name = field(view, "name", JTextComponent.class);
        // The F1 action of the panel is called with the name field as its source; the expected
        // output is the KUNDE help page opened with the target HELP.
        ExampleRun.onEdt(() -> panel().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))
            .actionPerformed(new ActionEvent(name, ActionEvent.ACTION_PERFORMED, null)));
        assertTrue(ExampleRun.printed().contains("showDocument: http://localhost/xaf/hilfe/kunde.html HELP"));
    }

    @Test
    public void copyAndPasteMoveTextBetweenFields() throws Exception {
        KundeView view = kunde();
        JTextComponent umsatz = field(view, "umsatz", JTextComponent.class);
        JTextComponent name = field(view, "name", JTextComponent.class);
        // A decimal comma; the same text is expected back in the name field.
        ExampleRun.onEdt(() -> umsatz.setText("7,25"));
        focus(umsatz);
        command("EDIT_COPY");
        focus(name);
        command("EDIT_PASTE");
        assertEquals("7,25", name.getText());
        // the menu takes the focus while it is open; its commands still act on the field
        ExampleRun.onEdt(() -> umsatz.setText("3,5"));
        focus(umsatz);
        choose("EDIT", "EDIT_COPY");
        focus(name);
        choose("EDIT", "EDIT_PASTE");
        assertEquals("3,5", name.getText());
        // Cut removes the whole text of the focused name field.
        choose("EDIT", "EDIT_CUT");
        assertEquals("", name.getText());
    }

    @Test
    public void helpMenuShowsThePageOfTheFocusedField() throws Exception {
        KundeView view = kunde();
        focus(field(view, "name", JTextComponent.class));
        // Only output printed after this point is checked, so an earlier help page does not count.
        int before = ExampleRun.printed().length();
        choose("HELP_MENU", "HELP");
        assertTrue(ExampleRun.printed().substring(before).contains("hilfe/kunde.html HELP"));
    }

    /** Opens a menu of the menu bar and chooses an item with the mouse, as a user does. */
    private static void choose(String menu, String item) throws Exception {
        // The Robot moves the real mouse pointer, so this needs a visible screen.
        Robot robot = new Robot();
        click(robot, SwingFind.button(panel().getMenuBar(), menu));
        AbstractButton entry = SwingFind.button(panel().getMenuBar(), item);
        // Waits up to 100 times 20 ms for the menu item to be shown before clicking it.
        for (int i = 0; i < 100 && !entry.isShowing(); i++) {
            Thread.sleep(20);
        }
        click(robot, entry);
        // Waits for the menu to close, then an empty task on the event thread lets the command's
        // queued events run.
        for (int i = 0; i < 100 && entry.isShowing(); i++) {
            Thread.sleep(20);
        }
        ExampleRun.onEdt(() -> { });
    }

    private static void click(Robot robot, Component target) {
        Point place = target.getLocationOnScreen();
        // Clicks the centre of the component.
        robot.mouseMove(place.x + target.getWidth() / 2, place.y + target.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    private static void focus(Component field) throws Exception {
        ExampleRun.onEdt(() -> {
            // Bringing the frame to the front first lets the window take the focus request.
            run.host.getFrame().toFront();
            field.requestFocus();
        });
        // Focus changes arrive later, so the focus owner is polled for up to two seconds before
        // the check.
        for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != field; i++) {
            Thread.sleep(20);
        }
        assertSame(field, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }
}
