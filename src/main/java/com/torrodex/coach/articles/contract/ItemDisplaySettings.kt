package com.torrodex.coach.articles.contract

/**
 * 列表项显示设置接口，用于配置列表项的显示属性。
 */
interface ItemDisplaySettings {
    /**
     * 获取列表项标题。
     * @return 列表项标题。
     */
    fun getTitle(): String

    /**
     * 设置列表项标题。
     * @param title 要设置的标题。
     */
    fun setTitle(title: String)

    /**
     * 设置列表项是否可见。
     * @param visible 是否可见。
     */
    fun setVisible(visible: Boolean)

    /**
     * 设置列表项是否可选择。
     * @param selectable 是否可选择。
     */
    fun setSelectable(selectable: Boolean)

    /**
     * 获取列表项数量。
     * @return 列表项数量。
     */
    fun getCount(): Int

    /**
     * 设置列表项数量。
     * @param count 要设置的数量。
     */
    fun setCount(count: Int)

    /**
     * 设置列表项位置。
     * @param position 要设置的位置。
     */
    fun setPosition(position: Int)

    /**
     * 获取列表项位置。
     * @return 列表项位置。
     */
    fun getPosition(): Int

    /**
     * 判断列表项是否被选中。
     * @return 列表项是否被选中。
     */
    fun isSelected(): Boolean
}
