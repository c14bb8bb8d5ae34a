// Stand-in for the ad network's client, which is not rebuilt here: it fetches the banner from the
// JAD property Ad-Banner-URL and hands on the JAD property Ad-Click-URL as the click-through URL.
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class y {

	/**
	 * Returns the banner (null when the server sends none) and the click-through URL, or null when
	 * nothing could be fetched.
	 */
	public static Vector a(MIDlet midlet) {
		Vector banner = new Vector();
		try {
			HttpConnection c = (HttpConnection) Connector.open(midlet.getAppProperty("Ad-Banner-URL"));
			try {
				banner.addElement(c.getResponseCode() == HttpConnection.HTTP_OK ? Image.createImage(c.openInputStream()) : null);
			} finally {
				c.close();
			}
		} catch (IOException e) {
			return null;
		}
		banner.addElement(midlet.getAppProperty("Ad-Click-URL"));
		return banner;
	}
}
