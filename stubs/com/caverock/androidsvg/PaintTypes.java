// Stand-in for the paint reference type StyleState (src/main/java/com/caverock/androidsvg) holds: the served
// androidsvg-aar 1.4 has no public class of this name. StyleState only keeps and copies the references.
package com.caverock.androidsvg;

public class PaintTypes {

    public static class PaintReference {
    }
}
