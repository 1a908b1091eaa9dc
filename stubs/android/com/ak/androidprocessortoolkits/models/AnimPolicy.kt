// Stand-in for the com.ak processor toolkit's AnimPolicy (the library is not published): a pair
// of enter/exit animation resources for a screen change.
package com.ak.androidprocessortoolkits.models

data class AnimPolicy(val enter: Int, val exit: Int)
