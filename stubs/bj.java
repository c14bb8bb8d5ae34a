// Stand-in for the UI toolkit the app was built with: a resource file of themes, in plain text. A
// "[name]" line starts a theme; each "key=value" line under it is one of its properties.
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class bj {

	private Vector names = new Vector();
	private Hashtable themes = new Hashtable();

	public static bj a(String path) throws IOException {
		InputStream in = bj.class.getResourceAsStream(path);
		if (in == null) {
			throw new IOException(path + " not found");
		}
		bj res = new bj();
		Hashtable theme = null;
		String[] lines = new String(in.readAllBytes(), "UTF-8").split("\n");
		in.close();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			int eq = line.indexOf('=');
			if (line.startsWith("[") && line.endsWith("]")) {
				res.names.addElement(line.substring(1, line.length() - 1));
				res.themes.put(res.names.lastElement(), theme = new Hashtable());
			} else if (theme != null && eq > 0) {
				theme.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		return res;
	}

	public String[] a_2() {
		String[] list = new String[names.size()];
		names.copyInto(list);
		return list;
	}

	public Hashtable a_4(String name) {
		return (Hashtable) themes.get(name);
	}
}
