/*
 * A suspending HomeViewModel extension that only delegates to getHraAction2 and adds no logic of
 * its own.
 */
package com.cylarix.cylarix.view5.home

    suspend fun HomeViewModel.initialHraAction() {
        getHraAction2()
    }
