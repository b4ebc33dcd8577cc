// Small replacement for yummypets.com.stevia (I), written from this project's call sites: the parent's edge in a layout chain.
package yummypets.com.stevia

/**
 * The parent's edge inside a horizontal chain: the left edge when it starts the chain, the right
 * edge when it ends it.
 */
object I
