/*
 * Starts the FortuneCookie MIDlet in MicroEmulator's headless runner inside this JVM, with a
 * loopback HTTP server handing out a PNG banner, and checks its screens, commands and ad
 * behaviour. Each test writes a temporary JAD holding the two ad URLs, starts the MIDlet, polls
 * the current Displayable until it changes, and presses commands by label through the display's
 * command UI. The server, the banner request counter and the recorded emulator messages are shared
 * static state, and start() resets the counter and the messages. The MIDlet's private fields
 * fortunes, random and startTime are reached by reflection.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs FortuneCookie in MicroEmulator (Headless, in this JVM) against a banner served on loopback.
 */
public class FortuneCookieTest {

	static HttpServer server;
	/**
	 * Volatile because the server's handler thread increments it while the test thread reads it;
	 * start() sets it to 0, so a single fetch per start shows up as exactly 1.
	 */
	static volatile int bannerRequests;
	/**
	 * Copy-on-write because the listener adds from emulator threads while tests poll contains() on
	 * it.
	 */
	static List<String> messages = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void serveBanner() throws Exception {
		final byte[] png = Files.readAllBytes(Paths.get("stubs/ad/banner.png"));
		// Port 0 lets the system pick a free port, which url() reads back; backlog 0 means the
		// system default.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/banner.png", x -> {
			bannerRequests++;
			// The declared length equals the PNG's length, so the body is sent with a fixed
			// Content-Length.
			x.sendResponseHeaders(200, png.length);
			x.getResponseBody().write(png);
			x.close();
		});
		server.start();
		// Records the text of every emulator message; the click-ad tests look for ADVERTISER among
		// them.
		Message.addListener((level, title, text, e) -> messages.add(text));
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	static String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	/** Starts the MIDlet with a JAD whose ad settings are the given ones. */
	static void start(String bannerUrl, String clickUrl) throws Exception {
		File jad = File.createTempFile("FortuneCookie", ".jad");
		jad.deleteOnExit();
		FileWriter w = new FileWriter(jad);
		w.write("MIDlet-1: Fortune Cookie,,FortuneCookie\nMIDlet-Name: Fortune Cookie\n"
				+ "MIDlet-Vendor: Fortune Cookie\nMIDlet-Version: 1.0\n"
				+ "Ad-Banner-URL: " + bannerUrl + "\nAd-Click-URL: " + clickUrl + "\n");
		w.close();
		messages.clear();
		bannerRequests = 0;
		// "--appclassloader system" loads FortuneCookie from the test classpath, and the ad URLs
		// come from the temporary JAD.
		Headless.main(new String[] { "--appclassloader", "system", "FortuneCookie", "--propertiesjad", jad.getPath() });
	}

	static void start() throws Exception {
		start(url("/banner.png"), "http://localhost/advertiser");
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/** The commands of the screen shown, by label. */
	static Map<String, Command> commands() {
		Map<String, Command> commands = new HashMap<String, Command>();
		// Keyed by label, so if two commands share a label only the later one is kept.
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			commands.put(((CommandUI) ui).getCommand().getLabel(), ((CommandUI) ui).getCommand());
		}
		return commands;
	}

	static void press(String label) {
		assertTrue(label, commands().containsKey(label));
		display().commandAction(commands().get(label), current());
	}

	static boolean running() {
		return MIDletBridge.getCurrentMIDlet() instanceof FortuneCookie;
	}

	/** Waits until the phone shows another screen than old, and returns it. */
	static Displayable await(Displayable old) throws InterruptedException {
		// Polls every 20 ms at most 250 times, about 5 s; if nothing changed it returns the old or
		// null screen, so the caller's cast or assertion fails instead of the test hanging.
		for (int i = 0; i < 250 && (current() == null || current() == old); i++) {
			Thread.sleep(20);
		}
		return current();
	}

	static Form press(String label, Form form) throws InterruptedException {
		press(label);
		return (Form) await(form);
	}

	static List<String> fortunes() throws Exception {
		Field f = FortuneCookie.class.getDeclaredField("fortunes");
		f.setAccessible(true);
		// A fixed-size list view over the MIDlet's private fortunes array.
		return Arrays.asList((String[]) f.get(MIDletBridge.getCurrentMIDlet()));
	}

	static Set<String> set(String... labels) {
		return new HashSet<String>(Arrays.asList(labels));
	}

	/**
	 * The emulator's message when the MIDlet asks the device to open a URL; it must match the
	 * click URL that start() writes.
	 */
	static String ADVERTISER = "MIDlet requests that the device handle the following URL: http://localhost/advertiser";

	@Test
	public void startShowsBannerAboveOpenButton() throws Exception {
		start();
		Form first = (Form) await(null);
		assertEquals("Fortune Cookie", first.getTitle());
		assertEquals(2, first.size());
		// A width of 160 shows that banner.png was fetched and decoded into the ImageItem.
		assertEquals(160, ((ImageItem) first.get(0)).getImage().getWidth());
		assertEquals("Open Fortune Cookie", first.get(1).getLabel());
		assertEquals(set("Open Fortune Cookie", "Click Ad", "Exit"), commands().keySet());
	}

	@Test
	public void openShowsAFortuneAndDrawsAgainEachTime() throws Exception {
		start();
		Form first = (Form) await(null);
		Form second = press("Open Fortune Cookie", first);
		assertEquals("Your Fortune:", second.getTitle());
		assertTrue(fortunes().contains(((StringItem) second.get(0)).getText()));
		assertEquals("Back", second.get(1).getLabel());
		assertEquals(set("Back", "Exit"), commands().keySet());
		Set<String> drawn = new HashSet<String>();
		// Ten redraws; with a random draw over several fortunes, at least two different texts are
		// expected.
		for (int i = 0; i < 10; i++) {
			first = press("Back", second);
			second = press("Open Fortune Cookie", first);
			drawn.add(((StringItem) second.get(0)).getText());
		}
		assertTrue(drawn.size() > 1);
		// A draw of Integer.MIN_VALUE, whose absolute value is still negative, picks a fortune too.
		Field random = FortuneCookie.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(MIDletBridge.getCurrentMIDlet(), new java.util.Random() {
			public int nextInt() {
				return Integer.MIN_VALUE;
			}
		});
		second = press("Open Fortune Cookie", press("Back", second));
		assertTrue(fortunes().contains(((StringItem) second.get(0)).getText()));
	}

	@Test
	public void backRebuildsFirstScreenWithoutFetchingAgain() throws Exception {
		start();
		Form first = (Form) await(null);
		Form back = press("Back", press("Open Fortune Cookie", first));
		assertNotSame(first, back);
		assertEquals("Fortune Cookie", back.getTitle());
		assertNotNull(((ImageItem) back.get(0)).getImage());
		assertEquals(set("Open Fortune Cookie", "Click Ad", "Exit"), commands().keySet());
		assertEquals(1, bannerRequests);
	}

	@Test
	public void exitDestroysTheMIDlet() throws Exception {
		start();
		await(null);
		press("Exit");
		assertFalse(running());
	}

	@Test
	public void noInternetShowsErrorForFiveSecondsThenExits() throws Exception {
		// Binding and then closing a socket leaves a port nothing listens on, so the banner fetch
		// is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// start() runs on its own thread so this thread can watch the error Alert while the MIDlet
		// is still up.
		Thread app = new Thread(() -> {
			try {
				start("http://localhost:" + closed.getLocalPort() + "/banner.png", "");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		app.start();
		for (int i = 0; i < 250 && !(running() && current() instanceof Alert); i++) {
			Thread.sleep(20);
		}
		Alert dialog = (Alert) current();
		assertEquals("Error", dialog.getTitle());
		assertEquals("No internet connection avilable", dialog.getString());
		assertEquals(5000, dialog.getTimeout());
		assertTrue(running());
		// Waits up to 10 s, longer than the 5000 ms timeout, after which the MIDlet must no longer
		// be running.
		app.join(10000);
		assertFalse(running());
	}

	@Test
	public void clickAdWithinTenMinutesRequestsTheAdvertisersPage() throws Exception {
		start();
		Form first = (Form) await(null);
		press("Click Ad");
		// Waits up to about 2 s for the URL request to be reported.
		for (int i = 0; i < 100 && !messages.contains(ADVERTISER); i++) {
			Thread.sleep(20);
		}
		assertTrue(messages.contains(ADVERTISER));
		assertSame(first, current());
		assertTrue(running());
	}

	@Test
	public void clickAdAfterTenMinutesOrWithoutURLDoesNothing() throws Exception {
		start();
		Field startTime = FortuneCookie.class.getDeclaredField("startTime");
		startTime.setAccessible(true);
		// Moves the start back 600000 ms, ten minutes, so the click falls outside the window.
		startTime.setLong(MIDletBridge.getCurrentMIDlet(), System.currentTimeMillis() - 600000);
		press("Click Ad", (Form) await(null));
		// A fixed wait, since there is no event to poll for when nothing should happen.
		Thread.sleep(500);
		assertTrue(messages.toString(), messages.isEmpty());
		// A second start within the same test, with an empty click URL; start() clears the
		// messages from the first run.
		start(url("/banner.png"), "");
		press("Click Ad", (Form) await(null));
		Thread.sleep(500);
		assertTrue(messages.toString(), messages.isEmpty());
		assertTrue(running());
	}

	@Test
	public void bannerMissingOnServerLeavesNoAd() throws Exception {
		// The server has no /none.png context and answers 404, so no banner image arrives and the
		// Click Ad command is absent.
		start(url("/none.png"), "http://localhost/advertiser");
		Form first = (Form) await(null);
		assertEquals(1, first.size());
		assertEquals("Open Fortune Cookie", first.get(0).getLabel());
		assertEquals(set("Open Fortune Cookie", "Exit"), commands().keySet());
	}
}
