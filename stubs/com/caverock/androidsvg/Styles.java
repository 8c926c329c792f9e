// Stand-in for the stylesheet type StyleState (src/main/java/com/caverock/androidsvg) holds: the served
// androidsvg-aar 1.4 has no public class of this name.
package com.caverock.androidsvg;

import java.util.ArrayList;
import java.util.List;

public class Styles {

    public static class Stylesheet {
        public List<Object> rules = new ArrayList<>();
    }
}
