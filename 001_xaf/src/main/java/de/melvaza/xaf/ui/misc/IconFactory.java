package de.melvaza.xaf.ui.misc;

import de.melvaza.xaf.swing.SIcon;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Creates and provides icons.
 */
public class IconFactory {
	/**
	 * Static caches, so every IconFactory instance hands out the same empty and error icons once
	 * built.
	 */
	private static SIcon emptyIcon = null;
	private static SIcon errorIcon = null;

	/**
	 * Generiert ein Icon ohne Inhalt.
	 */
	public SIcon getEmptyIcon() {
		if (emptyIcon == null) {
			int data[] = new int[16 * 1];
			ImageProducer ip = new MemoryImageSource(16, 16, data, 0, 0);
			Image image = Toolkit.getDefaultToolkit().createImage(ip);
			emptyIcon = new SIcon(image);
		}
		return emptyIcon;
	}

	/**
	 * Erzeugt ein Icon mit roten Diagonalen.
	 */
	public SIcon getErrorIcon() {
		if (errorIcon == null) {
			int data[] = new int[16 * 16];
			for(int i = 0; i < 16 * 16; i++) {
				// Opaque white background in the default ARGB model; the diagonals are drawn over
				// it.
				data[i] = 0xffffffff;
			}
			for(int i = 0; i < 16; i++) {
				// Row i, column i (indices 0, 17, ..., 255) draws the main diagonal in opaque red
				// on the 16x16 grid.
				data[i*17]       = 0xffff0000;
				// Indices 15, 30, ..., 240 step from row 0 column 15 down to row 15 column 0,
				// drawing the other diagonal.
				data[(i+1)*15]   = 0xffff0000;
			}
			ImageProducer ip = new MemoryImageSource(16, 16, data, 0, 16);
			Image image = Toolkit.getDefaultToolkit().createImage(ip);
			errorIcon = new SIcon(image);
		}
		return errorIcon;
	}
	
	/**
	 * Lädt das Icon aus einer Datei. Das Icon muss auf dem Pfad liegen, der von getClassLoader()
	 * aus erreichbar ist.
	 * Die Datei muss an der angegebenen Stelle gefunden werden. Dabei wird kein Alias gesetzt.
	 * 
	 * @param fileName     Name der Datei inkl. evtl. Pfad
	 */
	public SIcon loadIcon(String fileName) {
		// Null when loadImage finds nothing; the caller picks any fallback.
		Image result = loadImage(fileName);
		if (result != null) {
			return new SIcon(result);
		}
		return null;
	}
	
	/**
	 * Null or zero-length data yields null instead of an image.
	 */
	public Image getImage(byte[] imagedata) {
		Image image = null;
		if (imagedata != null && imagedata.length > 0) {
			image = Toolkit.getDefaultToolkit().createImage(imagedata);;
		}
		return image;
	}
	
	/**
	 * Lädt das Bild aus einer Datei. Das Bild muss auf dem Pfad liegen, der von getClassLoader()
	 * aus erreichbar ist.
	 * Die Datei muss an der angegebenen Stelle gefunden werden. Dabei wird kein Alias gesetzt.
	 * 
	 * @param fileName     Name der Datei inkl. evtl. Pfad
	 */
	public Image loadImage(String fileName) {
		byte[] buffer = null;
		try {
			InputStream resource = IconFactory.class.getClassLoader().getResourceAsStream(fileName);
			if (resource != null) {
				BufferedInputStream in = new BufferedInputStream(resource);
				ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
				buffer = new byte[1024];
				int n;
				try {
					// Copies the whole resource into memory so Toolkit can decode it from a byte
					// array.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
				out.flush();
				buffer = out.toByteArray();
			}
		}
		catch (IOException ex) {
			buffer = null;
		}
		// Missing resource, empty resource or no bytes read all give null rather than an image.
		if (buffer != null && buffer.length > 0) {
			Image image = Toolkit.getDefaultToolkit().createImage(buffer);
			return image;
		}
		return null;
	}

}
