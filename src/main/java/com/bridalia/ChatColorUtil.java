package com.bridalia;

/**
 * Turns the {@code &} colour and format codes of config and message text into the section-sign
 * codes that chat shows.
 */
public final class ChatColorUtil {

    private ChatColorUtil() {}

    /**
     * Each {@code &} followed by a colour or format code (0-9, a-f, k-o, r, x, either case)
     * becomes {@code §} and that code; other text stays as it is.
     */
    public static String translate(String text) {
        return text.replaceAll("&([0-9a-fk-orxA-FK-ORX])", "\u00a7$1");
    }
}
