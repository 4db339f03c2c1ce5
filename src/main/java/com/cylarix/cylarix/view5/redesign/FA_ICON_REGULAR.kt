/*
 * Lists the regular-style icon glyphs, each pairing a FONT_SOURCE with a code point parsed from a
 * hex string by faCodeToInt. Every entry uses FONT_SOURCE.REGULAR, so getFontFamily resolves it to
 * FontAwesome.regularFamily, while FAIconRegular and FontAwesomHelper.setRegularIcon turn the code
 * into a single Char and draw it in the regular font. Because each code is computed while the enum
 * class initializes, one malformed hex string makes a NumberFormatException surface on first use
 * of the enum, not just of that entry.
 */
package com.cylarix.cylarix.view5.redesign

/**
 * The third constructor argument is optional and defaults to null; only the Fitness_ group below
 * supplies it.
 */
enum class FA_ICON_REGULAR(
    val fontSource: FONT_SOURCE,
    val code: Int,
    trackerIconName:String ?= null,
    ){

    /**
     * Codes are parsed at class init, so "f554" becomes 0xF554 = 62804; every string here has at
     * most four hex digits, which keeps each code within 0..0xFFFF, the range Char(code) accepts.
     */
    Fitness_PersonWalking(FONT_SOURCE.REGULAR, faCodeToInt("f554"),"fa-person-walking"),
    Fitness_PersonRunning(FONT_SOURCE.REGULAR, faCodeToInt("f70c"),"fa-person-running"),
    Fitness_PersonBiking(FONT_SOURCE.REGULAR, faCodeToInt("f84a"),"fa-person-biking"),
    Fitness_Baseball(FONT_SOURCE.REGULAR, faCodeToInt("f433"),"fa-baseball"),
    Fitness_Basketball(FONT_SOURCE.REGULAR, faCodeToInt("f434"),"fa-basketball"),
    Fitness_Boxing(FONT_SOURCE.REGULAR, faCodeToInt("f438"),"fa-boxing-glove"),
    Fitness_Football(FONT_SOURCE.REGULAR, faCodeToInt("f44e"),"fa-football"),
    Fitness_GolfClub(FONT_SOURCE.REGULAR, faCodeToInt("f451"),"fa-golf-club"),
    Fitness_Hiking(FONT_SOURCE.REGULAR, faCodeToInt("f6ec"),"fa-person-hiking"),
    Fitness_Lacrosse(FONT_SOURCE.REGULAR, faCodeToInt("e3b5"),"fa-lacrosse-stick"),
    Fitness_MartialArts(FONT_SOURCE.REGULAR, faCodeToInt("e3d1"),"fa-uniform-martial-arts"),
    Fitness_NordicSkiing(FONT_SOURCE.REGULAR, faCodeToInt("f7ca"),"fa-person-skiing-nordic"),
    Fitness_Skiing(FONT_SOURCE.REGULAR, faCodeToInt("f7c9"),"fa-person-skiing"),
    Fitness_Swimming(FONT_SOURCE.REGULAR, faCodeToInt("f5c4"),"fa-person-swimming"),
    Fitness_RacquetBall(FONT_SOURCE.REGULAR, faCodeToInt("f45a"),"fa-racquet"),
    Fitness_Volleyball(FONT_SOURCE.REGULAR, faCodeToInt("f45f"),"fa-volleyball"),
    Fitness_Dumbbell(FONT_SOURCE.REGULAR, faCodeToInt("f44b"),"fa-dumbbell"),

    /**
     * From here on, entries pass only font source and code, leaving the third argument null.
     */
    AddressCard(FONT_SOURCE.REGULAR, faCodeToInt("f2bb")),
    ArrowRightFromBracket(FONT_SOURCE.REGULAR, faCodeToInt("f08b")),
    ArrowDownFromBracket(FONT_SOURCE.REGULAR, faCodeToInt("e667")),
    ArrowDownToBracket(FONT_SOURCE.REGULAR, faCodeToInt("e094")),
    ArrowTrendUp(FONT_SOURCE.REGULAR, faCodeToInt("e098")),

    /**
     * Declaration order matters to FontAwesomeIconsView, which lists values() in this order.
     */
    ArrowsRotate(FONT_SOURCE.REGULAR, faCodeToInt("f021")),
    ArrowUpRightFromSquare(FONT_SOURCE.REGULAR, faCodeToInt("f08e")),
    Ban(FONT_SOURCE.REGULAR, faCodeToInt("f05e")),
    Bell(FONT_SOURCE.REGULAR, faCodeToInt("f0f3")),
    BellOn(FONT_SOURCE.REGULAR, faCodeToInt("f8fa")),
    Bullhorn(FONT_SOURCE.REGULAR, faCodeToInt("f0a1")),
    Bookmark(FONT_SOURCE.REGULAR, faCodeToInt("f02e")),
    Calendar(FONT_SOURCE.REGULAR, faCodeToInt("f133")),
    Camera(FONT_SOURCE.REGULAR, faCodeToInt("f030")),
    CircleCheck(FONT_SOURCE.REGULAR, faCodeToInt("f058")),
    CircleInfo(FONT_SOURCE.REGULAR, faCodeToInt("f05a")),
    ChartSimple(FONT_SOURCE.REGULAR, faCodeToInt("e473")),
    Check(FONT_SOURCE.REGULAR, faCodeToInt("f00c")),
    Compass(FONT_SOURCE.REGULAR, faCodeToInt("f14e")),
    ChevronRight(FONT_SOURCE.REGULAR, faCodeToInt("f054")),
    ChevronLeft(FONT_SOURCE.REGULAR, faCodeToInt("f053")),
    ChevronUp(FONT_SOURCE.REGULAR, faCodeToInt("f077")),
    ChevronDown(FONT_SOURCE.REGULAR, faCodeToInt("f078")),
    Desktop(FONT_SOURCE.REGULAR, faCodeToInt("f390")),
    Eye(FONT_SOURCE.REGULAR, faCodeToInt("f06e")),
    Edit(FONT_SOURCE.REGULAR, faCodeToInt("f044")),
    EyeSlash(FONT_SOURCE.REGULAR, faCodeToInt("f070")),
    /**
     * Shares code "f08e" with ArrowUpRightFromSquare, so both names render the identical glyph.
     */
    ExternalLink(FONT_SOURCE.REGULAR, faCodeToInt("f08e")),
    FileCheck(FONT_SOURCE.REGULAR, faCodeToInt("f316")),
    FingerPrint(FONT_SOURCE.REGULAR, faCodeToInt("f577")),
    Gear(FONT_SOURCE.REGULAR, faCodeToInt("f013")),
    Gift(FONT_SOURCE.REGULAR, faCodeToInt("f06b")),
    Globe(FONT_SOURCE.REGULAR, faCodeToInt("f0ac")),
    HandHoldingHeart(FONT_SOURCE.REGULAR, faCodeToInt("f4be")),
    HeadSideHeart(FONT_SOURCE.REGULAR, faCodeToInt("e1aa")),
    House(FONT_SOURCE.REGULAR, faCodeToInt("f015")),
    HourGlass(FONT_SOURCE.REGULAR, faCodeToInt("f254")),
    HourGlassStart(FONT_SOURCE.REGULAR, faCodeToInt("f251")),
    Image(FONT_SOURCE.REGULAR, faCodeToInt("f03e")),
    LayerGroup(FONT_SOURCE.REGULAR, faCodeToInt("f5fd")),
    LightBulbOn(FONT_SOURCE.REGULAR, faCodeToInt("f672")),
    LockKeyhole(FONT_SOURCE.REGULAR, faCodeToInt("f30d")),
    Lock(FONT_SOURCE.REGULAR, faCodeToInt("f023")),
    MagnifyingGlass(FONT_SOURCE.REGULAR, faCodeToInt("f002")),
    MagnifyingGlassPlus(FONT_SOURCE.REGULAR, faCodeToInt("f00e")),
    Messages(FONT_SOURCE.REGULAR, faCodeToInt("f4b6")),
    MessageLines(FONT_SOURCE.REGULAR, faCodeToInt("f4a6")),
    MessageQuestion(FONT_SOURCE.REGULAR, faCodeToInt("e1e3")),
    MobileNotch(FONT_SOURCE.REGULAR, faCodeToInt("e1ee")),
    MobileScreenButton(FONT_SOURCE.REGULAR, faCodeToInt("f3cd")),
    PaperClip(FONT_SOURCE.REGULAR, faCodeToInt("f0c6")),
    PartyHorn(FONT_SOURCE.REGULAR, faCodeToInt("e31b")),
    Pen(FONT_SOURCE.REGULAR, faCodeToInt("f304")),
    /**
     * Shares code "f044" with Edit; the two entries draw the same glyph.
     */
    PenToSquare(FONT_SOURCE.REGULAR, faCodeToInt("f044")),
    Phone(FONT_SOURCE.REGULAR, faCodeToInt("f095")),
    /**
     * Two-digit hex parses the same way: "2b" gives 43, still a valid Char code.
     */
    Plus(FONT_SOURCE.REGULAR, faCodeToInt("2b")),
    ShieldCheck(FONT_SOURCE.REGULAR, faCodeToInt("f2f7")),
    Timer(FONT_SOURCE.REGULAR, faCodeToInt("e29e")),
    Users(FONT_SOURCE.REGULAR, faCodeToInt("f0c0")),
    User(FONT_SOURCE.REGULAR, faCodeToInt("f007")),
    UserCheck(FONT_SOURCE.REGULAR, faCodeToInt("f4fc")),
    UserGroup(FONT_SOURCE.REGULAR, faCodeToInt("f500")),
    WatchFitness(FONT_SOURCE.REGULAR, faCodeToInt("f63e")),
    Whistle(FONT_SOURCE.REGULAR, faCodeToInt("f460")),
    HandShake(FONT_SOURCE.REGULAR, faCodeToInt("f2b5")),
    /**
     * "58" parses to 88; short codes stay well inside the Char range checked by FontAwesomHelper.
     */
    X(FONT_SOURCE.REGULAR, faCodeToInt("58")),

}
