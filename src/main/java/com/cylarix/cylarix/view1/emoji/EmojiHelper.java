/*
 * Converts a colon-wrapped short code such as ":fire:" into the emoji text it names, using one
 * static string switch as a fixed lookup table. Each case builds its result from a single Unicode
 * code point, and any name not listed yields a question mark, so a non-null input always gets a
 * non-null string back.
 */
package com.cylarix.cylarix.view1.emoji;

/**
 * Stateless holder for the lookup: it has no fields and a single static method, so no instance is
 * ever needed.
 */
public class EmojiHelper {
    /**
     * Matching is exact and case-sensitive, and the colons are part of each key, so "fire" or
     * ":Fire:" fall through to the default and return "?". The result is rebuilt on every call, so
     * two calls with the same name give equal but separate String objects.
     */
    public static String unicodeFromShortName(String shortName) {
        // A switch on a String matches by equals, so the order of the cases does not affect which
        // one is chosen. A null shortName makes the switch itself throw a NullPointerException
        // before any case is tried.
        switch (shortName) {
            // Character.toChars encodes a code point as UTF-16. Values above 0xFFFF, like 0x1F34E
            // here, come back as a two-char surrogate pair, so this result has length() 2 even
            // though it is one emoji.
            case ":apple:": return new String(Character.toChars(0x1F34E));
            case ":art:": return new String(Character.toChars(0x1F3A8));
            case ":basketball:": return new String(Character.toChars(0x1F3C0));
            // Code points at or below 0xFFFF, such as 0x26BE, fit in a single char, so this result
            // has length() 1. Callers that measure emoji with length() will see 1 or 2 depending
            // on the entry.
            case ":baseball:": return new String(Character.toChars(0x26BE));
            case ":bicyclist:": return new String(Character.toChars(0x1F6B4));
            case ":boat:": return new String(Character.toChars(0x26F5));
            case ":boom:": return new String(Character.toChars(0x1F4A5));
            case ":books:": return new String(Character.toChars(0x1F4DA));
            case ":bulb:": return new String(Character.toChars(0x1F4A1));
            case ":car:": return new String(Character.toChars(0x1F697));
            case ":cat:": return new String(Character.toChars(0x1F431));
            case ":clap:": return new String(Character.toChars(0x1F44F));
            case ":computer:": return new String(Character.toChars(0x1F4BB));
            case ":coffee:": return new String(Character.toChars(0x2615));
            case ":crown:": return new String(Character.toChars(0x1F451));
            case ":dancer:": return new String(Character.toChars(0x1F483));
            case ":disappointed:": return new String(Character.toChars(0x1F61E));
            case ":dog:": return new String(Character.toChars(0x1F436));
            case ":earth_africa:": return new String(Character.toChars(0x1F30D));
            case ":egg:": return new String(Character.toChars(0x1F95A));
            case ":feet:": return new String(Character.toChars(0x1F43E));
            case ":fire:": return new String(Character.toChars(0x1F525));
            case ":flushed:": return new String(Character.toChars(0x1F633));
            case ":four_leaf_clover:": return new String(Character.toChars(0x1F340));
            case ":football:": return new String(Character.toChars(0x1F3C8));
            case ":gift:": return new String(Character.toChars(0x1F381));
            case ":gift_heart:": return new String(Character.toChars(0x1F49D));
            case ":ghost:": return new String(Character.toChars(0x1F47B));
            case ":golf:": return new String(Character.toChars(0x26F3));
            case ":grimacing:": return new String(Character.toChars(0x1F62C));
            case ":guitar:": return new String(Character.toChars(0x1F3B8));
            case ":hamster:": return new String(Character.toChars(0x1F439));
            case ":hatching_chick:": return new String(Character.toChars(0x1F423));
            // Only the single code point is emitted, with no extra selector character appended, so
            // this string is exactly one char long.
            case ":heart:": return new String(Character.toChars(0x2764));
            case ":heart_eyes:": return new String(Character.toChars(0x1F60D));
            case ":honeybee:": return new String(Character.toChars(0x1F41D));
            case ":hushed:": return new String(Character.toChars(0x1F62F));
            case ":house:": return new String(Character.toChars(0x1F3E0));
            case ":joy:": return new String(Character.toChars(0x1F602));
            case ":laughing:": return new String(Character.toChars(0x1F606));
            case ":mortar_board:": return new String(Character.toChars(0x1F393));
            case ":moneybag:": return new String(Character.toChars(0x1F4B0));
            case ":musical_note:": return new String(Character.toChars(0x1F3B5));
            case ":muscle:": return new String(Character.toChars(0x1F4AA));
            case ":ocean:": return new String(Character.toChars(0x1F30A));
            case ":palm_tree:": return new String(Character.toChars(0x1F334));
            case ":partly_sunny:": return new String(Character.toChars(0x26C5));
            case ":peach:": return new String(Character.toChars(0x1F351));
            case ":pencil:": return new String(Character.toChars(0x1F4DD));
            case ":pig:": return new String(Character.toChars(0x1F437));
            case ":poodle:": return new String(Character.toChars(0x1F429));
            case ":rage:": return new String(Character.toChars(0x1F621));
            case ":raised_hands:": return new String(Character.toChars(0x1F64C));
            case ":recycle:": return new String(Character.toChars(0x267B));
            case ":rainbow:": return new String(Character.toChars(0x1F308));
            case ":rocket:": return new String(Character.toChars(0x1F680));
            case ":rose:": return new String(Character.toChars(0x1F339));
            case ":running:": return new String(Character.toChars(0x1F3C3));
            case ":scream:": return new String(Character.toChars(0x1F631));
            case ":seedling:": return new String(Character.toChars(0x1F331));
            case ":sleeping:": return new String(Character.toChars(0x1F634));
            case ":snake:": return new String(Character.toChars(0x1F40D));
            case ":snowman:": return new String(Character.toChars(0x26C4));
            case ":sob:": return new String(Character.toChars(0x1F62D));
            case ":star2:": return new String(Character.toChars(0x1F31F));
            case ":sunflower:": return new String(Character.toChars(0x1F33B));
            case ":sunglasses:": return new String(Character.toChars(0x1F60E));
            case ":sunny:": return new String(Character.toChars(0x2600));
            case ":sunrise:": return new String(Character.toChars(0x1F305));
            case ":sushi:": return new String(Character.toChars(0x1F363));
            case ":sweat_smile:": return new String(Character.toChars(0x1F605));
            case ":swimmer:": return new String(Character.toChars(0x1F3CA));
            case ":tada:": return new String(Character.toChars(0x1F389));
            case ":tangerine:": return new String(Character.toChars(0x1F34A));
            case ":tennis:": return new String(Character.toChars(0x1F3BE));
            case ":thumbsup:": return new String(Character.toChars(0x1F44D));
            case ":thumbsdown:": return new String(Character.toChars(0x1F44E));
            case ":tiger:": return new String(Character.toChars(0x1F42F));
            case ":trophy:": return new String(Character.toChars(0x1F3C6));
            case ":turtle:": return new String(Character.toChars(0x1F422));
            case ":umbrella:": return new String(Character.toChars(0x2614));
            case ":v:": return new String(Character.toChars(0x270C));
            case ":watermelon:": return new String(Character.toChars(0x1F349));
            case ":wave:": return new String(Character.toChars(0x1F44B));
            case ":weary:": return new String(Character.toChars(0x1F629));
            case ":white_check_mark:": return new String(Character.toChars(0x2705));
            case ":wolf:": return new String(Character.toChars(0x1F43A));
            case ":yum:": return new String(Character.toChars(0x1F60B));
            // From here on the keys no longer follow alphabetical order. A new entry can go
            // anywhere in the switch, but a key repeated in two cases will not compile.
            case ":alien:": return new String(Character.toChars(0x1F47D));
            // Keys are not limited to letters; digits match the same way, since the lookup is a
            // plain string comparison.
            case ":100:": return new String(Character.toChars(0x1F4AF));
            case ":alarm_clock:": return new String(Character.toChars(0x23F0));
            case ":banana:": return new String(Character.toChars(0x1F34C));
            case ":cactus:": return new String(Character.toChars(0x1F335));
            case ":sparkling_heart:": return new String(Character.toChars(0x1F496));
            case ":dragon:": return new String(Character.toChars(0x1F409));
            case ":stuck_out_tongue_winking_eye:": return new String(Character.toChars(0x1F61C));
            case ":maple_leaf:": return new String(Character.toChars(0x1F341));
            case ":milky_way:": return new String(Character.toChars(0x1F30C));
            case ":octopus:": return new String(Character.toChars(0x1F419));
            case ":crescent_moon:": return new String(Character.toChars(0x1F319));
            // Every unrecognised input ends here, including the empty string and names without
            // their colons. A caller that needs to know whether the lookup failed has to compare
            // the result with "?".
            default:
                return "?";
        }
    }
}
