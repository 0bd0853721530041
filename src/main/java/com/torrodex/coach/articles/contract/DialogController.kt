package com.torrodex.coach.articles.contract

/**
 * 对话框控制器接口，用于在 UI 中展示和关闭提示信息。
 */
interface DialogController {
    /**
     * 显示一个提示信息。
     *
     * @param message 要显示的提示信息文本。
     */
    fun showDialog(message: String?)

    /**
     * 关闭当前显示的提示信息对话框。
     */
    fun dismissDialog()
}
