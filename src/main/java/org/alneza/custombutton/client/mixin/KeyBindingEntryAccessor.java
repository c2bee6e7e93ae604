/*
 * Mixin accessor on class_459.class_462 whose generated getters return its binding and bindingName
 * fields; ControlsListWidgetMixin reads the name through it.
 */
package org.alneza.custombutton.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_459.class_462.class)
public interface KeyBindingEntryAccessor {
    @Accessor("binding")
    class_304 getBinding();

    @Accessor("bindingName")
    class_2561 getBindingName();
}
