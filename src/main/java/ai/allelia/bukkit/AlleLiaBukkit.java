/*
 * Handles the allelia command in three forms: with no arguments it uploads the latest log, "list"
 * prints the available log names, and "share <name>" uploads one named file. Each form checks its
 * own permission node before doing anything. Uploads run on a new thread, and the returned string
 * is shown either as red text with its tags removed or as a clickable link. onEnable must register
 * this class as the executor before any command reaches onCommand.
 */
package ai.allelia.bukkit;

import ai.allelia.logic.LogAutoUploader;
import ai.allelia.logic.LogListCollector;
import ai.allelia.logic.LogUploader;
import ai.allelia.util.FileResolver;
import ai.allelia.util.PermissionHelper;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class AlleLiaBukkit extends JavaPlugin {
    @Override
    public void onEnable() {
        getLogger().info("[AlleLia] Bukkit plugin enabled!");
        // The "allelia" command must be declared in plugin.yml, or getCommand returns null here.
        getCommand("allelia").setExecutor(this);
    }

    /**
     * Deletes anything between angle brackets, turns each run of whitespace into one space, then
     * trims; "<b>Bad</b>\n  gateway" becomes "Bad gateway".
     */
    private String stripHtml(String input) {
        return input.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Sent through the Spigot API so the click action reaches the client and opens the URL.
        Consumer<String> sendClickable = (url) -> {
            TextComponent msg = new TextComponent(url);
            msg.setColor(ChatColor.AQUA);
            msg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
            sender.spigot().sendMessage(msg);
        };

        // Runs the upload off the command thread and reports its result.
        Consumer<Supplier<String>> uploadAndReport = (upload) -> new Thread(() -> {
            String result = upload.get();
            // A result that starts with ERROR or holds any '<' counts as a failure, so an HTML
            // error page is shown as plain red text and not as a link.
            if (result.startsWith("ERROR") || result.contains("<")) {
                sender.sendMessage("§c" + stripHtml(result));
                return;
            }

            sender.sendMessage("§aReport available on:");
            sendClickable.accept(result);
            sender.sendMessage("§7Powered by §bplayhub.example");
        }).start();

        if (args.length == 0) {
            // Operators are passed level 2 and everyone else 0, together with the node and a
            // required level of 2.
            int op = sender.isOp() ? 2 : 0;
            if (!PermissionHelper.check(op, "allelia.upload", 2)) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }

            // Returns at once; the reply reaches the sender later, from the upload thread.
            uploadAndReport.accept(LogAutoUploader::uploadLatest);
            return true;
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            int op = sender.isOp() ? 2 : 0;
            if (!PermissionHelper.check(op, "allelia.list", 2)) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }

            List<String> files = LogListCollector.listAll();
            if (files.isEmpty()) {
                sender.sendMessage("§cNo logs found.");
                return true;
            }

            sender.sendMessage("§aAvailable log files:");
            for (String f : files) sender.sendMessage("§b" + f);
            return true;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("share")) {
            int op = sender.isOp() ? 2 : 0;
            if (!PermissionHelper.check(op, "allelia.share", 2)) {
                sender.sendMessage("§cYou don't have permission.");
                return true;
            }

            String fileName = args[1];
            // A null result means no matching shareable file was found, and no upload is started.
            File file = FileResolver.resolveForShare(fileName);

            if (file == null) {
                sender.sendMessage("§cFile not found: " + fileName);
                return true;
            }

            uploadAndReport.accept(() -> LogUploader.upload(file));
            return true;
        }

        // Any other argument shape, such as "list extra" or "share" alone, lands here; returning
        // true keeps Bukkit from also printing the plugin.yml usage.
        sender.sendMessage("§cInvalid arguments. Use:");
        sender.sendMessage("§e/allelia");
        sender.sendMessage("§e/allelia list");
        sender.sendMessage("§e/allelia share < file>");
        return true;
    }
}
