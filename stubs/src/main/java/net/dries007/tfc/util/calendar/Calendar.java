// Stand-in for TFC's Calendar: the ticks of one side's calendar.
package net.dries007.tfc.util.calendar;

public class Calendar {
    private long ticks;

    public long getTicks() {
        return ticks;
    }

    public void setTicks(long ticks) {
        this.ticks = ticks;
    }
}
