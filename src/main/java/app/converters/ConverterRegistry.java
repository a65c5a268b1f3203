/*
 * Holds converter entries and reports which target classes a source class can reach; each lookup
 * is synchronized on the registry.
 */
package app.converters;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import records.JsonRecord;

public final class ConverterRegistry {

    public final ArrayList entries;

    /**
     * A null array gives an empty list, and elements that are not JSON objects are skipped.
     */
    public ConverterRegistry(JSONArray arr) {
        ArrayList list = new ArrayList();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (obj != null) {
                    list.add(new JsonRecord(obj));
                }
            }
        }
        this.entries = list;
    }

    public ConverterRegistry() {
        this.entries = new ArrayList();
    }

    public synchronized ArrayList findConverters(Class from, Class to) {
        ArrayList res = new ArrayList();
        // A direct assignment wins: from Integer to Number the result is just [Number], and no
        // entries are checked.
        if (to.isAssignableFrom(from)) {
            res.add(to);
            return res;
        }
        Iterator iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            ConverterEntry e = (ConverterEntry) iterator.next();
            // An entry counts when its source accepts from and its target fits to; repeated
            // targets are dropped and the first-seen order is kept.
            if (e.from.isAssignableFrom(from) && to.isAssignableFrom(e.to) && !res.contains(e.to)) {
                res.add(e.to);
            }
        }
        return res;
    }
}
