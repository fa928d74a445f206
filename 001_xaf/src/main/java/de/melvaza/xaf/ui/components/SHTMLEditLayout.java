/*
 * Lays out an SHTMLEditPane with a menu bar across the top and a scroll pane filling the rest,
 * both inset by a 10-pixel gap. The minimum and preferred sizes are fixed no matter what the
 * contents are.
 */
package de.melvaza.xaf.ui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

public class SHTMLEditLayout implements LayoutManager {

    private int GAP= 10;

    public void addLayoutComponent(String name,Component comp) {  
        } 
        
    public void layoutContainer(Container parent) {

        // Works only for SHTMLEditPane parents; any other container throws ClassCastException.
        SHTMLEditPane bc= (SHTMLEditPane)parent;
        int menuHeight= 20;
        int w= bc.getSize().width;
        int h= bc.getSize().height;

        w-= 2*GAP;  
        // For a 400x150 pane, the menu bar gets 380x20 at (10,10), and the scroll pane gets 380 by
        // 150-30-20=100, starting at y=40.
        h-= 3*GAP+ menuHeight;

        JMenuBar smb= bc.getMenuBar();
        smb.setBounds (GAP,GAP,w,menuHeight);
        smb.setBorder(BorderFactory.createRaisedBevelBorder ());

        JScrollPane jsp= bc.getScrollPane();
        // This reads the menu bar's height after its setBounds above, so it equals menuHeight.
        jsp.setBounds (GAP,GAP+GAP+smb.getSize().height,w,h);
        }

     public Dimension minimumLayoutSize(Container parent) {
       
        Dimension dim= new Dimension(400,100);
        return dim;
        }        
     
     public Dimension  preferredLayoutSize(Container parent) {
          
        Dimension dim= new Dimension(400,150);
        return dim;
        }        

     public void removeLayoutComponent(Component comp) {
        }
   }
