/*
 * Lays out children in cells of equal size along one axis, with an optional split. Children before
 * the split are packed against the start edge, the rest against the end edge, and the free space
 * falls between them. When neither split is positive, the GridLayout layout is used unchanged.
 * When both are set, the horizontal split is used.
 */
package de.melvaza.xaf.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * GridLayout mit gleich grossen Zellen (standardmaessig eine Zeile), das die Komponenten
 * an einer Split-Position teilen kann: die ersten n Komponenten stehen am Anfang (links
 * bzw. oben), die uebrigen am Ende (rechts bzw. unten), der freie Platz liegt dazwischen.
 */
public class SGridLayout extends GridLayout {

    /**
     * Zero or negative means no split; the vertical value only counts while this one is not
     * positive.
     */
    private int horizontalSplitPosition = 0;
    private int verticalSplitPosition = 0;

    public SGridLayout() {
        super();
    }

    public void setHorizontalSplitPosition(int position) {
        horizontalSplitPosition = position;
    }

    public void setVerticalSplitPosition(int position) {
        verticalSplitPosition = position;
    }

    public void layoutContainer(Container parent) {
        if (horizontalSplitPosition <= 0 && verticalSplitPosition <= 0) {
            super.layoutContainer(parent);
            return;
        }
        // Holds the AWT tree lock while it reads and moves the children, as layout managers do.
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int count = parent.getComponentCount();
            int cellWidth = 0;
            int cellHeight = 0;
            // Every cell gets the largest preferred width and height found among all children.
            for (int i = 0; i < count; i++) {
                Dimension d = parent.getComponent(i).getPreferredSize();
                cellWidth = Math.max(cellWidth, d.width);
                cellHeight = Math.max(cellHeight, d.height);
            }
            int width = parent.getWidth() - insets.left - insets.right;
            int height = parent.getHeight() - insets.top - insets.bottom;
            boolean horizontal = horizontalSplitPosition > 0;
            // A child whose index is below the split goes to the start edge; the others are
            // aligned against the end edge.
            int split = horizontal ? horizontalSplitPosition : verticalSplitPosition;
            for (int i = 0; i < count; i++) {
                Component c = parent.getComponent(i);
                if (horizontal) {
                    // Example with three children, cell width 50, hgap 5, inner width 300, no left
                    // inset and split 1: child 0 sits at x=0, child 1 at 300-2*50-1*5=195 and
                    // child 2 at 300-50=250, ending exactly at the right edge.
                    int x = i < split ? insets.left + i * (cellWidth + getHgap())
                        : insets.left + width - (count - i) * cellWidth - (count - 1 - i) * getHgap();
                    // Each cell takes the full inner height; only the split axis is divided.
                    c.setBounds(x, insets.top, cellWidth, height);
                } else {
                    int y = i < split ? insets.top + i * (cellHeight + getVgap())
                        : insets.top + height - (count - i) * cellHeight - (count - 1 - i) * getVgap();
                    c.setBounds(insets.left, y, width, cellHeight);
                }
            }
        }
    }
}
