/*
 * Maps each named icon to the font it is drawn from and a glyph code, with an optional tracker
 * name for activity icons. Every constant pairs a FONT_SOURCE (SOLID, CUSTOM or REGULAR) with the
 * Int that faCodeToInt returns for a short code string. Tracker and fitness constants also carry a
 * trackerIconName that outside code can match against. The same code can appear under more than
 * one constant, so a glyph is identified by the fontSource and code together, not by the code
 * alone.
 */
package com.cylarix.cylarix.view5.redesign

/**
 * trackerIconName defaults to null, and only the tracker and fitness groups set it. Any lookup by
 * tracker name therefore can only ever return one of those constants. The values() order and each
 * ordinal follow the declaration order below, so inserting or reordering entries shifts them.
 */
enum class FA_ICON_MONO(val fontSource: FONT_SOURCE, val code: Int, val trackerIconName: String? = null) {

    // Solid
    Sliders(FONT_SOURCE.SOLID, faCodeToInt("f1de")),
    /**
     * This shares its code with Bell further down and differs only in fontSource. The solid icons
     * that follow (HouseChimneyHeart, LightBulbOn, ArrowsRotate) pair with regular ones in the
     * same way.
     */
    SOLID_Bell(FONT_SOURCE.SOLID, faCodeToInt("f0f3")),
    SOLID_HouseChimneyHeart(FONT_SOURCE.SOLID, faCodeToInt("e1b2")),
    SOLID_LightBulbOn(FONT_SOURCE.SOLID, faCodeToInt("f672")),
    SOLID_ArrowsRotate(FONT_SOURCE.SOLID, faCodeToInt("f021")),
    SOLID_Stars(FONT_SOURCE.SOLID, faCodeToInt("f762")),

    // Tracker Icons
    Aerobics(FONT_SOURCE.CUSTOM, faCodeToInt("e04c"), "aerobics"),
    Ballroom(FONT_SOURCE.CUSTOM, faCodeToInt("e003"), "ballroom"),
    Calisthenics(FONT_SOURCE.CUSTOM, faCodeToInt("e011"), "calisthenics"),
    Canoeing(FONT_SOURCE.CUSTOM, faCodeToInt("e006"), "canoeing"),
    CircuitTraining(FONT_SOURCE.CUSTOM, faCodeToInt("e00a"), "circuit-training"),
    Cricket(FONT_SOURCE.CUSTOM, faCodeToInt("e00e"), "cricket"),
    Crossfit(FONT_SOURCE.CUSTOM, faCodeToInt("e014"), "crossfit"),
    Curves(FONT_SOURCE.CUSTOM, faCodeToInt("e00c"), "curves"),
    /**
     * The tracker name is matched exactly as written, so changing its spelling would break matches
     * against names that already use this form.
     */
    Eliptical(FONT_SOURCE.CUSTOM, faCodeToInt("e00f"), "eliptical"),
    Gardening(FONT_SOURCE.CUSTOM, faCodeToInt("e025"), "gardening"),
    Gymnastics(FONT_SOURCE.CUSTOM, faCodeToInt("e038"), "gymnastics"),
    Hockey(FONT_SOURCE.CUSTOM, faCodeToInt("e032"), "hockey"),
    HorsebackRiding(FONT_SOURCE.CUSTOM, faCodeToInt("e037"), "horseback-riding"),
    HouseholdCleaning(FONT_SOURCE.CUSTOM, faCodeToInt("e034"), "household-cleaning"),
    Hunting(FONT_SOURCE.CUSTOM, faCodeToInt("e039"), "hunting"),
    IceSkating(FONT_SOURCE.CUSTOM, faCodeToInt("e036"), "ice-skating"),
    Insanity(FONT_SOURCE.CUSTOM, faCodeToInt("e03b"), "insanity"),
    Kettlebell(FONT_SOURCE.CUSTOM, faCodeToInt("e013"), "kettlebell"),
    Kinect(FONT_SOURCE.CUSTOM, faCodeToInt("e000"), "kinect"),
    P90x(FONT_SOURCE.CUSTOM, faCodeToInt("e02a"), "p90x"),
    Pilates(FONT_SOURCE.CUSTOM, faCodeToInt("e027"), "pilates"),
    /**
     * Racquet ball also appears as Fitness_RacquetBall with a different font, code and tracker
     * name ("fa-racquet"), so a match on either name resolves to a different constant.
     */
    RacquetBall(FONT_SOURCE.CUSTOM, faCodeToInt("e024"), "racquet-ball"),
    Rebounder(FONT_SOURCE.CUSTOM, faCodeToInt("e02b"), "rebounder"),
    RockClimber(FONT_SOURCE.CUSTOM, faCodeToInt("e03a"), "rock-climber"),
    RollerBlading(FONT_SOURCE.CUSTOM, faCodeToInt("e035"), "roller-blading"),
    Rowing(FONT_SOURCE.CUSTOM, faCodeToInt("e052"), "rowing"),
    Soccer(FONT_SOURCE.CUSTOM, faCodeToInt("e041"), "soccer"),
    SpinClass(FONT_SOURCE.CUSTOM, faCodeToInt("e049"), "spin-class"),
    StairClimber(FONT_SOURCE.CUSTOM, faCodeToInt("e03f"), "stair-climber"),
    Stretching(FONT_SOURCE.CUSTOM, faCodeToInt("e048"), "stretching"),
    WheelChair(FONT_SOURCE.CUSTOM, faCodeToInt("e047"), "wheel-chair"),
    WiiFit(FONT_SOURCE.CUSTOM, faCodeToInt("e050"), "wii-fit"),
    Wrestling(FONT_SOURCE.CUSTOM, faCodeToInt("e04f"), "wrestling"),
    Yoga(FONT_SOURCE.CUSTOM, faCodeToInt("e04e"), "yoga"),
    Zumba(FONT_SOURCE.CUSTOM, faCodeToInt("e051"), "zumba"),

