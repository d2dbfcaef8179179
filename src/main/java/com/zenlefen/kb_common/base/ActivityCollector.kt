/*
 * Keeps an ordered list of the application's live activities by registering itself for lifecycle
 * callbacks in its constructor. Each created activity is appended and each destroyed one is
 * removed, so the tail of the list is the newest. A separate field follows whichever activity is
 * currently resumed. Lookups read the list from the tail, and the finish methods close activities
 * from newest to oldest.
 */
package com.zenlefen.kb_common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import java.util.LinkedList

class ActivityCollector(private val application: Application) :
    Application.ActivityLifecycleCallbacks {

    private var lifeCount = 0
    private val TAG = "ActivityCollector"

    /**
     * Set on resume and cleared on every pause, so it is null between one activity pausing and the
     * next resuming.
     */
    private var resumedActivity = null as Activity?

    private val activities = LinkedList<Activity>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) {
            activities.add(activity)
        }

    }

    private fun registerCustomNotification(register: Boolean) {

    }


    private fun removeActivity(activity: Activity?) {
        activities.remove(activity)
    }


    fun checkSessionActivity(sessionId: String) {
        if (activities.isEmpty()) {
            return
        }

    }

    /**
     * 关闭除 exclude 之外的所有页面
     *
     * @param exclude
     */
    fun finishAll(exclude: Class<out AppCompatActivity?>) {
        // Iterates a reversed copy, newest first; the check is on the exact class, so subclasses
        // of exclude are finished too.
        activities.reversed().forEach {
            if (it.javaClass != exclude && !it.isFinishing) {
                it.finish()
            }
        }
    }

    fun finishAllByClassName(className: String) {
        // Closes activities from the newest back until it reaches the first one whose class name
        // equals className, which stays open along with everything older. For example, [A, B, C]
        // with B finishes only C. With no match, every activity not already finishing is finished,
        // and each one finished is dropped from the list at once.
        val iterator = activities.listIterator(activities.size)
        while (iterator.hasPrevious()) {
            val activity = iterator.previous()
            if (activity.javaClass.name == className) {
                break
            } else if (!activity.isFinishing) {
                activity.finish()
                iterator.remove()
            }
        }
    }

    fun getTop2Activity(): Activity? {
        if (activities.size >= 2) {
            // Second-newest by creation order, so [A, B, C] gives B.
            return activities[activities.size - 2]
        }
        return null
    }


    fun getTopActivity(): Activity? {
        // Prefers the resumed activity and falls back to the newest created one while none is
        // resumed.
        return resumedActivity ?: activities.lastOrNull()
    }

    /**
     * 获取正在运行的Activity数量
     */
    fun size(): Int {
        return activities.size
    }

    /**
     * 根据指定类判断Activity是否存在
     *
     * @param target
     */
    fun isInStack(target: Class<out AppCompatActivity?>): Boolean {
        if (activities != null && activities.isEmpty()) {
            return false
        }
        for (act in activities) {
            // Exact class comparison, so an instance of a subclass of target does not count.
            if (act.javaClass == target) {
                return true
            }
        }
        return false
    }

    fun isInStackByClassName(className: String): Boolean {
        if (activities != null && activities.isEmpty()) {
            return false
        }
        for (act in activities) {
            if (act.javaClass.name == className) {
                return true
            }
        }
        return false
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        addActivity(activity)

    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)

        if (activities.isEmpty()) {
            registerCustomNotification(false)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        resumedActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    /**
     * Started minus stopped, so zero means no activity is currently started.
     */
    override fun onActivityStarted(activity: Activity) {
        lifeCount++
    }

    override fun onActivityStopped(activity: Activity) {
        lifeCount--


    }

}
