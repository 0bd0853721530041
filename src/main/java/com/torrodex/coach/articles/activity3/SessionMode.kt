/*
 * Three session modes; free and personalized sessions share one constant.
 */
package com.torrodex.coach.articles.activity3

// 客户自选训练
// 简单的运动

enum class SessionMode {
     FREE_OR_PERSONALIZED_SESSION,
     SIMPLE_SESSION,
     PROGRAM_SESSION;


}