    // Fitness Icons
    Fitness_PersonWalking(FONT_SOURCE.REGULAR, faCodeToInt("f554"), "fa-person-walking"),
    Fitness_PersonRunning(FONT_SOURCE.REGULAR, faCodeToInt("f70c"), "fa-person-running"),
    Fitness_PersonBiking(FONT_SOURCE.REGULAR, faCodeToInt("f84a"), "fa-person-biking"),
    Fitness_Baseball(FONT_SOURCE.REGULAR, faCodeToInt("f433"), "fa-baseball"),
    Fitness_Basketball(FONT_SOURCE.REGULAR, faCodeToInt("f434"), "fa-basketball"),
    /**
     * A tracker name need not follow the constant name, as "fa-boxing-glove" for Fitness_Boxing
     * and "fa-person-hiking" for Fitness_Hiking show. Build names from this field, never from the
     * enum name.
     */
    Fitness_Boxing(FONT_SOURCE.REGULAR, faCodeToInt("f438"), "fa-boxing-glove"),
    Fitness_Football(FONT_SOURCE.REGULAR, faCodeToInt("f44e"), "fa-football"),
    Fitness_GolfClub(FONT_SOURCE.REGULAR, faCodeToInt("f451"), "fa-golf-club"),
    Fitness_Hiking(FONT_SOURCE.REGULAR, faCodeToInt("f6ec"), "fa-person-hiking"),
    Fitness_Lacrosse(FONT_SOURCE.REGULAR, faCodeToInt("e3b5"), "fa-lacrosse-stick"),
    Fitness_MartialArts(FONT_SOURCE.REGULAR, faCodeToInt("e3d1"), "fa-uniform-martial-arts"),
    Fitness_NordicSkiing(FONT_SOURCE.REGULAR, faCodeToInt("f7ca"), "fa-person-skiing-nordic"),
    Fitness_Skiing(FONT_SOURCE.REGULAR, faCodeToInt("f7c9"), "fa-person-skiing"),
    Fitness_Swimming(FONT_SOURCE.REGULAR, faCodeToInt("f5c4"), "fa-person-swimming"),
    Fitness_RacquetBall(FONT_SOURCE.REGULAR, faCodeToInt("f45a"), "fa-racquet"),
    Fitness_Volleyball(FONT_SOURCE.REGULAR, faCodeToInt("f45f"), "fa-volleyball"),
    Fitness_Dumbbell(FONT_SOURCE.REGULAR, faCodeToInt("f44b"), "fa-dumbbell"),

    // Standard
    AddressCard(FONT_SOURCE.REGULAR, faCodeToInt("f2bb")),
    ArrowRightFromBracket(FONT_SOURCE.REGULAR, faCodeToInt("f08b")),
    ArrowDownFromBracket(FONT_SOURCE.REGULAR, faCodeToInt("e667")),
    ArrowDownToBracket(FONT_SOURCE.REGULAR, faCodeToInt("e094")),
    ArrowTrendUp(FONT_SOURCE.REGULAR, faCodeToInt("e098")),
    /**
     * This uses the same code as SOLID_ArrowsRotate, so the two draw in different styles only
     * because of their fontSource.
     */
    ArrowsRotate(FONT_SOURCE.REGULAR, faCodeToInt("f021")),
    /**
     * ExternalLink uses the same font and code, so both constants give the same glyph. Changing
     * one without the other makes the two drift apart.
     */
    ArrowUpRightFromSquare(FONT_SOURCE.REGULAR, faCodeToInt("f08e")),
    Ban(FONT_SOURCE.REGULAR, faCodeToInt("f05e")),
    Bell(FONT_SOURCE.REGULAR, faCodeToInt("f0f3")),
    BellOn(FONT_SOURCE.REGULAR, faCodeToInt("f8fa")),
    Bullhorn(FONT_SOURCE.REGULAR, faCodeToInt("f0a1")),

