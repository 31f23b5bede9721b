// Stand-in for the server's plug-in manager: it loads plug-ins from their plugin.yml, enables them and fires events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Entry<Listener, Method>> handlers = new ArrayList<>();
	private Map<String, Object> loading;

	/** Each plug-in is constructed after the plug-ins its plugin.yml says it depends on. */
	public void loadPlugins(String... descriptions) throws ReflectiveOperationException
	{
		List<Map<String, Object>> waiting = new ArrayList<>();
		for(String description : descriptions)
			waiting.add(new Yaml().load(description));
		while(!waiting.isEmpty())
		{
			loading = waiting.stream()
				.filter(d -> plugins.keySet().containsAll((List<?>) d.getOrDefault("depend", Collections.emptyList())))
				.findFirst().orElseThrow(() -> new IllegalStateException("Unknown dependency in " + waiting));
			waiting.remove(loading);
			Plugin plugin = (Plugin) Class.forName((String) loading.get("main")).getDeclaredConstructor().newInstance();
			plugins.put(plugin.getName(), plugin);
		}
	}

	/** The plugin.yml of the plug-in being constructed. */
	public Map<String, Object> getLoadingDescription() { return loading; }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }
	public void enablePlugin(Plugin plugin) { plugin.onEnable(); }
	public void disablePlugin(Plugin plugin) { plugin.onDisable(); }

	public void registerEvents(Listener listener, Plugin plugin)
	{
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class))
				handlers.add(new SimpleEntry<>(listener, method));
		handlers.sort(Comparator.comparing(h -> h.getValue().getAnnotation(EventHandler.class).priority()));
	}

	/** The handlers for the event run in priority order, LOWEST first, on the same event object. */
	public void callEvent(Event event)
	{
		for(Entry<Listener, Method> handler : new ArrayList<>(handlers))
			if(handler.getValue().getParameterTypes()[0].isInstance(event))
				try
				{
					handler.getValue().invoke(handler.getKey(), event);
				}
				catch(ReflectiveOperationException e)
				{
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.getValue(), e);
				}
	}
}
