// Stand-in for the Bukkit API: a configuration read from and saved to YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    public void load(InputStream in) {
        Map<String, Object> loaded = new Yaml().load(in);
        if (loaded != null)
            map = loaded;
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Unlike Bukkit's save, this does not create missing parent folders first.
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }
}
