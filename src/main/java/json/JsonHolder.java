package json;

import org.json.JSONArray;

/**
 * The geo lookup's answer: one object (query, city, regionName, lat, lon) per server.
 */
public class JsonHolder {

    public final JSONArray json;

    public JsonHolder(JSONArray json) {
        this.json = json;
    }
}
