// Paper API stand-in.
package org.bukkit.plugin;

import java.util.Map;

public record PluginDescriptionFile(Map<String, Object> yaml) {
    public String getName() { return (String) yaml.get("name"); }
    public String getMain() { return (String) yaml.get("main"); }
    /**
     * Missing version reads "null"; Bukkit rejects that plugin.yml.
     */
    public String getVersion() { return String.valueOf(yaml.get("version")); }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
    }
}
