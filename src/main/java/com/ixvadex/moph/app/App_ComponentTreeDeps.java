/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixvadex.moph.app;

class App_ComponentTreeDeps {
}
