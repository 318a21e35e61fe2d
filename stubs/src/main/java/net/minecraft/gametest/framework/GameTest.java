// Stand-in for Minecraft's GameTest annotation.
package net.minecraft.gametest.framework;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GameTest {
    String template() default "";

    int timeoutTicks() default 100;
}
