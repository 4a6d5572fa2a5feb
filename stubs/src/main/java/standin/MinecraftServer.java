// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and runs the lines "NAME /command words" typed.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class MinecraftServer {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        Map<String, Object> yml = new Yaml().load(MinecraftServer.class.getResourceAsStream("/plugin.yml"));
        // The plug-in is only constructed here, whereas a real Bukkit server also calls its onLoad
        // and onEnable before any command runs.
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) yml.get("commands");
        Map<String, Player> players = new HashMap<>();
        for (String name : args) {
            players.put(name, new Player() {
                public String getName() {
                    return name;
                }

                public void sendMessage(String message) {
                    System.out.println("[to " + name + "] " + message);
                }
            });
            Bukkit.ONLINE_PLAYERS.add(players.get(name));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Player player = players.get(words[0]);
            String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
            if (player == null)
                System.out.println("Unknown player: " + words[0]);
            else if (!commands.containsKey(label))
                System.out.println("Unknown command: /" + label);
            else if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length)))
                player.sendMessage(commands.get(label).get("usage").replace("<command>", label));
        }
    }
}
