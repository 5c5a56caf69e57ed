/*
 * Gives data binding this module's layout and variable lookups, and lists the mappers of dependent
 * modules so lookups can reach them. An incoming layout id is first turned into a local constant
 * through an internal table, and only the welcome layout is registered. Its root view must carry
 * the tag "layout/activity_welcome_0" before a binding is built. Reverse lookups run from that tag
 * to the layout id, and from a variable id to its name. Each lookup is held in a nested holder
 * class.
 */
package com.velberio.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velberio.plugin.databinding.ActivityWelcomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYWELCOME = 1;
  
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object object;
    // SparseIntArray.get returns 0 for unknown keys, so a layout from another module becomes 0 and
    // the method returns null.
    layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (layoutId > 0) {
      object = view.getTag();
      if (object == null)
        throw new RuntimeException("view must have a tag"); 
      switch (layoutId) {
        case LAYOUT_ACTIVITYWELCOME:
          // The tag must equal the exact string written for the welcome layout; any other value
          // throws rather than binding the wrong layout.
          if (!"layout/activity_welcome_0".equals(object))
            throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + object); 
          return new ActivityWelcomeBindingImpl(component, view);
      } 
    } 
    return null;
  }
  
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
      return null; 
    if (views[0].getTag() == null)
      throw new RuntimeException("view must have a tag"); 
    return null;
  }
  
  public int getLayoutId(String tag) {
    int i;
    if (tag == null)
      return 0; 
    // Example: "layout/activity_welcome_0" gives R.layout.activity_welcome, and any other tag
    // gives 0.
    Integer integer = InnerLayoutIdLookup.sKeys.get(tag);
    if (integer != null) {
      i = integer.intValue();
    } else {
      i = 0;
    } 
    return i;
  }
  
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for every id except 0.
    return InnerBrLookup.sKeys.get(id);
  }
  
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList(5);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.vallavia.http.DataBinderMapperImpl());
    arrayList.add(new com.vallavia.minenavi.DataBinderMapperImpl());
    arrayList.add(new com.chad.library.DataBinderMapperImpl());
    arrayList.add(new com.common.DataBinderMapperImpl());
    return arrayList;
  }
  
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray(1);
    
    static {
      sKeys.put(0, "_all");
    }
  }
  
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);
    
    static {
      sKeys.put("layout/activity_welcome_0", Integer.valueOf(R.layout.activity_welcome));
    }
  }
}
