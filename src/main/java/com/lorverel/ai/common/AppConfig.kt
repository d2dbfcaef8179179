package com.lorverel.ai.common

/**
 * 共享的编译期配置接口
 * 由具体 [AppConfig] 实现提供应用的运行环境及版本信息
 */
interface AppConfig {
    /** 应用内部显示名称 */
    val appName: String
    
    /** 应用版本号名称 (versionName) */
    val appVersionName: String
    
    /** 应用版本代码 (versionCode) */
    val appVersionCode: Int
    
    /** 应用唯一包名 (applicationId) */
    val applicationId: String
    
    /** 是否为调试模式 */
    val debug: Boolean
    
    /** 是否为生产环境 */
    val useProductionApi: Boolean

    /** 
     * 是否启用开发者面板 
     */
    val showDebugDevPanel: Boolean

    /**
     * 是否为内部或预发版本 (非正式发包)
     */
    fun isInternalBuild(): Boolean
}
