/*
 * Sample scenarios choosing TileHelper's chips; None gives no chips.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

enum class TileLabelsScenario {
    None,
    Team,
    Personal,
    PersonalANDPeer,
    Coach,
    Course,
    Auto,
    TeamANDAuto
}
