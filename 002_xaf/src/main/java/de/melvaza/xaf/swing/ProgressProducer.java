package de.melvaza.xaf.swing;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;

/**
 * Provides graphical effects dynamicly to an Image consumer.
 *
 * Currently implemented only with color fading.
 */
public class ProgressProducer
	implements ImageProducer
	{

	/**
	 * Graduated color from left to right
	 */
	public final static int HORIZONTAL = 0;

	/**
	 * Graduated color from top to bottom
	 */
	public final static int VERTICAL = 1;

	/**
	 * Diagonal color change
	 */
	public final static int DIAGONAL = 2;

	/**
	 * Color from center to left and right.
	 */
	public final static int CENTER = 4;

	/**
	 * Color from center to left and right
	 */
	public final static int CHORIZONTAL = CENTER;

	/**
	 * Color from center to top and bottom.
	 */
	public final static int CVERTICAL = 5;

	/**
	 * Default image width
	 */
	private int width = 256;

	/**
	 * Default image height
	 */
	private int height = 256;

	/**
	 * Direction of the color gradient.
	 */
	private int direction = VERTICAL;

	/**
	 * First color
	 */
	private Color color1 = null;

	/**
	 * Second color
	 */
	private Color color2 = null;

	/**
	 * Create a new ProgressProducer
	 * Currently implemented only with color fading.
	 */
	public ProgressProducer(Color colorIn, Color colorOut)
		{
		// Colors are not checked here. A null color throws in fillPixel once production starts.
		color1 = colorIn;
		color2 = colorOut;
		}

	/**
	 * Consumers are not registered.
	 */
	@Override
	public void addConsumer(ImageConsumer ic)
		{
		}

	/**
	 * Fills the given area with a color gradient and sends the rows to the
	 * consumer.
	 *
	 * @param h Height of the image
	 * @param w Width of the image
	 * @param hvon First row to fill
	 * @param wvon First column to fill
	 * @param hbis Row after the last one to fill
	 * @param wbis Column after the last one to fill
	 * @param row Buffer for one row of pixels
	 * @param color1 Start color of the gradient
	 * @param color2 End color of the gradient
	 */
	private void fillPixel(ImageConsumer ic, ColorModel cm, int h, int w,
		int hvon, int wvon, int hbis, int wbis, int row[], Color color1, Color color2)
		{
		int x;
		int y;
		int a;

		int r1 = color1.getRed();
		int g1 = color1.getGreen();
		int b1 = color1.getBlue();

		int r2 = color2.getRed();
		int g2 = color2.getGreen();
		int b2 = color2.getBlue();

		int r = 0, g = 0, b = 0;


		for(y = hvon; y < hbis; y++)
			{
			if(direction == VERTICAL)
				{
				// Integer interpolation over the filled rows: with rows 0 to 256 and y 128, red from 0 to
				// 255 gives 127.
				r = (r1 + ((r2 - r1) * (y - hvon) / (hbis - hvon)));
				g = (g1 + ((g2 - g1) * (y - hvon) / (hbis - hvon)));
				b = (b1 + ((b2 - b1) * (y - hvon) / (hbis - hvon)));
				}
			for(x = wvon; x < wbis; x++)
				{
				if(direction == HORIZONTAL)
					{
					// The same interpolation across the filled columns.
					r = (r1 + (((r2 - r1) * (x - wvon)) / (wbis - wvon)));
					g = (g1 + (((g2 - g1) * (x - wvon)) / (wbis - wvon)));
					b = (b1 + (((b2 - b1) * (x - wvon)) / (wbis - wvon)));
					}
				else if(direction == DIAGONAL)
					{
					// Over width and height together: color1 top left, color2 bottom right.
					r = (r1 + (((r2 - r1) * (x + y)) / (w + h)));
					g = (g1 + (((g2 - g1) * (x + y)) / (w + h)));
					b = (b1 + (((b2 - b1) * (x + y)) / (w + h)));
					}
				// Opaque ARGB pixel. Channels stay within 0..255 because x < w and y < h.
				row[x] = 0xff000000 | (r << 16) | (g << 8) | b;
				}
			a = y;
			// The full row width is always sent from offset 0. Pixels outside wvon..wbis come from
			// whatever row held before.
			ic.setPixels( 0, a, w, 1, cm, row, 0, w );
			}
	}

	/**
	 * Currently always false, because we can't accept consumers.
	 */
	@Override
	public boolean isConsumer(ImageConsumer ic)
		{
		return false;
		}

	/**
	 * Currently we don't support consumers at all.
	 */
	@Override
	public void removeConsumer(ImageConsumer ic)
		{
		}

	/**
	 * We don't support this
	 *
	 * @param ic ImageConsumer to resend to (ignored)
	 */
	@Override
	public void requestTopDownLeftRightResend(ImageConsumer ic)
		{
		}

	/**
	 * Sets the direction.
	 *
	 * @param d Direction of the color gradient
	 */
	public void setDirection(int d)
		{
		direction = d;
		}

	/**
	 * Start to produce the image and give it to the consumer.
	 *
	 * Currently we produce only once the image and end the process
	 * after that.
	 *
	 * @param ic Consumer of the image
	 */
	@Override
	public void startProduction(ImageConsumer ic)
		{
		int w = width;
		int h = height;

		ColorModel cm = ColorModel.getRGBdefault();
		// Hints, dimensions and color model are sent before any setPixels call, as the
		// ImageConsumer protocol expects.
		int hints =
			ImageConsumer.TOPDOWNLEFTRIGHT |
			ImageConsumer.COMPLETESCANLINES |
			ImageConsumer.SINGLEPASS |
			ImageConsumer.SINGLEFRAME;

		// Sized to the full width before the image is narrowed.
		int row[] = new int[w];

		/*
		 * Simplified gradient calculation for one-dimensional
		 * gradients; a diagonal one needs both
		 */
		if((direction & VERTICAL) == 0 && direction != DIAGONAL)
			h = 1;
		if((direction & VERTICAL) != 0)
			w = 1;

		ic.setHints(hints);
		ic.setDimensions(w, h);
		ic.setProperties(null);
		ic.setColorModel(cm);

		/*
		 * Symmetrical centered fill
		 */
		if(direction == CVERTICAL)
			{
			// direction is set to VERTICAL for the fill and restored afterwards.
			direction = VERTICAL;
			// Each half interpolates over its own rows, so the center reaches the second color.
			fillPixel(ic, cm, h, w, 0, 0, h/2, w, row, color1, color2);
			fillPixel(ic, cm, h, w, h/2, 0, h, w, row, color2, color1);
			direction = CVERTICAL;
			}

		else
		if(direction == CHORIZONTAL)
			{
			direction = HORIZONTAL;
			fillPixel(ic, cm, h, w, 0, 0, h, w/2, row, color1, color2);
			fillPixel(ic, cm, h, w, 0, w/2, h, w, row, color2, color1);
			direction = CHORIZONTAL;
			}

		/*
		 * Simple linear gradient
		 */
		else
			fillPixel(ic, cm, h, w, 0, 0, h, w, row, color1, color2);

		// STATICIMAGEDONE tells the consumer that no more data follows. Consumers are never
		// registered, so only the one passed here gets the image.
		ic.imageComplete(ImageConsumer.STATICIMAGEDONE);
		}
	}
