// Stand-in for the Bukkit server: loads one plug-in jar and hands it the lines that a player types.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;
    private Map<String, Object> commands;

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load(File jar, File pluginsFolder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.enable(this, new File(pluginsFolder, (String) description.get("name")));
    }

    public void chat(Player player, String line) throws Exception {
        if (!line.startsWith("/"))
            return;
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (!event.isCancelled())
            dispatchCommand(player, line.substring(1));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String name = words[0].toLowerCase();
        // Only names listed under commands in plugin.yml match; aliases declared there are not
        // looked up, unlike Bukkit.
        if (!commands.containsKey(name)) {
            sender.sendMessage("Unknown command: /" + commandLine);
            return false;
        }
        // The return value of onCommand is ignored here, whereas Bukkit sends the command's usage
        // message when it is false.
        plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File(args[0]), new File("plugins"));
        Player player = new Player(args[1]);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine())
            server.chat(player, in.nextLine());
    }
}
