/*
 * A text field that keeps a typed value next to its displayed text. setValue turns incoming
 * strings into a value through an optional parser Format, shows that value through an optional
 * formatter Format, and tells the registered listeners the old and new value. recalcValue sends
 * the current text back through setValue. When enabled, a shared static focus listener calls
 * recalcValue on focus loss, so typed text becomes the value once the user leaves the field.
 */
package de.melvaza.xaf.ui.components;

import de.melvaza.xaf.swing.STextField;
import de.melvaza.xaf.ui.components.event.ValueChangeListener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.Format;
import java.text.ParseException;

public abstract class AbstractVTextField extends STextField implements ValueChangeField{

    /**
     * The current value. Null means the field is empty and shows an empty text.
     */
    private Object value;
    private ValueChangeSupport valueChangeSupport= new ValueChangeSupport();
    private Format parser= null;
    private Format formater= null;

    public AbstractVTextField(){
        this(null);
        }

    /**
     * Goes through setValue, so even a null start value clears the text and fires a change event;
     * field initializers have already run, so valueChangeSupport exists here.
     */
    public AbstractVTextField(Object value){
        setValue(value);
        }

    public synchronized void addValueChangeListener(ValueChangeListener listener){
        valueChangeSupport.addValueChangeListener(listener);
        }

    protected void fireValueChanged(Object oldValue, Object newValue){
        valueChangeSupport.fireValueChanged(this, oldValue, newValue);
        }

    public Format getFormater(){
        return formater;
        }

    public Format getParser(){
        return parser;
        }

    public Object getValue(){
        return value;
        }

    private boolean defaultFocusListenerEnabled= false;

	public boolean isDefaultFocusListenerEnabled() {
		return defaultFocusListenerEnabled;
	}

    public static void pause(){
        }

    public void recalcValue(){
        setValue(getText());
        }

    public synchronized void removeValueChangeListener(ValueChangeListener listener){
        valueChangeSupport.removeValueChangeListener(listener);
        }

    public void setDefaultFocusListenerEnabled(boolean defaultFocusListenerEnabled) {
    	// The inequality check keeps the shared listener from being added twice, or removed when
    	// it was never added.
    	if (this.defaultFocusListenerEnabled != defaultFocusListenerEnabled) {
    		this.defaultFocusListenerEnabled= defaultFocusListenerEnabled;
    		if (defaultFocusListenerEnabled)
    			addFocusListener(defaultFocusListener);
    		else
    			removeFocusListener(defaultFocusListener);
    	}
		
	}

	public void setFormater(Format newFormater){
        formater= newFormater;
        }

    public void setParser(Format newParser){
        parser= newParser;
        }

    /**
     * Strings are trimmed first, and a blank string becomes null. With a parser, the trimmed text
     * is parsed; without one, it is stored as text. Any non-String value, including null, is
     * stored unchanged.
     */
    public void setValue(Object newValue){
        Object oValue= value;
        Object nValue= newValue;

        if (newValue instanceof String){
            String text= ((String)newValue).trim();
            if (text.length() > 0){
                if (getParser() != null){
                    try{
                        nValue= getParser().parseObject(text);
                        }
                    catch (ParseException ex){
                        // On a parse failure the old value is kept, and the text below is
                        // rewritten from it. For example, "abc" under a numeric parser disappears
                        // and the previous number is shown again.
                        nValue= oValue;
                        }
                    }
                else{
                    nValue= text;
                    }
                }
            else{
                nValue= null;
                }
            }

        value= nValue;
        if (value == null){
            super.setText("");
            }
        else if (formater != null){
            try{
                super.setText(getFormater().format(value));
                }
            catch (IllegalArgumentException ex){
                super.setText(value.toString());
                }
            }
        else{
            super.setText(value.toString());
            }
        setCaretPosition(0);
        // The event is fired on every call, whether or not the value actually changed.
        fireValueChanged(oValue, nValue);
        }

	/**
	 * One instance serves every field; it holds no state and finds its field from the event
	 * source.
	 */
	private static final DefaultFocusListener defaultFocusListener= new DefaultFocusListener();
	
	private static class DefaultFocusListener implements FocusListener {

		public void focusGained(FocusEvent e) {}
		public void focusLost(FocusEvent e) {
			pause();
			if (e.getSource() instanceof ValueChangeField)
				((ValueChangeField)e.getSource()).recalcValue();
		}
		
	}
	
}
