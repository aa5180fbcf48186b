/*
 * Declares a final type that adds no members of its own to its parent.
 */
package app.state;

public final class FlowState extends ga.e_2 {
}
