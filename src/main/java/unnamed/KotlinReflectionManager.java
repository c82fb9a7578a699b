package unnamed;

/** KotlinReflection under the second name its callers use (FlashScreenEditFragment2). */
public abstract class KotlinReflectionManager extends KotlinReflection {
}
