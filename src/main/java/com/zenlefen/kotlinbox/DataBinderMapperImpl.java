/*
 * Resolves data-binding classes for this module's three layouts and passes every other layout to
 * the mappers that collectDependencies returns. layoutIds turns an R.layout id into a local index
 * from 1 to 3. getDataBinder checks the root view's tag against the expected tag for that layout
 * before constructing the binding, and getLayoutId maps a tag back to its layout id. A layout or
 * tag that is not known here yields null or 0, so another mapper can answer.
 */
package com.zenlefen.kotlinbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.ActivityStayBinding;
import databinding.ActivitySplashBinding;

/**
 * Maps the app module's own layouts to their binding classes; every other layout goes to the
 * feature modules' mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means the
     * layout is not from this module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);
    static {
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_splash, 2);
        layoutIds.put(R.layout.activity_stay, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the eight mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_common.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_home.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_me.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_navigation.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_project.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_user.DataBinderMapperImpl());
        result.add(new com.zenlefen.kb_web.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A layout from this module whose root view has no tag cannot be bound, so it
                // fails here instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // For example, activity_main maps to index 1, and only a root tagged exactly
                    // layout/activity_main_0 is bound; any other tag throws.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_stay_0".equals(tag)) {
                        return new ActivityStayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_stay is invalid. Received: " + tag);
            }
        }
        // Reached for any layout not listed in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for no views, for a layout from another module, or when the first view is
        // tagged. It throws only when one of this module's layouts arrives with an untagged first
        // view.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name, "_all". Any other id gets null from the SparseArray.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class LayoutTags {
        /**
         * These keys are the same tags that getDataBinder checks, each mapped back to its R.layout
         * id.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(3);
        static {
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
            tagToLayoutId.put("layout/activity_stay_0", R.layout.activity_stay);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
