package su.renrezo.bibleplugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: hands its commands to BibleManager; false makes the server show the usage.
 */
public class BiblePlugin extends JavaPlugin {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        switch (command.getName()) {
            case "biblesay":
                return BibleManager.Say(sender, args);
            case "bible":
                return BibleManager.Self(sender, args);
            default:
                return false;
        }
    }
}