    Bookmark(FONT_SOURCE.REGULAR, faCodeToInt("f02e")),
    Calendar(FONT_SOURCE.REGULAR, faCodeToInt("f133")),
    CalendarClock(FONT_SOURCE.REGULAR, faCodeToInt("e0d2")),
    CalendarPen(FONT_SOURCE.REGULAR, faCodeToInt("f333")),
    Camera(FONT_SOURCE.REGULAR, faCodeToInt("f030")),
    CircleCheck(FONT_SOURCE.REGULAR, faCodeToInt("f058")),
    CircleInfo(FONT_SOURCE.REGULAR, faCodeToInt("f05a")),
    CircleExclamation(FONT_SOURCE.REGULAR, faCodeToInt("f06a")),
    ChartSimple(FONT_SOURCE.REGULAR, faCodeToInt("e473")),
    Check(FONT_SOURCE.REGULAR, faCodeToInt("f00c")),
    Compass(FONT_SOURCE.REGULAR, faCodeToInt("f14e")),
    ChevronRight(FONT_SOURCE.REGULAR, faCodeToInt("f054")),
    ChevronLeft(FONT_SOURCE.REGULAR, faCodeToInt("f053")),
    ChevronUp(FONT_SOURCE.REGULAR, faCodeToInt("f077")),
    ChevronDown(FONT_SOURCE.REGULAR, faCodeToInt("f078")),
    Desktop(FONT_SOURCE.REGULAR, faCodeToInt("f390")),
    Eye(FONT_SOURCE.REGULAR, faCodeToInt("f06e")),
    /**
     * Edit and PenToSquare share the code f044 in the REGULAR font, so they are aliases for one
     * glyph.
     */
    Edit(FONT_SOURCE.REGULAR, faCodeToInt("f044")),
    EyeSlash(FONT_SOURCE.REGULAR, faCodeToInt("f070")),
    ExternalLink(FONT_SOURCE.REGULAR, faCodeToInt("f08e")),
    FileCheck(FONT_SOURCE.REGULAR, faCodeToInt("f316")),
    FingerPrint(FONT_SOURCE.REGULAR, faCodeToInt("f577")),
    Gear(FONT_SOURCE.REGULAR, faCodeToInt("f013")),
    Gift(FONT_SOURCE.REGULAR, faCodeToInt("f06b")),
    Globe(FONT_SOURCE.REGULAR, faCodeToInt("f0ac")),
    HandHoldingHeart(FONT_SOURCE.REGULAR, faCodeToInt("f4be")),
    HeadSideHeart(FONT_SOURCE.REGULAR, faCodeToInt("e1aa")),
    House(FONT_SOURCE.REGULAR, faCodeToInt("f015")),
    HouseChimneyHeart(FONT_SOURCE.REGULAR, faCodeToInt("e1b2")),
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
    MessageExclamation(FONT_SOURCE.REGULAR, faCodeToInt("f4a5")),
    MobileNotch(FONT_SOURCE.REGULAR, faCodeToInt("e1ee")),
    MobileScreenButton(FONT_SOURCE.REGULAR, faCodeToInt("f3cd")),
    Mountain(FONT_SOURCE.REGULAR, faCodeToInt("f6fc")),
    OctagonExclamation(FONT_SOURCE.REGULAR, faCodeToInt("e204")),
    PaperClip(FONT_SOURCE.REGULAR, faCodeToInt("f0c6")),
    PartyHorn(FONT_SOURCE.REGULAR, faCodeToInt("e31b")),
    Pen(FONT_SOURCE.REGULAR, faCodeToInt("f304")),
    PenToSquare(FONT_SOURCE.REGULAR, faCodeToInt("f044")),
    Phone(FONT_SOURCE.REGULAR, faCodeToInt("f095")),
    /**
     * Plus and X are given two-character code strings instead of the four-character ones used
     * elsewhere. They still go through faCodeToInt the same way.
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
    X(FONT_SOURCE.REGULAR, faCodeToInt("58")),

    /**
     * The lone semicolon ends the list of entries. Kotlin needs it before any member is added to
     * this enum's body.
     */
    ;
}
