package net.minecraft.server.v1_13_R2;

// Stand-in for the Minecraft 1.13.2 server.
public class ChatMessage implements IChatBaseComponent {
    private final String key;

    /**
     * The arguments are dropped here, unlike the server's class, which keeps them for translation.
     */
    public ChatMessage(String key, Object... args) { this.key = key; }
    @Override public String toString() { return key; }
}
