/*
 * Turns three command arguments (a translation code, a book and a chapter:verse) into verse text.
 * GetContent fetches the passage page and returns the text between a label for that translation
 * and an end marker. When it can't, it returns one of two sentinel strings, "INVALID_ARGS" or
 * "FETCH_ERROR". Self sends the result only to the requester, and Say broadcasts it with a note
 * naming the requester. Both report fetch failures only to the sender.
 */
package su.renrezo.bibleplugin;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BibleManager {
    /**
     * Returns false only when GetContent reports INVALID_ARGS, so a failed fetch still counts as a
     * handled command and returns true.
     */
    public static boolean Self(CommandSender sender, String[] args) {
        String Content = GetContent(args);
        if (!Content.equals("INVALID_ARGS")) {
            if (!Content.equals("FETCH_ERROR"))
                sender.sendMessage(ChatColor.RED + "[BiblePlugin] " + ChatColor.RESET + Content);
            else
                sender.sendMessage(ChatColor.RED + "[BiblePlugin] " + ChatColor.RESET + "Could not fetch the Bible passage.");
            return true;
        }

        return false;
    }

    /**
     * A player is credited by display name, and any other sender, such as the console, by getName;
     * a fetch error goes only to the sender, never to all players.
     */
    public static boolean Say(CommandSender sender, String[] args) {
        String Content = GetContent(args);
        if (!Content.equals("INVALID_ARGS")) {
            if (!Content.equals("FETCH_ERROR"))
                Bukkit.broadcastMessage(ChatColor.RED + "[BiblePlugin] " + ChatColor.RESET + Content + "\n " + ChatColor.GRAY + "(Requested by " + (sender instanceof Player ? ((Player) sender).getDisplayName() : sender.getName()) + ")");
            else
                sender.sendMessage(ChatColor.RED + "[BiblePlugin] " + ChatColor.RESET + "Could not fetch the Bible passage.");
            return true;
        }
        return false;
    }

    /**
     * Needs exactly three arguments; any other count, or an unknown translation code, yields
     * INVALID_ARGS. The result is the page's raw substring, so markup inside the passage is passed
     * through as is.
     */
    static String GetContent(String[] args) {
        // Default end marker for every translation except Young's Literal Translation, which swaps
        // it below.
        String End = "<span class=\"p\">";
        if (args.length == 3) {
            // Translation and book are lower-cased so codes match without regard to case, e.g.
            // "KJV" hits the kjv case; the passage keeps its case.
            String VersionName, Translation = args[0].toLowerCase(), Book = args[1].toLowerCase(), Passage = args[2];
            // Fall-through cases map several codes to one name, e.g. kjb and kjv both give "King
            // James Bible". The name must match the page's label exactly, because it becomes the
            // start of the search marker.
            switch (Translation) {
                case "niv":
                    VersionName = "New International Version";
                    break;
                case "nlt":
                    VersionName = "New Living Translation";
                    break;
                case "esv":
                    VersionName = "English Standard Version";
                    break;
                case "bsb":
                    VersionName = "Berean Study Bible";
                    break;
                case "nasb":
                    VersionName = "New American Standard Bible ";
                    break;
                case "kjb":
                case "kjv":
                    VersionName = "King James Bible";
                    break;
                case "hcsb":
                    VersionName = "Holman Christian Standard Bible";
                    break;
                case "isv":
                    VersionName = "International Standard Version";
                    break;
                case "net":
                    VersionName = "NET Bible";
                    break;
                case "nheb":
                    VersionName = "New Heart English Bible";
                    break;
                case "abipe":
                    VersionName = "Aramaic Bible in Plain English";
                    break;
                case "gwt":
                case "godw":
                    VersionName = "God's Word Translation";
                    break;
                case "nasb77":
                case "nas1977":
                case "nas77":
                case "n77":
                    VersionName = "New American Standard Bible ";
                    break;
                case "jub":
                case "jb2000":
                case "jb2k":
                case "jub2000":
                case "jub2k":
                    VersionName = "Jubilee Bible 2000";
                    break;
                case "kj2000":
                case "kj2k":
                case "kj2b":
                case "kj2kb":
                case "kj2000b":
                    VersionName = "King James 2000 Bible";
                    break;
                case "akjv":
                    VersionName = "American King James Version";
                    break;
                case "asv":
                    VersionName = "American Standard Version";
                    break;
                case "drb":
                case "douay-rheims":
                case "d-r":
                    VersionName = "Douay-Rheims Bible";
                    break;
                case "dbt":
                    VersionName = "Darby Bible Translation";
                    break;
                case "erv":
                    VersionName = "English Revised Version";
                    break;
                case "webster":
                case "wbt":
                    VersionName = "Webster's Bible Translation";
                    break;
                case "wey":
                case "wnt":
                    VersionName = "Weymouth New Testament";
                    break;
                case "web":
                case "world":
                    VersionName = "World English Bible";
                    break;
                case "ylt":
                case "young":
                case "literal":
                case "ytl":
                    VersionName = "Young's Literal Translation";
                    break;
                // An unknown code gets a sentinel name that the check below turns into
                // INVALID_ARGS.
                default:
                    VersionName = "INVALID_VERSION";
                    break;
            }

            if (!VersionName.equals("INVALID_VERSION")) {
                // The verse text follows the version label and runs up to the next paragraph marker
                String Init = VersionName + "</a></span><br />";
                if (VersionName.equals("Young's Literal Translation"))
                    End = "</div>";
                try {
                    // The colon becomes a hyphen to form the page path, e.g. book "john" and
                    // passage "3:16" request john/3-16.htm.
                    String PassageHTML = Helper.HTMLString("http://biblehub.com/" + Book + "/" + Passage.replace(":", "-") + ".htm");
                    int InitIndex = PassageHTML.indexOf(Init);
                    if (InitIndex < 0)
                        return "FETCH_ERROR";
                    // The end marker is searched only from just after the label, so earlier
                    // occurrences are skipped; a missing label or marker returns FETCH_ERROR
                    // instead of reaching substring with a bad index.
                    int TextIndex = InitIndex + Init.length(), EndIndex = PassageHTML.indexOf(End, TextIndex);
                    if (EndIndex < 0)
                        return "FETCH_ERROR";
                    return PassageHTML.substring(TextIndex, EndIndex);
                } catch (IOException e) {
                    return "FETCH_ERROR";
                }
            } else
                return "INVALID_ARGS";
        } else
            return "INVALID_ARGS";
    }
}
