/*
 * Binds poi_search_fragment. mapBindings fills a 19-slot array: slot 0 is the root RelativeLayout,
 * slot 1 is the included title_main_search binding, and slots 2 to 18 are the views in the id
 * table. The search-bar binding is the one observed local field. Invalidation, pending checks, the
 * lifecycle owner and execution are passed on to it, and its whole-object changes set a dirty bit.
 * There are no variables or expressions, so a binding pass clears the flags and then runs the
 * search bar's bindings.
 */
package com.vallavia.minenavi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallavia.minenavi.BR;
import com.vallavia.minenavi.R;

@SuppressWarnings("unchecked")
public class PoiSearchFragmentBindingImpl extends PoiSearchFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots are needed: the root, one include and seventeen ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The root at slot 0 contains one include, title_main_search, which is placed in slot 1
        // and inflated from R.layout.title_main_search.
        sIncludes.setIncludes(0, 
            new String[] {"title_main_search"},
            new int[] {1},
            new int[] {R.layout.title_main_search});
        // Ids start at slot 2 because the root and the include already take slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_status, 2);
        sViewsWithIds.put(R.id.rl_suggestion_search, 3);
        sViewsWithIds.put(R.id.ll_near_search_view, 4);
        sViewsWithIds.put(R.id.iv_deleteSearchHistory, 5);
        sViewsWithIds.put(R.id.fl_search_history, 6);
        sViewsWithIds.put(R.id.rv_suggestion, 7);
        sViewsWithIds.put(R.id.rl_search_result, 8);
        sViewsWithIds.put(R.id.ll_poi_title, 9);
        sViewsWithIds.put(R.id.iv_title_back, 10);
        sViewsWithIds.put(R.id.tv_title_search_key, 11);
        sViewsWithIds.put(R.id.iv_title_delete, 12);
        sViewsWithIds.put(R.id.layout_all_search_result, 13);
        sViewsWithIds.put(R.id.rv, 14);
        sViewsWithIds.put(R.id.ll_search_result_title, 15);
        sViewsWithIds.put(R.id.iv_search_result_back, 16);
        sViewsWithIds.put(R.id.tv_search_result_title, 17);
        sViewsWithIds.put(R.id.tv_check_more, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PoiSearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be the highest slot plus one, here 18 + 1 = 19, or mapBindings would
        // have no room for tv_check_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PoiSearchFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the search-bar binding. Each cast reads one slot; for
        // example, bindings[6] is fl_search_history from the table and bindings[1] is the include.
        super(bindingComponent, root, 1
            , (com.vallavia.minenavi.widget.FlowLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.vallavia.minenavi.databinding.TitleMainSearchBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            );
        // Links the search bar to this binding as its container before the first rebind is
        // requested.
        setContainedBinding(this.rlSearchBar);
        // The root is held only so that its lookup tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only this binding's own bit (flag 1); the search bar is invalidated
                // directly below instead of through bit 0.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means a full rebind refreshes the search bar's views.
        rlSearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flags are clear, pending work in the search bar still makes it
        // report pending.
        if (rlSearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the search bar the same lifecycle owner, so its observers follow this binding's
        // lifecycle.
        rlSearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the search bar, is watched; other ids fall through to false.
                return onChangeRlSearchBar((com.vallavia.minenavi.databinding.TitleMainSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRlSearchBar(com.vallavia.minenavi.databinding.TitleMainSearchBinding RlSearchBar, int fieldId) {
        // Only BR._all marks bit 0. For example, flags of 0x0 become 0x1 and true is returned,
        // while any narrower field id changes nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so changes raised during the pass are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the search bar's pending bindings; this binding has none of its own.
        executeBindingsOn(rlSearchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlSearchBar
        flag 1 (0x2L): null
    flag mapping end*/
}
