// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
	BLOCK_BELL_USE, BLOCK_NOTE_BLOCK_PLING, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO, UI_BUTTON_CLICK
}
