package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not a game server: it starts the plug-in that plugin.yml names and
 * hands it what typed lines say happens. Arguments: the server folder (default "run") and
 * --no-placeholderapi. Lines:
 * <pre>
 *   join NAME                   leave NAME
 *   cmd NAME COMMAND [ARGS]     console COMMAND [ARGS]
 *   death VICTIM [KILLER]       placeholder [NAME] TEXT
 *   stop
 * </pre>
 */
public final class ServerHost {

    private ServerHost() {}

    public static void main(String[] args) throws Exception {
        List<String> arguments = Arrays.asList(args);
        File folder = new File(args.length > 0 && !args[0].startsWith("--") ? args[0] : "run");
        boolean placeholderApi = !arguments.contains("--no-placeholderapi");

        Map<String, Object> description = new Yaml().load(ServerHost.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());

        Server server = new Server();
        Bukkit.setServer(server);
        if (placeholderApi) {
            // Only an empty plug-in is registered under that name, so looking the name up finds
            // it, though it does nothing on enable.
            server.getPluginManager().addPlugin("PlaceholderAPI", new JavaPlugin() {});
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), server, commands.keySet());
        server.getPluginManager().addPlugin(name, plugin);
        // No onLoad call comes before this, unlike Bukkit.
        plugin.onEnable();

        Map<String, Player> players = new HashMap<>();
        CommandSender console = message -> System.out.println("[console] " + message);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            switch (words[0]) {
                case "join" -> {
                    // Offline-mode UUIDs: the same name gets the same UUID on every start.
                    Player player = players.computeIfAbsent(words[1], n -> new Player(n,
                            UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8))));
                    server.getOnlinePlayers().add(player);
                    server.getPluginManager().callEvent(new PlayerJoinEvent(player));
                }
                // Bukkit fires PlayerQuitEvent when a player leaves; no event is sent here.
                case "leave" -> server.getOnlinePlayers().remove(players.get(words[1]));
                case "cmd" -> dispatch(plugin, players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
                case "console" -> dispatch(plugin, console, Arrays.copyOfRange(words, 1, words.length));
                case "death" -> {
                    Player victim = players.get(words[1]);
                    victim.setKiller(words.length > 2 ? players.get(words[2]) : null);
                    server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
                }
                case "placeholder" -> {
                    if (!placeholderApi) {
                        System.out.println("PlaceholderAPI is not installed.");
                    } else if (words.length > 2) {
                        System.out.println(PlaceholderAPI.setPlaceholders(players.get(words[1]), words[2]));
                    } else {
                        System.out.println(PlaceholderAPI.setPlaceholders(null, words[1]));
                    }
                }
                case "" -> { }
                default -> System.out.println("Unknown line: " + line);
            }
        }
        plugin.onDisable();
    }

    private static void dispatch(JavaPlugin plugin, CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
