/*
 * Three kinds of session: program, simple, or personalized interval.
 */
package com.torrodex.coach.articles.activity3

enum class SessionKind {
      PROGRAM_SESSION, // 计划课程
      SIMPLE_SESSION, // 单一运动
      PERSONALIZED_INTERVAL_SESSION; // 自定义运动
}
