/*
 * Groups integer resource IDs into one public static int array per named styleable, with no
 * methods and no state beyond these constants. In the Android resource convention such arrays are
 * passed to obtainStyledAttributes and the results are read by position, so an entry's index
 * within its array is what identifies it. Every array is built once at class initialisation. The
 * fields are final but the arrays themselves stay writable, so a write to an element would be seen
 * by every reader.
 */
package com.appodeal.ads.adapters.applovin;

public final class R$styleable {
    /**
     * Empty arrays such as this one request no attributes, and indexing the array itself at 0
     * throws ArrayIndexOutOfBoundsException, so callers must not assume any entry exists.
     */
    public static final int[] ActionBar = {};
    public static final int[] ActionBarLayout = {16842931};
    public static final int[] ActionMenuItemView = {16843071};
    /**
     * new int[0] gives the same empty content as the {} form used elsewhere; both forms create a
     * separate zero-length array for each field.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * IDs in every non-empty array, this one included, are listed in ascending order; here index 0
     * is 2130968714 and index 5 is 2130970199.
     */
    public static final int[] ActionMode = {2130968714, 2130968721, 2130968907, 2130969276, 2130969989, 2130970199};
    public static final int[] ActivityChooserView = {2130969170, 2130969332};
    public static final int[] AdsAttrs = {2130968619, 2130968620, 2130968621};
    public static final int[] AlertDialog = {};
    /**
     * Holds the same six IDs in the same order as StateListDrawable below, but each field has its
     * own array object.
     */
    public static final int[] AnimatedStateListDrawableCompat = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] AnimatedStateListDrawableItem = {16842960, 16843161};
    public static final int[] AnimatedStateListDrawableTransition = {16843161, 16843849, 16843850, 16843851};
    public static final int[] AppCompatImageView = {16843033, 2130969948, 2130970181, 2130970182};
    public static final int[] AppCompatSeekBar = {16843074, 2130970173, 2130970174, 2130970175};
    public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] AppCompatTextView = {};
    public static final int[] AppCompatTheme = {};
    /**
     * Its single ID, 2130968644, also sits at index 14 of AppLovinPlayerView and at index 16 of
     * AppLovinStyledPlayerView.
     */
    public static final int[] AppLovinAspectRatioFrameLayout = {2130968644};
    public static final int[] AppLovinDefaultTimeBar = {};
    public static final int[] AppLovinPlayerControlView = {};
    /**
     * Thirty ascending IDs; AppLovinStyledPlayerView below holds all of them plus four more.
     */
    public static final int[] AppLovinPlayerView = {2130968627, 2130968628, 2130968630, 2130968633, 2130968634, 2130968635, 2130968636,
            2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645,
            2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968655, 2130968657, 2130968659, 2130968660,
            2130968661, 2130968662, 2130968663, 2130968664, 2130968665};
    public static final int[] AppLovinStyledPlayerControlView = {};
    /**
     * Thirty-four IDs: the thirty of AppLovinPlayerView plus 2130968629, 2130968632, 2130968656
     * and 2130968658, placed by value. Those insertions shift positions, so an index valid for one
     * array does not carry over to the other; for example, 2130968630 is at index 2 in
     * AppLovinPlayerView but at index 3 here.
     */
    public static final int[] AppLovinStyledPlayerView = {2130968627, 2130968628, 2130968629, 2130968630, 2130968632, 2130968633, 2130968634,
            2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643,
            2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968655, 2130968656,
            2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665};
    public static final int[] AspectRatioFrameLayout = {2130969811};
    public static final int[] ButtonBarLayout = {2130968675};
    public static final int[] Capability = {2130969791, 2130969881};
    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968676, 2130969380};
    public static final int[] CompoundButton = {16843015, 2130968794, 2130968804, 2130968805};
    public static final int[] CoordinatorLayout = {2130969379, 2130969970};
    /**
     * Starts with 16842931, the same ID that is the only entry of ActionBarLayout and the first
     * entry of LinearLayoutCompat_Layout, so it is at index 0 in all three.
     */
    public static final int[] CoordinatorLayout_Layout = {16842931, 2130969392, 2130969393, 2130969394, 2130969443, 2130969456, 2130969457};
    public static final int[] DefaultTimeBar = {};
    public static final int[] DrawerArrowToggle = {};
    public static final int[] FontFamily = {2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250};
    public static final int[] FontFamilyFont = {};
    public static final int[] GradientColor = {};
    public static final int[] GradientColorItem = {16843173, 16844052};
    public static final int[] LinearLayoutCompat = {};
    public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ListPopupWindow = {16843436, 16843437};
    public static final int[] LoadingImageView = {2130968883, 2130969314, 2130969315};
    public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] MenuItem = {};
    public static final int[] MenuView = {};
    public static final int[] PlayerControlView = {};
    public static final int[] PlayerView = {};
    public static final int[] PopupWindow = {16843126, 16843465, 2130969713};
    public static final int[] PopupWindowBackgroundState = {2130969961};
    public static final int[] RecycleListView = {2130969717, 2130969723};
    public static final int[] RecyclerView = {};
    public static final int[] SearchView = {};
    public static final int[] SignInButton = {2130968801, 2130968963, 2130969826};
    public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130969758};
    public static final int[] StateListDrawable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] StateListDrawableItem = {16843161};
    public static final int[] StyledPlayerControlView = {};
    public static final int[] StyledPlayerView = {};
    public static final int[] SwitchCompat = {};
    public static final int[] TextAppearance = {};
    public static final int[] Toolbar = {};
    public static final int[] View = {16842752, 16842970, 2130969719, 2130969722, 2130970156};
    public static final int[] ViewBackgroundHelper = {16842964, 2130968723, 2130968724};
    /**
     * Its three IDs are ascending too; 16842960 is also the first entry of
     * AnimatedStateListDrawableItem and the second entry of MenuGroup.
     */
    public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};

    /**
     * Private and empty, so no instance can be made and the tables are read through the static
     * fields.
     */
    private R$styleable() {
    }
}
