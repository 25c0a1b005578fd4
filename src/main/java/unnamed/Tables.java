/*
 * Allocates shared static tables at class load, all sized from one computed length, so every array
 * has equal slots starting zero or null.
 */
package unnamed;

public final class Tables
{
public static int first[];
public static int second[];
public static int third[];
public static int fourth[];
public static int grid1[][];
public static int grid2[][];
public static Cell cells[];
private static int lengths[];
static 
{
    // Must run first, since each allocation below reads lengths[0].
    initLengths();
    first = new int[lengths[0]];
    fourth = new int[lengths[0]];
    third = new int[lengths[0]];
    second = new int[lengths[0]];
    // Only the outer arrays exist; each row stays null until assigned.
    grid2 = new int[lengths[0]][];
    grid1 = new int[lengths[0]][];
    cells = new Cell[lengths[0]];
}


private static void initLengths()
{
    lengths = new int[1];
    // length of a three-space string, i.e. 3
    lengths[0] = "   ".length();
}
}
