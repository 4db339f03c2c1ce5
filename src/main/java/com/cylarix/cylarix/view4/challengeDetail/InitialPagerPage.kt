package com.cylarix.cylarix.view4.challengeDetail

// Page count supplier for the fitness group progress pager
val InitialPagerPage: () -> Int = { 2 }
