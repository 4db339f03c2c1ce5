/*
 * Holds the two conversion factors between dollars and points; both can be changed.
 */
package com.cylarix.cylarix.view3.redeemRewards

class TangoCardRatio(var dollarsToPoints: Float, var pointsToDollars: Float)
