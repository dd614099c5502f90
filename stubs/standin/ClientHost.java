package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Fabric loader and the game client, not the game: it starts the client
 * entrypoints that fabric.mod.json names, puts the local player "you" in a world and plays out
 * typed lines. Lines:
 * <pre>
 *   appear NAME     attack NAME     die NAME      respawn NAME    leave NAME
 *   hit ATTACKER TARGET   (an attack as the integrated server of a singleplayer or LAN game sees it)
 *   tick [COUNT]    wait MILLIS     render        quit
 * </pre>
 */
public final class ClientHost {

    private ClientHost() {}

    public static void main(String[] args) throws Exception {
        Map<String, Object> mod = new Yaml().load(ClientHost.class.getResourceAsStream("/fabric.mod.json"));
        Map<String, List<String>> entrypoints = (Map<String, List<String>>) mod.get("entrypoints");
        // Only client entrypoints are run, and each must be a plain class name; Fabric also runs
        // main entrypoints first and accepts entries given as objects.
        for (String entrypoint : entrypoints.getOrDefault("client", List.of())) {
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        }

        class_310 client = class_310.method_1551();
        class_638 world = new class_638();
        class_1937 serverWorld = new class_1937();
        class_746 you = new class_746(uuid("you"));
        Map<String, class_1657> players = new HashMap<>(Map.of("you", you));
        world.entities.add(you);
        client.field_1772 = new class_327();
        client.field_1687 = world;
        client.field_1724 = you;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = line.trim().split("\\s+");
            class_1657 player = words.length > 1 ? players.get(words[1]) : null;
            switch (words[0]) {
                case "appear" -> {
                    player = players.computeIfAbsent(words[1], name -> new class_1657(uuid(name)));
                    world.entities.add(player);
                }
                case "attack" -> AttackEntityCallback.EVENT.invoker()
                        .interact(you, world, class_1268.field_5808, player, new class_3966());
                case "hit" -> AttackEntityCallback.EVENT.invoker()
                        .interact(player, serverWorld, class_1268.field_5808, players.get(words[2]), new class_3966());
                case "die" -> {
                    player.alive = false;
                    player.health = 0.0F;
                }
                case "respawn" -> {
                    player.alive = true;
                    player.health = 20.0F;
                }
                case "leave" -> world.entities.remove(player);
                case "tick" -> {
                    // The game ends a client tick twenty times a second on its own; here ticks
                    // happen only on tick lines.
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "render" -> {
                    System.out.println("frame");
                    HudElementRegistry.render(new class_332(480, 270), ignoreFreeze -> 1.0F);
                }
                case "" -> { }
                default -> System.out.println("Unknown line: " + line);
            }
        }
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }
}
