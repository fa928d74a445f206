/*
 * Base for list resource bundles that by default chain to one shared parent bundle holding a
 * single entry; subclasses return false from isDummyParent to keep no parent.
 */
package de.melvaza.xaf.swing;

import java.util.ListResourceBundle;

public abstract class SListResourceBundle extends ListResourceBundle
{
    private static ListResourceBundle dummyParent = new ListResourceBundle()
    {
        private Object[][] contents = {{"dummy", "dummy"}};

        public Object[][] getContents()
        {
            return contents;
        }
    };

    public SListResourceBundle()
    {
        if (isDummyParent())
            this.setParent(dummyParent);
    }

    public abstract Object[][] getContents();

    /**
     * Called from the constructor before subclass fields are set, so an override must not read
     * them.
     */
    protected boolean isDummyParent()
    {
        return true;
    }

}
