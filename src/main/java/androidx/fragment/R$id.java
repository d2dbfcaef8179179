/*
 * Holds integer view-tag identifiers as static fields, assigned once when the class loads.
 */
package androidx.fragment;

public final class R$id {
    public static int fragment_container_view_tag;
    public static int special_effects_controller_view_tag;
    public static int visible_removing_fragment_view_tag;

    /**
     * Private so no instances exist; only the static fields are used.
     */
    private R$id() {
    }

    static {
        // The fields are not final, so these assignments supply their values.
        R$id.fragment_container_view_tag = 2131362223;
        R$id.special_effects_controller_view_tag = 2131362980;
        R$id.visible_removing_fragment_view_tag = 2131363354;
    }
}
