/*
 * Panel that paints one image stretched over its area inside the border insets, or fills its
 * background with a single color. When two colors are given, the image is built from an image
 * producer made from them. setImage blocks until loading ends or ten seconds pass, then stores the
 * image and repaints. paintComponent draws whatever image is stored.
 */
package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;

public class SImageComponent extends SPanel
{
    private Image image = null;

    public SImageComponent()
    {}

    public SImageComponent(Color fromColor,Color toColor)
    {
        setColorProgress(fromColor,toColor);
    }

    public SImageComponent(Image image)
    {
        setImage(image);
    }

    public Image getImage()
    {
        return image;
    }

    /**
     * Returns null when there is no image; AWT reports -1 for a side whose size is not yet known.
     */
    public Dimension getImageSize()
    {
        if (image == null)
        {
            return null;
        }
        return new Dimension(image.getWidth(null),image.getHeight(null));
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if (image != null)
        {
            // The drawn area is the component minus its insets, so the image is scaled rather than
            // cropped: e.g. a 200 by 100 panel with 5-pixel insets draws at (5,5) with size 190 by
            // 90.
            Insets i = getInsets();
            int x = i.left;
            int y = i.top;
            int w = getWidth() - i.left - i.right;
            int h = getHeight() - i.top - i.bottom;
            g.drawImage(image,x,y,w,h,null);
        }
    }

    public void setColorProgress(Color fromColor,Color toColor)
    {
        setColorProgress(fromColor,toColor,-1);
    }

    /**
     * A dir of -1 keeps the producer's own direction. With only one color given, just the
     * background is set; with neither, nothing changes.
     */
    public void setColorProgress(Color fromColor,Color toColor,int dir)
    {
        if ((fromColor != null) && (toColor != null))
        {
            ProgressProducer pp = new ProgressProducer(fromColor,toColor);
            if (dir != -1)
            {
                pp.setDirection(dir);
            }
            setImage(createImage(pp));
        }
        else if (fromColor != null)
        {
            setBackground(fromColor);
        }
        else if (toColor != null)
        {
            setBackground(toColor);
        }
    }

    public void setImage(Image image)
    {
        if (image != null)
        {
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(image,0);
            try
            {
                // An interrupt ends the wait early, and the image is stored and repainted anyway.
                tracker.waitForID(0,10000);
            }
            catch (InterruptedException e)
            {}
        }
        this.image = image;
        repaint();
    }
}
