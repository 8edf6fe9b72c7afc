// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private Path configFile;
	private Map<String, Object> config;

	public final void init(final Server server, final Path dataFolder) {
		this.server = server;
		configFile = dataFolder.resolve("config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public void saveDefaultConfig() {
		if (Files.notExists(configFile)) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.createDirectories(configFile.getParent());
				Files.copy(in, configFile);
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Map<String, Object> getConfig() throws IOException {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() throws IOException {
		// Unlike Bukkit, loads no defaults from the jar's config.yml and throws if the file is
		// missing.
		config = new Yaml().load(Files.readString(configFile));
	}
}
