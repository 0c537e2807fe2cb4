package com.ixvera.guluclub.listener;

/**
 * 展示、编辑菜单点击监听
 */
public interface DragListener {
    /**
     * 拖拽状态
     */
    void dragState(boolean isDrag);

    /**
     * 删除按钮状态
     */
    void deleteState(boolean state);
}
