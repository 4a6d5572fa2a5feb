// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    // The name, as no display name is ever set here.
    default String getDisplayName() {
        return getName();
    }
}
