// Stand-in for the Paper server: loads a plug-in jar and plays typed lines.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.*;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = () -> "console";

    // Loads plugin.yml and the main class through the loader; plugins/<name>/ is the data folder.
    public StandInServer(ClassLoader loader, Path plugins) throws ReflectiveOperationException {
        Bukkit.reset();
        PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(loader.getResourceAsStream("plugin.yml")));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(description, plugins.resolve(description.getName()));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}), Path.of("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).strip().equals("stop"); ) {
            try {
                System.out.print(server.play(line));
            } catch (RuntimeException e) {
                say("error: " + e);
            }
        }
    }

    // Plays the lines and returns what they printed.
    public String play(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            for (String line : lines) {
                line(line.strip().split("\\s+"));
            }
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    private void line(String[] words) {
        Player player = players.get(words[words.length > 1 ? 1 : 0]);
        if (words.length > 1 && words[1].startsWith("/")) {
            PluginCommand command = plugin.getCommand(words[1].substring(1));
            if (command == null) {
                say("Unknown command: " + words[1]);
            } else {
                command.execute(words[0].equals("console") ? console : players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
            return;
        }
        switch (words[0]) {
            case "join" -> join(words);
            case "quit" -> {
                player.online = false;
                player.playedBefore = true;
            }
            case "op" -> player.op = true;
            case "tab" -> say(plugin.getCommand(words[2].substring(1)).tabComplete(player, words[2].substring(1), Arrays.copyOfRange(words, 3, words.length)));
            case "damage" -> fire(new EntityDamageEvent(player));
            case "attack" -> fire(new EntityDamageByEntityEvent(player, players.get(words[2])));
            case "shoot" -> fire(new EntityDamageByEntityEvent(new Projectile(player), players.get(words[2])));
            case "hunger" -> {
                // Lowers food by one only when the change is allowed; a real server takes the new
                // level from the event.
                if (fire(new FoodLevelChangeEvent(player))) {
                    player.food--;
                }
            }
            case "break" -> fire(new BlockBreakEvent(player));
            case "place" -> fire(new BlockPlaceEvent(player));
            case "drop" -> fire(new PlayerDropItemEvent(player));
            case "pickup" -> fire(new EntityPickupItemEvent(player));
            case "mob" -> fire(new CreatureSpawnEvent(start(words[1]), CreatureSpawnEvent.SpawnReason.valueOf(words[2])));
            case "spread" -> fire(new BlockSpreadEvent(block(words[1], words[2]), block(words[1], words[2])));
            case "burn" -> fire(new BlockBurnEvent(block(words[1], "GRASS_BLOCK")));
            case "ignite" -> fire(new BlockIgniteEvent(block(words[1], "GRASS_BLOCK"), BlockIgniteEvent.IgniteCause.valueOf(words[2])));
            case "move" -> {
                player.teleport(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), 0.0F, 0.0F));
                fire(new PlayerMoveEvent(player));
            }
            case "weather" -> fire(new WeatherChangeEvent(Bukkit.createWorld(words[1]), words[2].equals("rain")));
            case "fly" -> fire(new PlayerToggleFlightEvent(player));
            case "gamemode" -> player.gameMode = GameMode.valueOf(words[2]);
            case "goto" -> player.teleport(start(words[2]));
            case "tick" -> Bukkit.getScheduler().tick(words.length > 1 ? Long.parseLong(words[1]) : 1L);
            case "show" -> say(player != null ? player : Bukkit.createWorld(words[1]));
            default -> say("Unknown line");
        }
    }

    private void join(String[] words) {
        Player player = players.computeIfAbsent(words[1], name -> new Player(name, null));
        // A new player, or one given a world, is put at 0.5 64 0.5 there and a rejoining player
        // stays where they were, whereas a real server sends a newcomer to the world spawn.
        if (player.getLocation() == null || words.length > 2) {
            player.teleport(start(words.length > 2 ? words[2] : "world"));
        }
        player.online = true;
        PlayerJoinEvent event = new PlayerJoinEvent(player);
        Bukkit.getPluginManager().callEvent(event);
        if (event.joinMessage() != null) {
            // Prints the join message once; a real server broadcasts it to every online player.
            say("[join] " + PlainTextComponentSerializer.plainText().serialize(event.joinMessage()));
        }
    }

    private static Location start(String world) { return new Location(Bukkit.createWorld(world), 0.5, 64.0, 0.5, 0.0F, 0.0F); }

    private static Block block(String world, String type) { return new Block(Bukkit.createWorld(world), Material.valueOf(type)); }

    private static boolean fire(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        // Prints whether each event ended cancelled; a real server does not report this.
        say(event.isCancelled() ? "cancelled" : "allowed");
        return !event.isCancelled();
    }

    private static void say(Object text) { System.out.println(text); }
}
