/*
 * Maps a TileLabelsScenario to the ordered chips shown on a sample tile, building a new ArrayList
 * on every call. Combined scenarios add two chips in a fixed order, so TeamANDAuto gives [Team,
 * Auto].
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import com.cylarix.cylarix.view5.challengeTiles.ChipEnum

object TileHelper {
    fun getTilesForScenario(scenario: TileLabelsScenario): ArrayList<ChipEnum>{
        val tiles = ArrayList<ChipEnum>()
        // None has no case of its own and falls to the empty else branch, so it returns an empty
        // list. Any scenario without a case here does the same.
        when (scenario) {
            TileLabelsScenario.Team -> {
                tiles.add(ChipEnum.Team)
            }
            TileLabelsScenario.Personal -> {
                tiles.add(ChipEnum.Personal)
            }
            TileLabelsScenario.PersonalANDPeer -> {
                tiles.add(ChipEnum.Personal)
                tiles.add(ChipEnum.Peer)
            }
            TileLabelsScenario.Coach -> {
                tiles.add(ChipEnum.Coach)
            }
            TileLabelsScenario.Course -> {
                tiles.add(ChipEnum.Course)
            }
            TileLabelsScenario.Auto -> {
                tiles.add(ChipEnum.Auto)
            }
            TileLabelsScenario.TeamANDAuto -> {
                tiles.add(ChipEnum.Team)
                tiles.add(ChipEnum.Auto)
            }
            else -> {

            }
        }
        return tiles
    }
}
