/*
 * Immutable values parsed from one isolator JSON entry and shared by every stack of that item.
 */
package mellatra.htfc4tweaks.common.capabilities.isolator;

public record IsolatorDefinition(
    float meltTemperature, 
    float withstandOffset, 
    float heatingMultiplier, 
    float damageMultiplier
) {}
