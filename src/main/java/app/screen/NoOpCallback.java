/*
 * Implements r0_2 with no members besides a public no-argument constructor.
 */
package app.screen;

import S0.r0_2;

public final class NoOpCallback implements r0_2
{
    public NoOpCallback() {}
}
