/*
 * Abstract base with no members of its own; everything comes from ComposeUtils.
 */
package collections;

import app.compose.ComposeUtils;

public abstract class AbstractSequenceBase extends ComposeUtils {}
