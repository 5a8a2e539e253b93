// Stand-in for TFC's Calendars: the server's and the client's calendars.
package net.dries007.tfc.util.calendar;

import net.minecraft.world.level.Level;

public class Calendars {
    public static final Calendar SERVER = new Calendar();
    public static final Calendar CLIENT = new Calendar();

    public static Calendar get(Level level) {
        return level.f_46443_ ? CLIENT : SERVER;
    }
}
