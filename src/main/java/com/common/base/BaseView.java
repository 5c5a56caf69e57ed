package com.common.base;

/**
 * Function: View基类（MVP中View层的标记接口）
 */
public interface BaseView {
}
