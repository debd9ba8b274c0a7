/*
 * Implements ModuleApi and declares no members of its own.
 */
package com.alvaza.app.idiom.core.module

class ModuleImpl : ModuleApi
