package com.cylarix.cylarix.view1.program

/**
 * defines how we will show participants
 */
public enum class ShowParticpantsMode {
    /**
     * Default when neither peer-to-peer nor group participants apply.
     */
    None,

    // there are participants in a peer to peer program
    PeerToPeer,

    // there are participants in a group program
    Group
}
