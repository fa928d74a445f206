/*
 * Wraps UIManager so that the first lookup of any default also loads the STable colours, font and
 * flags. Every getter goes through getDefaults, which runs the one-time initialize under a lock.
 * reset clears the flag, so the next lookup reads the properties again and overwrites those keys.
 * A property that is missing or that getColor cannot parse falls back to a constant from
 * SLookAndFeel or to a fixed value.
 */
package de.melvaza.xaf.swing;

import de.melvaza.xaf.util.SProperties;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

public class SUIManager {

    /**
     * The flag is static, so one initialization serves the whole JVM until reset is called.
     */
    private static boolean initialized = false;

    public static Object get(Object key) {
        return getDefaults().get(key);
    }

    public static Border getBorder(Object key){
       return getDefaults().getBorder(key);
    }

    public static Color getColor(Object key){
        return getDefaults().getColor(key);
    }

    public static UIDefaults getDefaults() {
        maybeInitialize();
        return UIManager.getDefaults();
    }

    public static Font getFont(Object key) {
        return getDefaults().getFont(key);
    }

    public static Icon getIcon(Object key) {
        return getDefaults().getIcon(key);
    }

    public static String getString(Object key) {
        return getDefaults().getString(key);
    }

    public static ComponentUI getUI(JComponent target) {
        maybeInitialize();
        return UIManager.getUI(  target);
    }


    // Loads the STable defaults from the "SLookAndFeel" properties.
    private static void initialize() {

        SProperties sprop = new SProperties("SLookAndFeel");

        // UIManager.put is called directly here. Going through this class's put would call
        // getDefaults, find the flag still false and start initialize again without end.
        UIManager.put("STable.foreground", getColor(sprop.getProperty("Foreground"), SLookAndFeel.VORDERGRUND));
        UIManager.put("STable.background", getColor(sprop.getProperty("Background"), SLookAndFeel.HINTERGRUND));
        // Odd rows default to a darker shade of the normal background.
        UIManager.put("STable.oddBackground", getColor(sprop.getProperty("OddBackground"), SLookAndFeel.HINTERGRUND.darker()));
        UIManager.put("STable.gridColor", getColor(sprop.getProperty("GridColor"), Color.gray));
        UIManager.put("STable.selectedForeground", getColor(sprop.getProperty("SelectedForeground"), SLookAndFeel.VORDERGRUND));
        UIManager.put("STable.selectedBackground", getColor(sprop.getProperty("SelectedBackground"), SLookAndFeel.NORMAL_MARKIERT));
        UIManager.put("STable.font", getFont(sprop.getProperty("Font"), SLookAndFeel.SCHRIFT));
        UIManager.put("STable.gridEnabled", getBoolean(sprop.getProperty("GridEnabled"), Boolean.FALSE));
        UIManager.put("STable.doubleColorEnabled", getBoolean(sprop.getProperty("DoubleColorEnabled"), Boolean.FALSE));

    }

    private static Color getColor(String prop, Color defaultC){

        if(prop == null || prop == ""){
            return defaultC;
        } else{
            try{
            // Color.decode reads decimal, "0x" or "#" hex, so "#808080" gives a mid grey; text it
            // cannot parse falls back to the default.
            return Color.decode(prop);
            } catch(NumberFormatException e){
                return defaultC;
            }
        }
    }

    private static Boolean getBoolean(String prop, Boolean defaultB){

        if(prop == null || prop =="")
            return defaultB;
        else
            return Boolean.valueOf(prop);
    }

    private static Font getFont(String prop, Font defaultF){

       if(prop == null || prop.isEmpty())
            return defaultF;
        // Font.decode takes forms such as "Dialog-BOLD-12" for family, style and point size.
        return Font.decode(prop);
    }

    public static void main(String args[]) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Calling getDefaults forces initialize, so the listing printed below includes the STable
        // keys.
        getDefaults();

        UIDefaults defaults1 = UIManager.getDefaults();

        Enumeration enumeration = defaults1.keys();

        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();

            Object value = defaults1.get(key);
                System.out.println(key + "\t" + value);
        }

        System.exit(0);
    }

    /**
     * The flag is set only after initialize returns, so an exception thrown there leaves it false
     * and the next lookup tries again.
     */
    private static synchronized void maybeInitialize() {
        if (!initialized) {
            initialize();
            initialized = true;
        }
    }

    public static Object put(Object key, Object value){

        return getDefaults().put(key, value);
    }

    public static void putDefaults(Object[] keyValueList) {

        getDefaults().putDefaults(keyValueList);
    }

    public static void setLookAndFeel(LookAndFeel newLookAndFeel) throws UnsupportedLookAndFeelException {
		    UIManager.setLookAndFeel(newLookAndFeel);
    }

    public static void setLookAndFeel(String className) throws ClassNotFoundException, InstantiationException,
							 IllegalAccessException, UnsupportedLookAndFeelException {
        Class  lnfClass = Class.forName(className);

        // Needs an accessible no-argument constructor; reflection failures propagate as the
        // declared exceptions, and a class that is not a LookAndFeel gives ClassCastException.
        LookAndFeel newLAF = (LookAndFeel)(lnfClass.newInstance());

        setLookAndFeel(newLAF);
    }

    public static void reset(){
        // STable keys already written stay in UIManager until the next lookup rewrites them.
        initialized = false;
    }
}
