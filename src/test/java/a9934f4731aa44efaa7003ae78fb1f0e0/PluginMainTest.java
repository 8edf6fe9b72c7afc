/*
 * Runs the stub server end to end: each test types console lines into standard input, calls
 * Server.main on a temporary plugins folder made new for each test, and compares all printed
 * output. Each run builds a new Server, so join counts restart, while the config file carries over
 * between runs in one test.
 */
package a9934f4731aa44efaa7003ae78fb1f0e0;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginMainTest {
	@Rule
	public final TemporaryFolder plugins = new TemporaryFolder();

	private static InputStream typed(final String lines) {
		return new ByteArrayInputStream((lines + "\n").getBytes(UTF_8));
	}

	private String run(final InputStream typed) throws Exception {
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(typed);
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			Server.main(new String[] { plugins.getRoot().getPath() });
		} finally {
			// Restored even when main throws, so later tests print to the real console again.
			System.setOut(out);
		}
		return printed.toString(UTF_8);
	}

	@Test
	public void tabCompletionOffersReloadForTitleOnly() throws Exception {
		// Cutting off "tab " leaves the buffers "/title " and "/say "; only the first gets a
		// completion list printed.
		assertEquals("[reload]\n", run(typed("tab /title \ntab /say ")));
	}

	@Test
	public void joinsShowWelcomeThenReturningTitleWithSounds() throws Exception {
		// The first join makes the count 1, so hasPlayedBefore is false; the second makes it 2 and
		// gives the returning title.
		assertEquals("Steve sendTitle [Welcome Steve, First join, 20, 60, 20]\n"
				+ "Steve playSound [Location[], BLOCK_BELL_USE, 2.0, 1.0]\n"
				+ "Steve sendTitle [Hi Steve, Welcome back, 10, 40, 10]\n"
				+ "Steve playSound [Location[], ENTITY_PLAYER_LEVELUP, 2.0, 1.0]\n", run(typed("join Steve\njoin Steve")));
	}

	@Test
	public void titleCommandAnswersEmptyInvalidAndReloadsEditedConfig() throws Exception {
		final Path config = plugins.getRoot().toPath().resolve("JoinTitle/config.yml");
		// Edits the config on its first byte read, which comes only after the first stream ends,
		// so the edit lands after startup and before the reload command.
		final InputStream typedAfterEdit = new InputStream() {
			private InputStream lines;

			@Override
			public int read() throws IOException {
				if (lines == null) {
					Files.writeString(config, Files.readString(config).replace("Reloaded", "Read").replace("SoundEnabled: true", "SoundEnabled: false"));
					lines = typed("Steve /title reload\njoin Steve");
				}
				return lines.read();
			}
		};
		// Console senders print messages bare, while the player is a proxy that logs each call, so
		// the usage text shows in both forms.
		assertEquals("\u00a7eUse /title reload\nSteve sendMessage [\u00a7eUse /title reload]\n"
				+ "Steve playSound [Location[], BLOCK_NOTE_BLOCK_PLING, 2.0, 1.0]\n\u00a7cUnknown\n"
				+ "Steve sendMessage [\u00a7aRead]\nSteve playSound [Location[], UI_BUTTON_CLICK, 2.0, 1.0]\n"
				+ "Steve sendTitle [Welcome Steve, First join, 20, 60, 20]\n",
				run(new SequenceInputStream(typed("/title\nSteve /title\n/title foo"), typedAfterEdit)));
		// A new run still shows the edited text, so the edited file is reused, not replaced by the
		// default.
		assertEquals("\u00a7aRead\n", run(typed("/title reload")));
	}
}
