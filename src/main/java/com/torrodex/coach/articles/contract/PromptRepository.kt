package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.prompt.PrimaryPromptContent
import com.torrodex.coach.articles.prompt.SecondaryPromptContent
import io.reactivex.Completable
import io.reactivex.Single

/**
 * 提示信息仓库接口，用于管理和获取主提示信息和次要提示信息。
 */
interface PromptRepository {
    /**
     * 获取主提示信息接口。
     *
     * @return 主提示信息接口。
     */
    fun getPrimaryPrompt(): Prompt<PrimaryPromptContent>

    /**
     * 获取次要提示信息接口。
     *
     * @return 次要提示信息接口。
     */
    fun getSecondaryPrompt(): Prompt<SecondaryPromptContent>

    /**
     * 检查提示信息是否已被关闭。
     *
     * @return 如果提示信息已关闭，返回 true，否则返回 false。
     */
    fun isDismissed(): Boolean

    /**
     * 提示信息接口，定义了提示信息的动作。
     * @param T 提示信息内容类型。
     */
    interface Prompt<T> {
        /**
         * 观察提示信息是否启用。
         *
         * @return 包含布尔值的 Single 对象。
         */
        fun observeEnabled(): Single<Boolean>

        /**
         * 观察提示信息的可见性。
         *
         * @return 包含布尔值的 Single 对象。
         */
        fun observeVisible(): Single<Boolean>

        /**
         * 观察提示信息的内容。
         *
         * @return 包含提示信息内容的 Single 对象。
         */
        fun observeValue(): Single<T>

        /**
         * 观察提示信息的关闭状态。
         *
         * @return 包含关闭状态的 Single 对象。
         */
        fun observeDismissed(): Single<Boolean>

        /**
         * 设置提示信息的 "不再提示" 状态。
         *
         * @param neverAgain 如果为 true，则不再显示提示信息。
         */
        fun setNeverAgain(neverAgain: Boolean): Completable
    }
}
