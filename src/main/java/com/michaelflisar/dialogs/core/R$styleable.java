/*
 * Declares a holder of named constant int arrays, one per group name, and nothing else runs here.
 * Each array is either empty or lists its int values in strictly ascending order. Smaller values,
 * all below seventeen million, come before larger ones near 2.13 billion. A value's meaning comes
 * from its position in one particular array, so a position taken from one array means nothing in
 * another. The class holds no other state and needs no setup or call order.
 */
package com.michaelflisar.dialogs.core;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated elsewhere. Every member is read through the class name.
 */
public final class R$styleable {
    /**
     * A zero-length array. Reading any position, even 0, throws ArrayIndexOutOfBoundsException, so
     * callers must check length before indexing this array or any of the other empty ones.
     */
    public static final int ActionBar[] = {};
    /**
     * The trailing brackets after the name give the same type as int[]. final fixes only which
     * array the field refers to; its elements stay writable, and a write would be seen by every
     * reader of the field.
     */
    public static final int ActionBarLayout[] = {
        16842931
    };
    public static final int ActionMenuItemView[] = {
        16843071
    };
    /**
     * new int[0] behaves the same as the empty braces used elsewhere, giving length 0.
     */
    public static final int ActionMenuView[] = new int[0];
    /**
     * Six values, so valid positions run from 0 to 5. For example, position 3 holds 2130969276,
     * and position 6 throws.
     */
    public static final int ActionMode[] = {
        2130968714, 2130968721, 2130968907, 2130969276, 2130969989, 2130970199
    };
    public static final int ActivityChooserView[] = {
        2130969170, 2130969332
    };
    public static final int AlertDialog[] = {};
    /**
     * Same contents and order as StateListDrawable, but a separate array object. So == between the
     * two fields is false, while Arrays.equals is true.
     */
    public static final int AnimatedStateListDrawableCompat[] = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int AnimatedStateListDrawableItem[] = {
        16842960, 16843161
    };
    public static final int AnimatedStateListDrawableTransition[] = {
        16843161, 16843849, 16843850, 16843851
    };
    public static final int AppBarLayout[] = {};
    /**
     * The values are ascending with gaps, so a value's position is not its offset from the first
     * value. Here 2130969967 sits at position 2, not 5.
     */
    public static final int AppBarLayoutStates[] = {
        2130969962, 2130969963, 2130969967, 2130969968
    };
    public static final int AppBarLayout_Layout[] = {
        2130969465, 2130969466, 2130969467
    };
    /**
     * Empty, like ActionMenuView. Its length of 0 is the only usable fact about it.
     */
    public static final int AppCompatEmojiHelper[] = new int[0];
    public static final int AppCompatImageView[] = {
        16843033, 2130969948, 2130970181, 2130970182
    };
    public static final int AppCompatSeekBar[] = {
        16843074, 2130970173, 2130970174, 2130970175
    };
    /**
     * Two smaller values are followed by no larger ones. The last position, 6, holds 16843667.
     */
    public static final int AppCompatTextHelper[] = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    public static final int AppCompatTextView[] = {};
    public static final int AppCompatTheme[] = {};
    public static final int Badge[] = {};
    public static final int BaseProgressIndicator[] = {};
    public static final int BottomAppBar[] = {};
    public static final int BottomNavigationView[] = {
        16843072, 2130968999, 2130969349
    };
    public static final int BottomSheetBehavior_Layout[] = {};
    public static final int ButtonBarLayout[] = {
        2130968675
    };
    public static final int Capability[] = {
        2130969791, 2130969881
    };
    public static final int CardView[] = {};
    public static final int CheckedTextView[] = {
        16843016, 2130968839, 2130968840, 2130968841
    };
    public static final int Chip[] = {};
    public static final int ChipGroup[] = {
        2130968844, 2130968865, 2130968866, 2130968867, 2130969854, 2130969920, 2130969922
    };
    public static final int CircularProgressIndicator[] = {
        2130969326, 2130969328, 2130969330
    };
    public static final int ClockFaceView[] = {
        2130968896, 2130968899
    };
    public static final int ClockHandView[] = {
        2130968897, 2130969550, 2130969855
    };
    public static final int CollapsingToolbarLayout[] = {};
    public static final int CollapsingToolbarLayout_Layout[] = {
        2130969395, 2130969396
    };
    public static final int ColorStateListItem[] = {
        16843173, 16843551, 16844359, 2130968676, 2130969380
    };
    public static final int CompoundButton[] = {
        16843015, 2130968794, 2130968804, 2130968805
    };
    public static final int Constraint[] = {};
    public static final int ConstraintLayout_Layout[] = {};
    public static final int ConstraintLayout_placeholder[] = {
        2130969008, 2130969746
    };
    public static final int ConstraintSet[] = {};
    public static final int CoordinatorLayout[] = {
        2130969379, 2130969970
    };
    /**
     * 16842931 also appears in ActionBarLayout and LinearLayoutCompat_Layout, but at position 0 in
     * each. A shared value does not imply a shared position in general.
     */
    public static final int CoordinatorLayout_Layout[] = {
        16842931, 2130969392, 2130969393, 2130969394, 2130969443, 2130969456, 2130969457
    };
    public static final int CustomAttribute[] = {};
    public static final int DrawerArrowToggle[] = {};
    public static final int DrawerLayout[] = {
        2130969136
    };
    /**
     * 2130969136 is also DrawerLayout's only value. Here it sits at position 1 of 7, which shows
     * how a value's position depends on the array holding it.
     */
    public static final int ExtendedFloatingActionButton[] = {
        2130968912, 2130969136, 2130969181, 2130969182, 2130969282, 2130969894, 2130969911
    };
    public static final int ExtendedFloatingActionButton_Behavior_Layout[] = {
        2130968746, 2130968747
    };
    public static final int FloatingActionButton[] = {};
    public static final int FloatingActionButton_Behavior_Layout[] = {
        2130968746
    };
    public static final int FlowLayout[] = {
        2130969366, 2130969476
    };
    public static final int FontFamily[] = {
        2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250
    };
    public static final int FontFamilyFont[] = {};
    public static final int ForegroundLinearLayout[] = {
        16843017, 16843264, 2130969256
    };
    public static final int Fragment[] = {
        16842755, 16842960, 16842961
    };
    public static final int FragmentContainerView[] = {
        16842755, 16842961
    };
    public static final int GradientColor[] = {};
    public static final int GradientColorItem[] = {
        16843173, 16844052
    };
    public static final int ImageFilterView[] = {};
    /**
     * Seven ascending values. The jump from 2130969521 to 2130969718 leaves positions 2 and 3
     * adjacent in order though far apart in value.
     */
    public static final int Insets[] = {
        2130969519, 2130969520, 2130969521, 2130969718, 2130969720, 2130969721, 2130969724
    };
    public static final int KeyAttribute[] = {};
    public static final int KeyCycle[] = {};
    public static final int KeyPosition[] = {};
    public static final int KeyTimeCycle[] = {};
    public static final int KeyTrigger[] = {};
    public static final int Layout[] = {};
    public static final int LinearLayoutCompat[] = {};
    /**
     * All four values are in the smaller range, so no larger value follows 16843137 at position 3.
     */
    public static final int LinearLayoutCompat_Layout[] = {
        16842931, 16842996, 16842997, 16843137
    };
    public static final int LinearProgressIndicator[] = {
        2130969323, 2130969327
    };
    public static final int ListPopupWindow[] = {
        16843436, 16843437
    };
    public static final int MaterialAlertDialog[] = {
        2130968716, 2130968717, 2130968718, 2130968719
    };
    public static final int MaterialAlertDialogTheme[] = {
        2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527
    };
    public static final int MaterialAutoCompleteTextView[] = {
        16843296, 16843916, 2130969915, 2130969916, 2130969917, 2130969918
    };
    public static final int MaterialButton[] = {};
    public static final int MaterialButtonToggleGroup[] = {
        16842766, 2130968843, 2130969854, 2130969922
    };
    public static final int MaterialCalendar[] = {};
    public static final int MaterialCalendarItem[] = {};
    public static final int MaterialCardView[] = {};
    public static final int MaterialCheckBox[] = {};
    public static final int MaterialCheckBoxStates[] = {
        2130969965, 2130969966
    };
    public static final int MaterialDivider[] = {
        2130969098, 2130969103, 2130969104, 2130969106, 2130969385
    };
    public static final int MaterialRadioButton[] = {
        2130968804, 2130970262
    };
    public static final int MaterialShape[] = {
        2130969864, 2130969872
    };
    public static final int MaterialSwitch[] = {
        2130970161, 2130970162, 2130970163, 2130970229, 2130970230, 2130970231
    };
    public static final int MaterialTextAppearance[] = {
        16843958, 16844159, 2130969475
    };
    public static final int MaterialTextView[] = {
        16842804, 16844159, 2130969475
    };
    public static final int MaterialTimePicker[] = {
        2130968898, 2130969378
    };
    public static final int MaterialToolbar[] = {
        2130969494, 2130969496, 2130969683, 2130969986, 2130970185
    };
    /**
     * Six values, with the last three consecutive: 16843230, 16843231 and 16843232 sit at
     * positions 3, 4 and 5.
     */
    public static final int MenuGroup[] = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int MenuItem[] = {};
    public static final int MenuView[] = {};
    public static final int MockView[] = {
        2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604
    };
    public static final int Motion[] = {};
    public static final int MotionHelper[] = {
        2130969699, 2130969702
    };
    public static final int MotionLayout[] = {
        2130968693, 2130969050, 2130969388, 2130969605, 2130969645, 2130969896
    };
    public static final int MotionScene[] = {
        2130969072, 2130969389
    };
    public static final int MotionTelltales[] = {
        2130970072, 2130970073, 2130970074
    };
    public static final int NavigationBarActiveIndicator[] = {
        16843093, 16843097, 16843173, 2130969518, 2130969864
    };
    public static final int NavigationBarView[] = {};
    public static final int NavigationRailView[] = {
        2130969275, 2130969354, 2130969588, 2130969718, 2130969724
    };
    public static final int NavigationView[] = {};
    public static final int OnClick[] = {
        2130968893, 2130970070
    };
    public static final int OnSwipe[] = {};
    public static final int PopupWindow[] = {
        16843126, 16843465, 2130969713
    };
    public static final int PopupWindowBackgroundState[] = {
        2130969961
    };
    public static final int PropertySet[] = {
        16842972, 16843551, 2130969431, 2130969645, 2130970274
    };
    public static final int RadialViewGroup[] = {
        2130969550
    };
    public static final int RangeSlider[] = {
        2130969594, 2130970266
    };
    public static final int RecycleListView[] = {
        2130969717, 2130969723
    };
    public static final int RecyclerView[] = {};
    public static final int ScrimInsetsFrameLayout[] = {
        2130969335
    };
    public static final int ScrollingViewBehavior_Layout[] = {
        2130968753
    };
    public static final int SearchView[] = {};
    /**
     * Ten values with one gap: 2130969036 is absent, so 2130969037 sits at position 5. A binary
     * search for the absent value returns a negative insertion point, -6.
     */
    public static final int ShapeAppearance[] = {
        2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969037, 2130969038,
        2130969039, 2130969040, 2130969041
    };
    public static final int ShapeableImageView[] = {};
    public static final int Slider[] = {};
    public static final int Snackbar[] = {
        2130969931, 2130969932, 2130969933
    };
    public static final int SnackbarLayout[] = {};
    public static final int Spinner[] = {
        16842930, 16843126, 16843131, 16843362, 2130969758
    };
    public static final int State[] = {
        16842960, 2130969007
    };
    /**
     * Identical in contents to AnimatedStateListDrawableCompat, as noted there. Changing the order
     * of either would break any code relying on the shared positions.
     */
    public static final int StateListDrawable[] = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int StateListDrawableItem[] = {
        16843161
    };
    public static final int StateSet[] = {
        2130969077
    };
    public static final int SwitchCompat[] = {};
    public static final int SwitchMaterial[] = {
        2130970262
    };
    public static final int TabItem[] = {
        16842754, 16842994, 16843087
    };
    /**
     * The longest array here, with 27 values, so the last valid position is 26. 2130970063 and
     * 2130970066 are absent, so 2130970064 sits at position 22, not 23, and 2130970069 sits at 26.
     */
    public static final int TabLayout[] = {
        2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047,
        2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056,
        2130970057, 2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970064, 2130970065, 2130970067,
        2130970068, 2130970069
    };
    public static final int TextAppearance[] = {};
    public static final int TextInputEditText[] = {
        2130970136
    };
    public static final int TextInputLayout[] = {};
    public static final int ThemeEnforcement[] = {
        16842804, 2130969153, 2130969154
    };
    public static final int Toolbar[] = {};
    public static final int Tooltip[] = {};
    public static final int Transform[] = {};
    public static final int Transition[] = {};
    /**
     * Its first value, 2130969007, is also the last value of State at position 1. Here it sits at
     * position 0.
     */
    public static final int Variant[] = {
        2130969007, 2130969805, 2130969806, 2130969807, 2130969808
    };
    /**
     * Because the order is ascending, Arrays.binarySearch works on this array as written.
     * Searching for 2130969722 returns 3, since positions 0 through 2 hold 16842752, 16842970 and
     * 2130969719.
     */
    public static final int View[] = {
        16842752, 16842970, 2130969719, 2130969722, 2130970156
    };
    public static final int ViewBackgroundHelper[] = {
        16842964, 2130968723, 2130968724
    };
    /**
     * A single value, so length 1 and only position 0 is valid.
     */
    public static final int ViewPager2[] = {
        16842948
    };
    /**
     * Three smaller values. 16842994 and 16842995 are consecutive at positions 1 and 2, and the
     * same 16842994 is at position 1 of TabItem.
     */
    public static final int ViewStubCompat[] = {
        16842960, 16842994, 16842995
    };

    /**
     * Being private, this constructor keeps any instance from being created outside the class. No
     * code inside the class calls it.
     */
    private R$styleable() {}
}
