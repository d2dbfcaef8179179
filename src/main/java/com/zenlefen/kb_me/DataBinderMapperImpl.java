package com.zenlefen.kb_me;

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
import databinding.DialogGroupTipBinding;

/**
 * Maps this module's layouts to their generated binding classes; unknown layouts fall through to
 * the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Translates a layout resource id to a local case number 1 to 3; get returns 0 for ids not
     * listed, which marks a layout from elsewhere.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);
    static {
        layoutIds.put(R.layout.activity_account, 1);
        layoutIds.put(R.layout.activity_set, 2);
        layoutIds.put(R.layout.dialog_group_tip, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Order matters only for lookup precedence; both dependencies are consulted for layouts
        // this mapper returns null on.
        List dependencies = new ArrayList(2);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 means the layout belongs to another module, so null is returned rather
        // than an error.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The tag must name the exact layout variant, so a view inflated from a different
            // layout version is rejected with IllegalArgumentException.
            switch (localizedLayoutId) {
                case 1:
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
                        return new DialogGroupTipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_group_tip is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not handled here: null for empty input, unknown layouts, or
        // tagged roots; an untagged root throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same "not found" value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Nested holder so the reverse map is built only when getLayoutId is first called.
     */
    private static class LayoutTags {
        static final HashMap<String, Integer> tagToLayoutId = new HashMap(3);
        static {
            tagToLayoutId.put("layout/activity_account_0", R.layout.activity_account);
            tagToLayoutId.put("layout/activity_set_0", R.layout.activity_set);
            tagToLayoutId.put("layout/dialog_group_tip_0", R.layout.dialog_group_tip);
        }
    }
}
