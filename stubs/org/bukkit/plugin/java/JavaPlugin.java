// Stand-in for the Bukkit API and server: main() is a console.
package org.bukkit.plugin.java;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private String yml;

    public Logger getLogger() {
        // Bukkit gives a PluginLogger that prefixes the plugin name; this is a plain Logger.
        return Logger.getLogger(getClass().getName());
    }

    public void onEnable() {
    }

    public Command getCommand(String name) {
        // Looks for a two-space-indented "name:" line in the raw plugin.yml text, where Bukkit
        // parses the YAML.
        return yml.contains("\n  " + name + ":") ? commands.computeIfAbsent(name, n -> new Command()) : null;
    }

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) plugin.dispatch(new CommandSender(true, System.out::println), in.nextLine());
    }

    public static JavaPlugin load() throws Exception {
        String yml = new String(JavaPlugin.class.getResourceAsStream("/plugin.yml").readAllBytes());
        String main = yml.split("main:")[1].split("\n")[0].trim();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.yml = yml;
        plugin.onEnable();
        return plugin;
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = getCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
