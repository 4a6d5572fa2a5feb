/*
 * Tests BiblePlugin's two commands end to end against the local BibleSite server, which is started
 * once on a free port and set as the HTTP proxy so that requests for http addresses reach it.
 * Before each test, two fake players, Steve and Alex, are put online, each recording the messages
 * it gets in its own list, and Steve is the sender. Run turns a typed line into a label and
 * arguments and calls onCommand directly. The tests then compare each player's list, where every
 * message starts with the red "[BiblePlugin]" prefix.
 */
package su.renrezo.bibleplugin;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.BibleSite;

public class BiblePluginTest {
    private static final String Prefix = "\u00a7c[BiblePlugin] \u00a7r";
    private final List<String> ToSteve = new ArrayList<>(), ToAlex = new ArrayList<>();
    private CommandSender Sender;

    @BeforeClass
    public static void StartSite() throws Exception {
        String Port;
        // Port 0 lets the system choose a free port. The socket closes on leaving the try, so
        // BibleSite can bind the same number.
        try (ServerSocket Free = new ServerSocket(0)) {
            Port = String.valueOf(Free.getLocalPort());
        }
        BibleSite.main(new String[] {Port});
        // With these set, Java's URL connections for http addresses go to localhost:Port, and
        // BibleSite answers by the request path.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Port);
    }

    @Before
    public void PutPlayersOnline() {
        // ONLINE_PLAYERS is static and outlives each test, so it is cleared here or broadcasts
        // would also reach players from earlier tests.
        Bukkit.ONLINE_PLAYERS.clear();
        Sender = Online("Steve", ToSteve);
        Online("Alex", ToAlex);
    }

    private static Player Online(String Name, List<String> Received) {
        Player Player = new Player() {
            public String getName() {
                return Name;
            }

            public void sendMessage(String Message) {
                Received.add(Message);
            }
        };
        Bukkit.ONLINE_PLAYERS.add(Player);
        return Player;
    }

    /** Runs a line such as "/bible niv genesis 1:1" as Sender, the way the server stand-in does. */
    private boolean Run(String Line) {
        String[] Words = Line.split(" ");
        // For "/bible niv Genesis 1:1" the label is "bible" and the arguments are ["niv",
        // "Genesis", "1:1"].
        String Label = Words[0].substring(1);
        return new BiblePlugin().onCommand(Sender, new Command(Label), Label, Arrays.copyOfRange(Words, 1, Words.length));
    }

    @Test
    public void BibleReachesOnlyTheSender() {
        assertTrue(Run("/bible niv Genesis 1:1"));
        assertEquals(List.of(Prefix + "In the beginning God created the heavens and the earth."), ToSteve);
        assertEquals(List.of(), ToAlex);
    }

    @Test
    public void BibleSayReachesEveryPlayer() {
        assertTrue(Run("/biblesay kjv genesis 1:1"));
        String Expected = Prefix + "In the beginning God created the heaven and the earth.\n \u00a77(Requested by Steve)";
        assertEquals(List.of(Expected), ToSteve);
        // The console or a command block is no player.
        Sender = new CommandSender() {
            public String getName() {
                return "CONSOLE";
            }

            public void sendMessage(String Message) {
            }
        };
        assertTrue(Run("/biblesay kjv genesis 1:1"));
        assertEquals(List.of(Expected, Expected.replace("Steve", "CONSOLE")), ToAlex);
    }

    @Test
    public void UnknownTranslationOrWrongWordCountReturnsFalse() {
        // A false result leaves the usage message to the server, so the plug-in itself sends
        // nothing.
        assertFalse(Run("/bible xyz john 3:16"));
        assertFalse(Run("/biblesay niv john"));
        assertEquals(List.of(), ToSteve);
    }

    @Test
    public void MissingPassageTellsTheSenderAlone() {
        // Both commands return true, and the error goes only to the sender, even for biblesay.
        assertTrue(Run("/bible niv john 99:1"));
        assertTrue(Run("/biblesay niv john 99:1"));
        String Error = Prefix + "Could not fetch the Bible passage.";
        assertEquals(List.of(Error, Error), ToSteve);
        assertEquals(List.of(), ToAlex);
    }

    @Test
    public void YoungsLiteralTranslationIsReadUpToClosingDiv() {
        // BibleSite lists this translation last, so its text runs up to the page's closing div
        // rather than to a paragraph marker.
        assertTrue(Run("/bible ylt genesis 1:1"));
        assertEquals(List.of(Prefix + "In the beginning of God's preparing the heavens and the earth --"), ToSteve);
    }
}
