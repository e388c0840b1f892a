// Stand-in for the Bukkit API and server, which no registry here serves: main() is a console.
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

    public Logger getLogger() {
        return Logger.getLogger(getClass().getName());
    }

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load();
        CommandSender console = new CommandSender(true, System.out::println);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) plugin.dispatch(console, in.nextLine());
    }

    public static JavaPlugin load() throws Exception {
        String yml = new String(JavaPlugin.class.getResourceAsStream("/plugin.yml").readAllBytes());
        String main = yml.split("main:")[1].split("\n")[0].trim();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        for (String name : yml.split("\ncommands:\n")[1].split("\n(?! )")[0].split("\n")) {
            if (name.matches("  \\w+:")) plugin.commands.put(name.trim().replace(":", ""), new Command());
        }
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
