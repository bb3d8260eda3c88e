// Stand-in for Create.
package com.simibubi.create.foundation.utility;

public class ServerSpeedProvider {
    public static float get() { return 1; }
}
