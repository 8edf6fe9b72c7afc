// Stand-in for the Bukkit API: the completions set are printed.
package org.bukkit.event.server;

import java.util.List;

public class TabCompleteEvent {
	private final String buffer;

	public TabCompleteEvent(final String buffer) {
		this.buffer = buffer;
	}

	public String getBuffer() {
		return buffer;
	}

	public void setCompletions(final List<String> completions) {
		System.out.println(completions);
	}
}
