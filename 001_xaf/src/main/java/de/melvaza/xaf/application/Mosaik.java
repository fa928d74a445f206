/*
 * Plays the fifteen sliding puzzle on a 4x4 grid of buttons numbered 1 to 16, with button 16
 * hidden as the gap. The buttons array is the model: a click shifts references in it and moves
 * emptyRow and emptyCol, then updateLayout re-adds every button so the screen follows the array.
 * The constructor shuffles by feeding synthetic clicks through the same actionPerformed path.
 */
package de.melvaza.xaf.application;

import de.melvaza.xaf.swing.GridBagConstraints2;
import de.melvaza.xaf.swing.SButton;
import de.melvaza.xaf.swing.SPanel;
import de.melvaza.xaf.ui.view.ViewDialog;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Mosaik, Fifteen Clone
 */

public class Mosaik extends SPanel implements ActionListener, ViewDialog {

  private Insets insets = new Insets(1,1,1,1);
  
  private SButton[][] buttons = new SButton[4][4];
  private SButton emptyButton; 
  
  private int emptyRow = 3;
  private int emptyCol = 3;

  public Mosaik() {
    setLayout(new GridLayout(4,4,2,1));
    int x, y;
    for (y = 0; y < 4; y++) {
      for (x = 0; x < 4; x++) {
        buttons[y][x] = new SButton(""+(1+(y*4)+x));
        buttons[y][x].addActionListener(this);
      }
    }
    
    buttons[3][3].setVisible(false);
    emptyButton = buttons[3][3];
    
    simulate();
    
    updateLayout();
    
    setPreferredSize(new Dimension(200,200));
  }
  
  /**
   * Implementation of interface ActionListener
   */
  public void actionPerformed(ActionEvent e) {
    
    int row=0, col=0;
    int i, d;
    
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 4; c++) {
        if (buttons[r][c] == e.getSource()) {
          row = r;
          col = c;
        }
      }
    }
    
    // Buttons in emptyRow?
    if (row == emptyRow) {
      d = col < emptyCol ? -1 : 1;
      // Pulls each tile one step toward the gap, starting at the gap. Example: gap at col 3, click
      // col 0 gives d = -1 and copies 2 to 3, 1 to 2, 0 to 1; the gap then goes to col 0. Clicking
      // the gap itself runs no step.
      for (i = emptyCol; i != col; i += d) {
        buttons[row][i] = buttons[row][i+d]; 
      }
      buttons[row][col] = emptyButton;
      emptyRow = row;
      emptyCol = col;
    }
    
    // Buttons in emptyCol?
    else if (col == emptyCol) {
      d = row < emptyRow ? -1 : 1;
      for (i = emptyRow; i != row; i += d) {
        buttons[i][col] = buttons[i+d][col]; 
      }
      buttons[row][col] = emptyButton;
      emptyRow = row;
      emptyCol = col;
    }
    
    updateLayout();
    invalidate();
    validate();
    repaint();
  }
  
  /**
   * Shuffles the tiles by random moves and finally moves the gap to the bottom right.
   */
  public void simulate() {
    ActionEvent e = null;
    int r, c;
    // Only legal slides are used, so the board stays solvable; a random pick on the gap's own cell
    // moves nothing.
    for (int i = 0; i< 50; i++) {
      r = (int)(Math.random()*4);
      c = (int)(Math.random()*4);
      e = new ActionEvent(buttons[emptyRow][c],ActionEvent.ACTION_PERFORMED,"");
      actionPerformed(e); 
      e = new ActionEvent(buttons[r][emptyCol],ActionEvent.ACTION_PERFORMED,"");
      actionPerformed(e); 
    }
    // Moves the gap to column 3 of its row, then down column 3 to row 3.
    e = new ActionEvent(buttons[emptyRow][3],ActionEvent.ACTION_PERFORMED,"");
    actionPerformed(e); 
    e = new ActionEvent(buttons[3][3],ActionEvent.ACTION_PERFORMED,"");
    actionPerformed(e); 
  }
  
  private void updateLayout() {
    // GridLayout fills cells in the order children are added, so re-adding row by row makes array
    // order the screen order.
    removeAll();
    for (int y = 0; y < 4; y++) {
      for (int x = 0; x < 4; x++) {
        add(buttons[y][x], 
            new GridBagConstraints2(x, y, 1, 1, 1D, 1D, GridBagConstraints2.CENTER,
                                    GridBagConstraints2.BOTH, insets, 0, 0));        
      }
    }
  }
}
