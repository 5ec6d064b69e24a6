package e2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's base of an application. It adds nothing.
 */
public class i_2 {
}
