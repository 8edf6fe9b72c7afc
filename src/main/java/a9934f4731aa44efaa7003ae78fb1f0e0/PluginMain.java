/*
 * Bukkit plugin that shows a configurable title and optional sound when a player joins, and
 * answers a /title command whose only accepted argument is reload. onEnable saves the default
 * config, stores the static instance and registers this object as its own listener. The command
 * and event handlers then read every message, sound name and timing through
 * getInstance().getConfig(), so they depend on onEnable having run. Sound names are upper-cased
 * and looked up with Sound.valueOf, and chat messages pass through color.
 */
package a9934f4731aa44efaa7003ae78fb1f0e0;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin implements Listener {
	/**
	 * <b>Load</b>
	 */
	private static PluginMain instance;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		
		// Set before registering events, because the handlers reach the config through
		// getInstance().
		instance = this;
		
		getServer().getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("title")) {
			// Catches any failure, such as an unknown sound name making Sound.valueOf throw
			// IllegalArgumentException, and only prints it; the method still returns true, so
			// Bukkit never shows the command's usage text.
			try {
				// createList turns the args array into one list element per argument, so an empty
				// list means /title was typed with no arguments.
				if (PluginMain.createList(args).isEmpty()) {
					// String.valueOf turns a missing key into the text "null", which is then sent
					// as the message.
					sender.sendMessage(color(String.valueOf(PluginMain.getInstance().getConfig().get("Empty"))));
					
					if (sender instanceof Player) {
						((Player)sender).playSound(((Entity)sender).getLocation(), Sound.valueOf(String.valueOf(PluginMain.getInstance().getConfig().get("EmptySound")).toUpperCase()), 2.0f, 1.0f);
					}
				} else {
					// Only the first argument is checked; any further arguments are ignored.
					if (UtilMethods.checkEquals(args[0], "reload")) {
						// Reloads before reading "Reload", so the confirmation message comes from
						// the freshly loaded file.
						reloadConfig();
						sender.sendMessage(color(String.valueOf(PluginMain.getInstance().getConfig().get("Reload"))));
						
						if (sender instanceof Player) {
							((Player)sender).playSound(((Entity)sender).getLocation(), Sound.valueOf(String.valueOf(PluginMain.getInstance().getConfig().get("ReloadSound")).toUpperCase()), 2.0f, 1.0f);
						}
					} else {
						sender.sendMessage(color(String.valueOf(PluginMain.getInstance().getConfig().get("Invalid"))));
						
						if (sender instanceof Player) {
							((Player)sender).playSound(((Entity)sender).getLocation(), Sound.valueOf(String.valueOf(PluginMain.getInstance().getConfig().get("InvalidSound")).toUpperCase()), 2.0f, 1.0f);
						}
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public static void procedure(final String name, final List<?> arguments) throws Exception {
	}

	public static Object function(final String name, final List<?> arguments) throws Exception {
		return null;
	}

	/**
	 * Arrays, including primitive ones, are copied element by element through reflection,
	 * collections are copied whole, and any other object becomes a one-element list; a null
	 * argument throws NullPointerException at getClass.
	 */
	private static List<Object> createList(Object object) {
		final List<Object> list = new ArrayList<Object>();
		if (object.getClass().isArray()) {
			final int length = Array.getLength(object);
			for (int i = 0; i < length; i++) {
				list.add(Array.get(object, i));
			}
		} else if (object instanceof Collection) {
			list.addAll((Collection<?>) object);
		} else {
			list.add(object);
		}
		return list;
	}

	private static String color(final String text) {
		// Translates '&' colour codes, so "&aHi" becomes green "Hi"; null is returned unchanged.
		return ((text != null) ? ChatColor.translateAlternateColorCodes('&', text) : null);
	}
	
	/**
	 * Getters.
	 */
	public static PluginMain getInstance() {
		return instance;
	}
	
	
	
	/**
	 * <b>Events</b>
	 */
	
	/**
	 * Priority - NORMAL
	 * 
	 * Sends a title to the player when they join for the first time and next time
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(final PlayerJoinEvent event) throws Exception {
		// A first-time player gets the Welcome* keys; everyone else gets the plain keys.
		if (!event.getPlayer().hasPlayedBefore()) {
			// %player% is replaced in both lines through replaceAll, whose pattern and replacement
			// follow regex rules; each timing value is read as text and parsed with
			// Double.parseDouble, so a non-numeric entry throws NumberFormatException.
			event.getPlayer().sendTitle(String.valueOf(PluginMain.getInstance().getConfig().get("WelcomeTitle")).replaceAll("%player%", event.getPlayer().getName()), String.valueOf(PluginMain.getInstance().getConfig().get("WelcomeSubTitle")).replaceAll("%player%", event.getPlayer().getName()), (int)Duration.fromSeconds(Double.parseDouble(String.valueOf(PluginMain.getInstance().getConfig().get("WelcomeFadeIn")))).getTicks(), (int)Duration.fromSeconds(Double.parseDouble(String.valueOf(PluginMain.getInstance().getConfig().get("WelcomeStayFor")))).getTicks(), (int)Duration.fromSeconds(Double.parseDouble(String.valueOf(PluginMain.getInstance().getConfig().get("WelcomeFadeOut")))).getTicks());
			
			// The sound plays only when UtilMethods.checkEquals matches the config value against
			// Boolean.TRUE.
			if (UtilMethods.checkEquals(PluginMain.getInstance().getConfig().get("WelcomeSoundEnabled"), Boolean.TRUE)) {
				event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.valueOf(String.valueOf(PluginMain.getInstance().getConfig().get("WelcomeJoinSound")).toUpperCase()), 2.0f, 1.0f);
			}
		} else {
			event.getPlayer().sendTitle(String.valueOf(PluginMain.getInstance().getConfig().get("Title")).replaceAll("%player%", event.getPlayer().getName()), String.valueOf(PluginMain.getInstance().getConfig().get("SubTitle")).replaceAll("%player%", event.getPlayer().getName()), (int)Duration.fromSeconds(Double.parseDouble(String.valueOf(PluginMain.getInstance().getConfig().get("FadeIn")))).getTicks(), (int)Duration.fromSeconds(Double.parseDouble(String.valueOf(PluginMain.getInstance().getConfig().get("StayFor")))).getTicks(), (int)Duration.fromSeconds(Double.parseDouble(String.valueOf(PluginMain.getInstance().getConfig().get("FadeOut")))).getTicks());
			
			if (UtilMethods.checkEquals(PluginMain.getInstance().getConfig().get("SoundEnabled"), Boolean.TRUE)) {
				event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.valueOf(String.valueOf(PluginMain.getInstance().getConfig().get("JoinSound")).toUpperCase()), 2.0f, 1.0f);
			}
		}
	}
	
	/**
	 * Priority - NORMAL
	 * 
	 * Allows /title reload to appear when doing tab completion
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onTabComplete(final TabCompleteEvent event) throws Exception {
		// Any buffer beginning with "/title", including longer command names, has all its
		// completions replaced by the single entry "reload".
		if (event.getBuffer().startsWith("/title")) {
			event.setCompletions(new ArrayList<>(Arrays.asList("reload")));
		}
	}
	

}
