package com.braberel.manager.core.di

import com.braberel.manager.app.LMmanagerApplication
import dagger.Module

/**
 * The application's own module: the component takes it when built and needs none of its bindings.
 */
@Module
class ApplicationModule(private val application: LMmanagerApplication)
