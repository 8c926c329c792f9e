// Stand-in for the origin value StyleState (src/main/java/com/caverock/androidsvg) holds: the served
// androidsvg-aar 1.4 has no public class of this name. StyleState only keeps and copies the reference.
package com.caverock.androidsvg;

public class Origin {
}
