/*
 * Assigns each animation resource name a distinct int identifier, listed in name order with rising
 * values that have gaps between some entries. Most fields are initialized at declaration and so
 * are compile-time constants, while the six fab_ fields are blank finals that the static
 * initializer sets when the class is initialized.
 */
package app.res;

public final class AnimResources {
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int design_bottom_sheet_slide_in = 0x7f01000f;
    public static final int design_bottom_sheet_slide_out = 0x7f010010;
    public static final int design_snackbar_in = 0x7f010011;
    public static final int design_snackbar_out = 0x7f010012;
    /**
     * Left without a value here, so it is not a constant expression: other classes read it at run
     * time instead of copying it in, and it can't be a switch case label.
     */
    public static final int fab_scale_down;
    public static final int fab_scale_up;
    public static final int fab_slide_in_from_left;
    public static final int fab_slide_in_from_right;
    public static final int fab_slide_out_to_left;
    public static final int fab_slide_out_to_right;
    public static final int fade_in = 0x7f01001e;
    public static final int fade_out = 0x7f01001f;
    public static final int head_in = 0x7f010020;
    public static final int head_out = 0x7f010021;
    public static final int hold = 0x7f010022;
    public static final int push_bottom_in = 0x7f010027;
    public static final int push_bottom_out = 0x7f010028;
    public static final int push_top_in = 0x7f010029;
    public static final int push_top_in2 = 0x7f01002a;
    public static final int push_top_out = 0x7f01002b;
    public static final int push_top_out2 = 0x7f01002c;
    public static final int rotate_loading = 0x7f01002e;
    public static final int slide_in_from_left = 0x7f010031;
    public static final int slide_in_from_right = 0x7f010032;
    public static final int slide_out_to_left = 0x7f010035;
    public static final int slide_out_to_right = 0x7f010036;

    static {
        // Fills the six fab_ blank finals with 0x7f010018 to 0x7f01001d, after design_snackbar_out
        // at 0x7f010012 and directly before fade_in at 0x7f01001e; each must be assigned exactly
        // once here or the class won't compile.
        fab_scale_down = 0x7f010018;
        fab_scale_up = 0x7f010019;
        fab_slide_in_from_left = 0x7f01001a;
        fab_slide_in_from_right = 0x7f01001b;
        fab_slide_out_to_left = 0x7f01001c;
        fab_slide_out_to_right = 0x7f01001d;
    }
}
