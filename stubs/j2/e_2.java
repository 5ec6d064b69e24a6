package j2;

/**
 * Stand-in (stubs/, see README) for a 2D engine camera that the wallpaper creates and never uses.
 */
public class e_2 {
}
