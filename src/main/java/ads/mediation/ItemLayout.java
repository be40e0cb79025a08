/*
 * Immutable description of one list row: a kind, a title and icon resource, a nesting level, an
 * enabled flag, and a label given either as literal text or as a string resource.
 */
package ads.mediation;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public final class ItemLayout {

    public final int kind;

    @StringRes
    public final int labelRes;
    public final String label;
    public final boolean enabled;
    public final int titleRes;
    public final int iconRes;
    public final int level;

    /**
     * Short form: a disabled row whose label text is empty.
     */
    public ItemLayout(
            final int kind,
            @StringRes final int titleRes,
            @DrawableRes final int iconRes,
            final int level
    ) {
        this(kind, titleRes, iconRes, level, false, "");
    }

    /**
     * Text-label form. labelRes is fixed at 0, meaning no label resource, so the label comes from
     * the given string.
     */
    public ItemLayout(
            final int kind,
            @StringRes final int titleRes,
            @DrawableRes final int iconRes,
            final int level,
            final boolean enabled,
            @NonNull final String label
    ) {
        this.kind = kind;
        this.label = label;
        this.labelRes = 0;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.level = level;
    }

    /**
     * Resource-label form. It fixes kind and level at 3, enables the row, and leaves label null.
     * Of the three constructors, only this one sets labelRes and only this one leaves label null.
     */
    public ItemLayout(
            @StringRes final int titleRes,
            @DrawableRes final int iconRes,
            @StringRes final int labelRes) {
        this.kind = 3;
        this.label = null;
        this.labelRes = labelRes;
        this.enabled = true;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.level = 3;
    }

}
