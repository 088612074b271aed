// Stand-in for the Bukkit API: a live view of a YAML section, read by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ConfigurationSection {
    protected Map<String, Object> map = new LinkedHashMap<String, Object>();
    protected ConfigurationSection defaults;

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\."))
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public void set(String path, Object value) {
        Map<String, Object> section = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++)
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
        if (value == null)
            section.remove(keys[keys.length - 1]);
        else
            section.put(keys[keys.length - 1], value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map))
            return null;
        ConfigurationSection section = new ConfigurationSection();
        section.map = (Map<String, Object>) value;
        return section;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object value = get(path);
        if (value instanceof List)
            for (Object item : (List<Object>) value)
                list.add(String.valueOf(item));
        return list;
    }

    /**
     * Ignores deep and returns the live key set of this level, where Bukkit with deep true also
     * lists nested dotted paths and returns a copy.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    public Map<String, Object> getValues(boolean deep) {
        return new LinkedHashMap<String, Object>(map);
    }
}
