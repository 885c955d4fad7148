package com.fensalin.heartfailure.core.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * adding module so that we can use glide anywhere in the project
 */
@GlideModule
class HeartFailureAppGlideModule : AppGlideModule()
