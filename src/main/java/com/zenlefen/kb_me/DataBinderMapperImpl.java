/*
 * Maps this module's eight layouts to their binding classes for the data binding framework. A
 * layout id is first turned into a case number by layoutIds. The root view's tag must then equal
 * "layout/<name>_0" before the matching binding is built. LayoutTags does the reverse lookup from
 * tag to layout id, and InnerBrLookup names binding variable ids. Unknown layouts give null or 0
 * so that other mappers can answer. The two tables must list the same layouts, or one direction of
 * lookup will miss.
 */
package com.zenlefen.kb_me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityAccountBinding;
import databinding.ActivitySetBinding;
import app.binding.DialogGroupTipBindingImpl;
import com.zenlefen.kb_me.databinding.FragmentMeCharactersBinding;
import com.zenlefen.kb_me.databinding.FragmentMeLikeBinding;
import com.zenlefen.kb_me.databinding.FragmentMeVideoBinding;
import com.zenlefen.kb_me.databinding.FragmentMyPicBinding;
import com.zenlefen.kb_me.databinding.FragmentMySkinsBinding;

/**
 * Every method answers only for the eight layouts listed below and reports anything else as
 * unknown.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Translates a layout resource id to a local case number 1 to 8; get returns 0 for ids not
     * listed, which marks a layout from elsewhere.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(8);
    static {
        layoutIds.put(R.layout.activity_account, 1);
        layoutIds.put(R.layout.activity_set, 2);
        layoutIds.put(R.layout.dialog_group_tip, 3);
        layoutIds.put(R.layout.fragment_me_characters, 4);
        layoutIds.put(R.layout.fragment_me_like, 5);
        layoutIds.put(R.layout.fragment_me_video, 6);
        layoutIds.put(R.layout.fragment_my_pic, 7);
        layoutIds.put(R.layout.fragment_my_skins, 8);
    }

    /**
     * The mappers returned here, for the base adapters and the common module, are the ones the
     * framework can consult for layouts this class answers null for.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List dependencies = new ArrayList(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a foreign layout id yields 0 and
        // skips straight to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A layout known to this module must carry a tag on its root view; a missing tag
            // throws before the switch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag must match exactly; with "layout/activity_account_0" a binding is
                    // built, and any other tag, such as one from another layout, throws below.
                    if ("layout/activity_account_0".equals(tag)) {
                        return new ActivityAccountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_set_0".equals(tag)) {
                        return new ActivitySetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
                case 3:
                    if ("layout/dialog_group_tip_0".equals(tag)) {
                        return new DialogGroupTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_me_characters_0".equals(tag)) {
                        return new FragmentMeCharactersBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_me_characters is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_me_like_0".equals(tag)) {
                        return new FragmentMeLikeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_me_like is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_me_video_0".equals(tag)) {
                        return new FragmentMeVideoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_me_video is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_my_pic_0".equals(tag)) {
                        return new FragmentMyPicBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_pic is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_my_skins_0".equals(tag)) {
                        return new FragmentMySkinsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_skins is invalid. Received: " + tag);
            }
        }
        // Null means the layout is not this module's, which leaves it to another mapper.
        return null;
    }

    /**
     * No layout here is bound across several root views. For a known layout this returns null when
     * views[0] has a tag and throws when it has none. A null or empty array, or a foreign layout,
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0 rather than a failing map lookup.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/activity_set_0" gives R.layout.activity_set. An unknown tag gives
        // null, which becomes 0, so the unboxing never sees null.
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The nested holder fills the map the first time getLayoutId reaches it, not when the outer
     * class loads.
     */
    private static class LayoutTags {
        /**
         * Keys are the exact tag strings getDataBinder checks, one per layout in layoutIds.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap(8);
        static {
            tagToLayoutId.put("layout/activity_account_0", R.layout.activity_account);
            tagToLayoutId.put("layout/activity_set_0", R.layout.activity_set);
            tagToLayoutId.put("layout/dialog_group_tip_0", R.layout.dialog_group_tip);
            tagToLayoutId.put("layout/fragment_me_characters_0", R.layout.fragment_me_characters);
            tagToLayoutId.put("layout/fragment_me_like_0", R.layout.fragment_me_like);
            tagToLayoutId.put("layout/fragment_me_video_0", R.layout.fragment_me_video);
            tagToLayoutId.put("layout/fragment_my_pic_0", R.layout.fragment_my_pic);
            tagToLayoutId.put("layout/fragment_my_skins_0", R.layout.fragment_my_skins);
        }
    }

    /**
     * SparseArray.get returns null for any id other than 0.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Only the "_all" id (0) is known: the layouts declare no variables.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * A one-entry table of binding variable names, keyed by id.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
