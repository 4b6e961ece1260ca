// Stand-in for the StringFunctions library (obfuscated build).
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

public class stringfunctions {
    public String _initialize(BA ba) {
        return "";
    }

    // Decodes nothing: returns the text unchanged.
    public String _vv3(String text) {
        return text;
    }
}
