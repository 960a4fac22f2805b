/*
 * Holds a public, initially empty, mutable list of Entry objects, each built from ten values such
 * as type, title and status.
 */
package unnamed;

import java.util.ArrayList;

public class EntryHolder {

	public static class Entry {
		public Entry(String type, String title, String icon, int status, int action, String button, String description, int decimals, float value, ArrayList<Object> location) {
		}
	}

	public ArrayList<Entry> entries = new ArrayList<>();
}
