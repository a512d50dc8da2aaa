/*
 * Lets layout inflation create fully qualified view classes from a plugin class loader first, then
 * falls back to a wrapped Factory2 and finally to the inflater's own handling. onCreateView sends
 * dotted names to createPluginView, which loads the class and calls the (Context, AttributeSet)
 * constructor that findConstructor looks up and caches. Any failure yields null, so the next
 * source is tried.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap

/**
 * 自定义的 [LayoutInflater.Factory2] 实现，
 * 用于优先使用插件 ClassLoader 加载并创建带包名的 View。
 */
class PluginViewFactory(
    var delegate: LayoutInflater.Factory2?,
    var pluginClassLoader: ClassLoader
) : LayoutInflater.Factory2 {

    // (Context, AttributeSet) 构造器缓存，Key 为类全名
    val constructorCache = ConcurrentHashMap<String, Constructor<out View>>()
    /**
     * Matches the two-argument constructor that inflation uses for views declared in XML.
     */
    val constructorArgTypes = arrayOf(Context::class.java, AttributeSet::class.java)

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return try {
            // 1. 尝试由插件 ClassLoader 加载自定义 View
            if (name.contains(".")) {
                createPluginView(name, context, attrs)?.let { return it }
            }
            // 2. 交给原有的 Factory2 处理
            delegate?.onCreateView(parent, name, context, attrs)
        } catch (ignored: Throwable) {
            // 3. 兜底：如果出现异常，返回 null 交由系统继续创建 View
            null
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // 兼容老版本 Factory 接口，代理到 Factory2
        return onCreateView(null, name, context, attrs)
    }

    /**
     * 通过插件 ClassLoader 加载并创建指定名称的 View。
     * 创建失败时返回 null。
     */
    fun createPluginView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        return try {
            // asSubclass throws ClassCastException for a class that is not a View, which the
            // generic catch logs before returning null.
            val viewClass = pluginClassLoader.loadClass(name).asSubclass(View::class.java)
            findConstructor(viewClass).newInstance(context, attrs)
        } catch (e: ClassNotFoundException) {
            SdkLogger.logException(e)
            null
        } catch (t: Throwable){
            SdkLogger.logError("Error creating plugin view: $name",t)
            null
        }
    }

    /**
     * 查找并缓存 (Context, AttributeSet) 构造器，线程安全。
     */
    @Synchronized
    @Throws(NoSuchMethodException::class)
    fun findConstructor(clazz: Class<out View>): Constructor<out View> {
        // The cache is keyed by class name, so the first constructor found for a name is reused
        // for every later lookup of that name.
        var constructor = constructorCache[clazz.name]
        if (constructor == null) {
            constructor = clazz.getConstructor(*constructorArgTypes)
            constructor.isAccessible = true
            constructorCache[clazz.name] = constructor
        }
        return constructor
    }
}
