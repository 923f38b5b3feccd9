/*
 * Small replacement of ButterKnife 7.x's butterknife.Bind, written from the project's callers because the
 * served ButterKnife 10.2.3 no longer has it: marks a field for the committed $$ViewBinder classes, which do
 * the binding (no annotation processor runs).
 */
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.CLASS;

@Retention(CLASS)
@Target(FIELD)
public @interface Bind {
    /** View ID to which the field will be bound. */
    int[] value();
}
