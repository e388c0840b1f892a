// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.function.Consumer;

import net.md_5.bungee.api.chat.BaseComponent;

public record CommandSender(boolean isOp, Consumer<String> out) {

    public void sendMessage(String message) {
        out.accept(message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            // Keeps plain text only; Spigot also sends the component's formatting.
            out.accept(component.toPlainText());
        }
    }
}
