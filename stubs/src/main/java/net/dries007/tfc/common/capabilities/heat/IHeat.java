// Stand-in for TFC's IHeat: a stack's temperature and heat capacity.
package net.dries007.tfc.common.capabilities.heat;

public interface IHeat {
    float getTemperature();

    void setTemperature(float temperature);

    float getHeatCapacity();

    /** Heat from a source at the given temperature; the stand-in takes that temperature at once. */
    void addTemperatureFromSourceWithHeatCapacity(float temperature, float heatCapacity);
}
