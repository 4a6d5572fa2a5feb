// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {
    /** Filled by the server stand-in. */
    public static final List<Player> ONLINE_PLAYERS = new ArrayList<>();

    public static int broadcastMessage(String message) {
        ONLINE_PLAYERS.forEach(player -> player.sendMessage(message));
        return ONLINE_PLAYERS.size();
    }
}
