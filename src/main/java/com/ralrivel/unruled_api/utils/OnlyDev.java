package com.ralrivel.unruled_api.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a mixin that applies only in a development environment. Such mixins are listed in
 * unruled_api.dev.mixins.json, whose DevMixinPlugin drops them elsewhere.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface OnlyDev {
}
