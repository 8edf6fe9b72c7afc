// Stand-in for the Bukkit API: a server that runs the typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Integer> joins = new HashMap<>();
	private Listener listener;

	public Server getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the last listener and ignores the plugin; Bukkit registers every listener.
	 */
	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		this.listener = listener;
	}

	private void callEvent(final Object event) throws Exception {
		for (final Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(listener, event);
			}
		}
	}

	private Player player(final String name) {
		return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] { Player.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName":
				return name;
			case "hasPlayedBefore":
				// True from a name's second join in this run on, not from saved player data as in
				// Bukkit.
				return joins.getOrDefault(name, 0) > 1;
			case "getLocation":
				return new Location();
			default:
				// Any other player method only prints its name and arguments and returns null.
				System.out.println(name + " " + method.getName() + " " + Arrays.toString(args));
				return null;
			}
		});
	}

	public static void main(final String[] args) throws Exception {
		final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		final Server server = new Server();
		plugin.init(server, Path.of(args.length > 0 ? args[0] : "plugins", (String) description.get("name")));
		plugin.onEnable();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			final String[] words = line.split(" ");
			try {
				if (words[0].equals("join")) {
					server.joins.merge(words[1], 1, Integer::sum);
					final Player player = server.player(words[1]);
					server.callEvent((PlayerJoinEvent) () -> player);
				} else if (words[0].equals("tab")) {
					server.callEvent(new TabCompleteEvent(line.substring(4)));
				} else {
					final int at = line.startsWith("/") ? 0 : 1;
					final String name = words[at].substring(1);
					plugin.onCommand(at == 0 ? System.out::println : server.player(words[0]), () -> name, name, Arrays.copyOfRange(words, at + 1, words.length));
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}
}
