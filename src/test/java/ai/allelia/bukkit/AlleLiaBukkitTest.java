/*
 * Runs the plugin end to end against a local ReportServer, with a sender that collects every reply
 * line, and fetches shared links back to compare the stored log. start must run first, since it
 * both redirects uploads and loads the plugin; each test then begins with an empty logs folder.
 */
package ai.allelia.bukkit;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import reportserver.ReportServer;

public class AlleLiaBukkitTest {
    private static JavaPlugin plugin;
    private static Thread replier;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 takes a free port; LogUploader reads this property on every upload, so it has to
        // be set before any command runs.
        System.setProperty("allelia.upload.url", "http://127.0.0.1:" + ReportServer.start(0).getAddress().getPort());
        plugin = JavaPlugin.load();
    }

    @Before
    public void clearLogs() {
        new File("logs").mkdir();
        // Later checks for "not found" and "No logs found" rely on this folder being empty.
        for (File f : new File("logs").listFiles()) f.delete();
    }

    private static String run(boolean op, String line) {
        StringBuffer out = new StringBuffer();
        plugin.dispatch(new CommandSender(op, s -> { replier = Thread.currentThread(); out.append(s).append('\n'); }), line);
        // Uploads answer later.
        while (out.length() == 0 || out.indexOf("§aR") == 0 && out.indexOf("§7") < 0) Thread.onSpinWait();
        return out.toString();
    }

    private static void log(String name, String text) throws Exception {
        Files.writeString(new File("logs", name).toPath(), text);
    }

    private static String report(String line) throws Exception {
        // The second reply line is taken as the link; fetching it with no body makes ReportServer
        // send back the stored log.
        String link = run(true, line).split("\n")[1];
        // The reply must have come from a thread other than the one that dispatched the command.
        assertNotSame(Thread.currentThread(), replier);
        return new String(new URL(link).openStream().readAllBytes());
    }

    @Test
    public void nonOperatorIsRefusedAndOtherArgumentsGetUsage() {
        for (String line : new String[] {"allelia", "allelia list", "allelia share x"})
            assertEquals("§cYou don't have permission.\n", run(false, line));
        assertEquals("§cInvalid arguments. Use:", run(true, "allelia share a b").split("\n")[0]);
    }

    @Test
    public void alleliaUploadsLatestLog() throws Exception {
        log("latest.log", "Done");
        assertEquals("Done", report("allelia"));
    }

    @Test
    public void shareUploadsNamedLog() throws Exception {
        log("old.log", "Done");
        assertEquals("Done", report("allelia share old.log"));
    }

    @Test
    public void uploadErrorsAreShownInRed() throws Exception {
        assertEquals("§cERROR: latest.log not found.\n", run(true, "allelia"));
        // resolveForShare gives null here, since new File("../pom.xml").getName() is pom.xml,
        // which differs from the name given.
        assertEquals("§cFile not found: ../pom.xml\n", run(true, "allelia share ../pom.xml"));
        log("empty.log", "");
        // An empty body makes ReportServer look up path / instead of storing anything, so it
        // answers 400 with its error page.
        assertEquals("§cError No log was sent.\n", run(true, "allelia share empty.log"));
        // At 1,500,001 bytes the size check refuses the file before any connection is made.
        log("big.log", "x".repeat(1_500_001));
        assertEquals("§cERROR: Larger than 1.5 MB.\n", run(true, "allelia share big.log"));
    }

    @Test
    public void listShowsLogsInOrder() throws Exception {
        assertEquals("§cNo logs found.\n", run(true, "allelia list"));
        // b is written before a so the expected order shows sorting, not creation order.
        log("b.log", "");
        log("a.log", "");
        assertEquals("§aAvailable log files:\n§ba.log\n§bb.log\n", run(true, "allelia list"));
    }
}
