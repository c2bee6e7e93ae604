/*
 * Mixin accessor whose generated getter returns class_357's value field, which
 * ClickableWidgetMixin uses to place the slider handle.
 */
package org.alneza.custombutton.client.mixin;

import net.minecraft.class_357;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_357.class)
public interface SliderWidgetAccessor {
    @Accessor("value")
    double getValue();
}
